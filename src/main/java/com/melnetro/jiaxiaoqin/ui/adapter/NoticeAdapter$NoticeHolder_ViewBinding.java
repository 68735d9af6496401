/*
 * Binds a NoticeHolder's fields to the four views inside a notice row and later releases them. The
 * constructor fills the fields from the row view; unbind clears them and drops the holder, so it
 * can run only once per binding.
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

public class NoticeAdapter$NoticeHolder_ViewBinding<T extends NoticeAdapter.NoticeHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeAdapter$NoticeHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or its view has
    // another type, so the row layout must contain all four ids.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_notice_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_notice_detail, "field 'tvDetail'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_notice, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTime = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.linearLayout = null;

    this.target = null;
  }
}
