/*
 * Binds TextSegmentView's three segment text views by id under the source view and routes a
 * debounced click on each to the matching target handler. The constructor stores each view in its
 * own field as well as in the target. unbind nulls the target's fields first and then needs these
 * references to remove the click listeners. After unbind clears target, another call throws
 * IllegalStateException.
 */
package com.melnetro.jiaxiaoqin.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnetro.jiaxiaoqin.R;

public class TextSegmentView_ViewBinding<T extends TextSegmentView> implements Unbinder {
  protected T target;

  private View tvArriveView;

  private View tvLeaveView;

  private View tvOffSchoolView;

  @UiThread
  public TextSegmentView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; castView then throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_arrive_school, "field 'tvArrive' and method 'onArriveSchool'");
    target.tvArrive = Utils.castView(view, R.id.tv_arrive_school, "field 'tvArrive'", TextView.class);
    tvArriveView = view;
    // A click here runs the target's handler, which both changes the selection and notifies its
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArriveSchool();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_leave_school, "field 'tvLeave' and method 'onLeaveSchool'");
    target.tvLeave = Utils.castView(view, R.id.tv_leave_school, "field 'tvLeave'", TextView.class);
    tvLeaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeaveSchool();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_off_school, "field 'tvOffSchool' and method 'onOffSchool'");
    target.tvOffSchool = Utils.castView(view, R.id.tv_off_school, "field 'tvOffSchool'", TextView.class);
    tvOffSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOffSchool();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvArrive = null;
    target.tvLeave = null;
    target.tvOffSchool = null;

    // Detaching the listeners drops the anonymous classes' hold on the target.
    tvArriveView.setOnClickListener(null);
    tvArriveView = null;
    tvLeaveView.setOnClickListener(null);
    tvLeaveView = null;
    tvOffSchoolView.setOnClickListener(null);
    tvOffSchoolView = null;

    this.target = null;
  }
}
