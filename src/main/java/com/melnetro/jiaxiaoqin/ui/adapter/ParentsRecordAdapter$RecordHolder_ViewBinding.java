/*
 * Binds a RecordHolder's name, time and remark texts and its content container to views in an
 * entrance record row. The constructor assigns all four fields; unbind sets them back to null and
 * drops the holder, and a second call throws.
 */
package com.melnetro.jiaxiaoqin.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnetro.jiaxiaoqin.R;

public class ParentsRecordAdapter$RecordHolder_ViewBinding<T extends ParentsRecordAdapter.RecordHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ParentsRecordAdapter$RecordHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the row has no view with that id or the
    // view has another type.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_name = null;
    target.tv_time = null;
    target.tv_remark = null;
    target.ll_content = null;

    this.target = null;
  }
}
