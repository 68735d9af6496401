/*
 * Fills RecordConfirmArriveFragment's two RecyclerView fields by id from the root view and clears
 * them in unbind. If either id is missing from the layout, the constructor throws.
 */
package com.melnetro.jiaxiaoqin.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnetro.jiaxiaoqin.R;

public class RecordConfirmArriveFragment_ViewBinding<T extends RecordConfirmArriveFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RecordConfirmArriveFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rcvUnConfirm = Utils.findRequiredViewAsType(source, R.id.rcv_class_record_unconfirm, "field 'rcvUnConfirm'", RecyclerView.class);
    target.rcvConfirm = Utils.findRequiredViewAsType(source, R.id.rcv_class_record_confirm, "field 'rcvConfirm'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcvUnConfirm = null;
    target.rcvConfirm = null;

    this.target = null;
  }
}
