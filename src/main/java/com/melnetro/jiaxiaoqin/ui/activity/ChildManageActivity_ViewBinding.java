/*
 * Binds ChildManageActivity's five view fields to layout views by id and wires the add button's
 * click to onChildAdd through a debouncing listener. Each required lookup throws if its id is
 * missing or the view has the wrong type. unbind nulls the fields, detaches the add button's
 * listener and clears target, so a second call throws IllegalStateException.
 */
package com.melnetro.jiaxiaoqin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.view.PageHeaderView;

public class ChildManageActivity_ViewBinding<T extends ChildManageActivity> implements Unbinder {
  protected T target;

  private View btnChildAdd2View;

  @UiThread
  public ChildManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header_child_manager, "field 'header'", PageHeaderView.class);
    target.rcvChildInfo = Utils.findRequiredViewAsType(source, R.id.rcv_child_info, "field 'rcvChildInfo'", RecyclerView.class);
    // The add button is the only click source, so its view is kept in btnChildAdd2View for unbind
    // to detach.
    view = Utils.findRequiredView(source, R.id.btn_child_add_2, "field 'btnChildAdd2' and method 'onChildAdd'");
    target.btnChildAdd2 = Utils.castView(view, R.id.btn_child_add_2, "field 'btnChildAdd2'", Button.class);
    btnChildAdd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChildAdd();
      }
    });
    target.tvAddChildTips = Utils.findRequiredViewAsType(source, R.id.tv_add_child_tips, "field 'tvAddChildTips'", TextView.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.rcvChildInfo = null;
    target.btnChildAdd2 = null;
    target.tvAddChildTips = null;
    target.viewNoData = null;

    btnChildAdd2View.setOnClickListener(null);
    btnChildAdd2View = null;

    this.target = null;
  }
}
