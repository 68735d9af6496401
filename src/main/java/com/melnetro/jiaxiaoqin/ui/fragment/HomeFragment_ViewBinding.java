/*
 * Wires a HomeFragment to its inflated layout. The constructor finds each required view under
 * source by id and stores six of them into the fragment's fields. It also gives eight views a
 * debouncing click listener that forwards each click to a matching fragment method. The clickable
 * views are kept in this object's own fields, because unbind needs them to detach listeners after
 * the fragment's fields are cleared. Build it once per view hierarchy on the UI thread and call
 * unbind once, since a second call throws.
 */
package com.melnetro.jiaxiaoqin.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.view.AdViewPager;
import com.melnetro.jiaxiaoqin.ui.view.DotView;
import com.melnetro.jiaxiaoqin.ui.view.PageHeaderView;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Held so unbind can reach the fragment; it is nulled at the end of unbind, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * This and the fields below hold views kept only to remove their click listeners in unbind; each
   * is set in the constructor and nulled there.
   */
  private View recordParentView;

  private View tvHomeworkView;

  private View tvHomeworkParentView;

  private View tvChildManageView;

  private View tvClassNoticePView;

  private View tvClassNoticeTView;

  private View tvOaView;

  private View tvAccessRecordsView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field in its message,
    // if the id is missing from source or the view is not of the given class. A layout lacking any
    // of these ids therefore fails at bind time rather than later.
    target.vpAd = Utils.findRequiredViewAsType(source, R.id.vp_ad, "field 'vpAd'", AdViewPager.class);
    target.headerHome = Utils.findRequiredViewAsType(source, R.id.header_home, "field 'headerHome'", PageHeaderView.class);
    target.dotView = Utils.findRequiredViewAsType(source, R.id.dot_view, "field 'dotView'", DotView.class);
    target.viewParent = Utils.findRequiredViewAsType(source, R.id.view_parent, "field 'viewParent'", LinearLayout.class);
    target.viewTeacher = Utils.findRequiredViewAsType(source, R.id.view_teacher, "field 'viewTeacher'", LinearLayout.class);
    // This view is both a field and a click target, so it is looked up once untyped, then cast for
    // the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_record_parent, "field 'mTvParentRecord' and method 'onRecordParent'");
    target.mTvParentRecord = Utils.castView(view, R.id.tv_record_parent, "field 'mTvParentRecord'", TextView.class);
    recordParentView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable is posted back to the
    // main thread, so a fast double tap calls onRecordParent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRecordParent();
      }
    });
    // From here on each view is only a click target, so the fragment gets no field for it; each
    // follows the same find, remember, listen pattern.
    view = Utils.findRequiredView(source, R.id.tv_homework, "method 'onStartHomeWork'");
    tvHomeworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartHomeWork();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_homework_parent, "method 'onHomeworkParent'");
    tvHomeworkParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHomeworkParent();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_child_manage, "method 'onChildManager'");
    tvChildManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChildManager();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_class_notice_p, "method 'onClassNoticeP'");
    tvClassNoticePView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClassNoticeP();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_class_notice_t, "method 'onClassNoticeT'");
    tvClassNoticeTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClassNoticeT();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_oa, "method 'onOA'");
    tvOaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOA();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_access_records, "method 'onStartRecord'");
    tvAccessRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartRecord();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is cleared at the end of unbind, so a second call finds null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the fragment's view fields so it keeps no references into the torn-down hierarchy.
    target.vpAd = null;
    target.headerHome = null;
    target.dotView = null;
    target.viewParent = null;
    target.viewTeacher = null;
    target.mTvParentRecord = null;

    // Listeners capture target, so each is removed before its view reference is dropped; a view
    // that outlives this binding would otherwise still call into the fragment.
    recordParentView.setOnClickListener(null);
    recordParentView = null;
    tvHomeworkView.setOnClickListener(null);
    tvHomeworkView = null;
    tvHomeworkParentView.setOnClickListener(null);
    tvHomeworkParentView = null;
    tvChildManageView.setOnClickListener(null);
    tvChildManageView = null;
    tvClassNoticePView.setOnClickListener(null);
    tvClassNoticePView = null;
    tvClassNoticeTView.setOnClickListener(null);
    tvClassNoticeTView = null;
    tvOaView.setOnClickListener(null);
    tvOaView = null;
    tvAccessRecordsView.setOnClickListener(null);
    tvAccessRecordsView = null;

    // Cleared last; the null check at the top of unbind depends on it.
    this.target = null;
  }
}
