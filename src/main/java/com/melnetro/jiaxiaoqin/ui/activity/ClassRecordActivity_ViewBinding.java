/*
 * Binds seven views of ClassRecordActivity by id, among them a RecyclerView and two extra text
 * views, into its fields, and clears them on unbind. The constructor looks each one up in source,
 * which must contain every id; unbind nulls each field and then the target, so a second unbind
 * throws.
 */
package com.melnetro.jiaxiaoqin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.view.NoNetView;
import com.melnetro.jiaxiaoqin.ui.view.PageHeaderView;

public class ClassRecordActivity_ViewBinding<T extends ClassRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ClassRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", PageHeaderView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    // Like each lookup here, this fails, naming the quoted field, if rcv_view is missing or is not
    // a RecyclerView.
    target.mRcvView = Utils.findRequiredViewAsType(source, R.id.rcv_view, "field 'mRcvView'", RecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mNoNetView = Utils.findRequiredViewAsType(source, R.id.no_net_view, "field 'mNoNetView'", NoNetView.class);
    target.mRefreshLl = Utils.findRequiredViewAsType(source, R.id.refresh_ll, "field 'mRefreshLl'", SwipeRefreshLayout.class);
    target.mTvFangJia = Utils.findRequiredViewAsType(source, R.id.tv_fangjia, "field 'mTvFangJia'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, since the target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeaderView = null;
    target.mTvDate = null;
    target.mRcvView = null;
    target.mTvNoData = null;
    target.mNoNetView = null;
    target.mRefreshLl = null;
    target.mTvFangJia = null;

    this.target = null;
  }
}
