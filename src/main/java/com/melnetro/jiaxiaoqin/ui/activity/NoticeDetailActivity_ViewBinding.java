/*
 * Assigns NoticeDetailActivity's four view fields from the views with matching ids in source, and
 * clears them again on unbind. No click listeners are set.
 */
package com.melnetro.jiaxiaoqin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.view.PageHeaderView;

public class NoticeDetailActivity_ViewBinding<T extends NoticeDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.headerNoticeDetail = Utils.findRequiredViewAsType(source, R.id.header_notice_detail, "field 'headerNoticeDetail'", PageHeaderView.class);
    target.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'tvNoticeTitle'", TextView.class);
    target.tvNoticeTime = Utils.findRequiredViewAsType(source, R.id.tv_notice_time, "field 'tvNoticeTime'", TextView.class);
    target.tvNoticeDetail = Utils.findRequiredViewAsType(source, R.id.tv_notice_detail, "field 'tvNoticeDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is set to null at the end of the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerNoticeDetail = null;
    target.tvNoticeTitle = null;
    target.tvNoticeTime = null;
    target.tvNoticeDetail = null;

    this.target = null;
  }
}
