/*
 * Connects ChildAddActivity's annotated fields and click handlers to views in the inflated layout.
 * The constructor looks up each view by id and stores it in the activity's field. For the three
 * clickable views, it also keeps the view so unbind can later detach its listener. unbind clears
 * every field and listener and then drops target, so a second call throws.
 */
package com.melnetro.jiaxiaoqin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.view.PageHeaderView;
import com.thinkcool.circletextimageview.CircleTextImageView;

public class ChildAddActivity_ViewBinding<T extends ChildAddActivity> implements Unbinder {
  protected T target;

  private View cirImgHeadView;

  private View chooseRelationView;

  private View childAddView;

  @UiThread
  public ChildAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has a different type; the
    // quoted text names the field in that error.
    target.headerChildAdd = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerChildAdd'", PageHeaderView.class);
    target.mEtRelation = Utils.findRequiredViewAsType(source, R.id.et_relation, "field 'mEtRelation'", EditText.class);
    target.mEtStuNum = Utils.findRequiredViewAsType(source, R.id.et_stu_num, "field 'mEtStuNum'", EditText.class);
    target.mEtStuName = Utils.findRequiredViewAsType(source, R.id.et_stu_name, "field 'mEtStuName'", EditText.class);
    target.mParentName = Utils.findRequiredViewAsType(source, R.id.et_parents_name, "field 'mParentName'", EditText.class);
    // The head image is both a field and a click source, so it is found once, cast for the field
    // and kept in cirImgHeadView for unbind.
    view = Utils.findRequiredView(source, R.id.cir_img_head, "field 'mCirImgHead' and method 'onCirImgHead'");
    target.mCirImgHead = Utils.castView(view, R.id.cir_img_head, "field 'mCirImgHead'", CircleTextImageView.class);
    cirImgHeadView = view;
    // A debouncing listener drops repeated taps that come in quickly, so a double tap opens the
    // photo chooser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCirImgHead();
      }
    });
    // The relation chooser and the add button are only click sources, so no activity field is set
    // for them.
    view = Utils.findRequiredView(source, R.id.tv_choose_relation, "method 'onChooseRelation'");
    chooseRelationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseRelation();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_child_add, "method 'onChildAdd'");
    childAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChildAdd();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // target doubles as the bound flag: null means unbind has already run.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerChildAdd = null;
    target.mEtRelation = null;
    target.mEtStuNum = null;
    target.mEtStuName = null;
    target.mParentName = null;
    target.mCirImgHead = null;

    // Removing the listeners stops these views from holding the anonymous classes, each of which
    // references the activity.
    cirImgHeadView.setOnClickListener(null);
    cirImgHeadView = null;
    chooseRelationView.setOnClickListener(null);
    chooseRelationView = null;
    childAddView.setOnClickListener(null);
    childAddView = null;

    this.target = null;
  }
}
