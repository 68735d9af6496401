/*
 * Wires a HomeWorkFragment to its layout. Five views are found by id and stored in the fragment's
 * fields, and the bind-child button also gets a debouncing click listener that calls bindChild.
 * The button is kept here so unbind can remove that listener. unbind clears the fields and throws
 * if called again.
 */
package com.melnetro.jiaxiaoqin.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.view.PageHeaderView;

public class HomeWorkFragment_ViewBinding<T extends HomeWorkFragment> implements Unbinder {
  protected T target;

  private View btnBindChildView;

  @UiThread
  public HomeWorkFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headerWork = Utils.findRequiredViewAsType(source, R.id.header_work, "field 'headerWork'", PageHeaderView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_homework, "field 'recyclerView'", RecyclerView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'noDataView'", LinearLayout.class);
    // Found once, then cast for btnBind, so the field and the click listener share the same view.
    view = Utils.findRequiredView(source, R.id.btn_bind_child, "field 'btnBind' and method 'bindChild'");
    target.btnBind = Utils.castView(view, R.id.btn_bind_child, "field 'btnBind'", Button.class);
    btnBindChildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindChild();
      }
    });
    // Like every lookup here, this throws IllegalStateException naming the field if tv_msg is
    // absent or not a TextView.
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerWork = null;
    target.recyclerView = null;
    target.noDataView = null;
    target.btnBind = null;
    target.mTvMsg = null;

    // The listener captures target, so it is removed before the view reference is dropped.
    btnBindChildView.setOnClickListener(null);
    btnBindChildView = null;

    this.target = null;
  }
}
