/*
 * Fills NoticeFragment's four @BindView fields from the given root view and clears them again in
 * unbind. The constructor must run on the UI thread with a root that contains all four ids, and
 * unbind can be called only once per instance.
 */
package com.melnetro.jiaxiaoqin.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.view.PageHeaderView;
import com.melnetro.jiaxiaoqin.ui.view.RefreshRecyclerView;

public class NoticeFragment_ViewBinding<T extends NoticeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted field name goes into that error message.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_notice, "field 'headerView'", PageHeaderView.class);
    target.mRcvView = Utils.findRequiredViewAsType(source, R.id.rcv_notice, "field 'mRcvView'", RefreshRecyclerView.class);
    target.mRefreshLl = Utils.findRequiredViewAsType(source, R.id.refresh_ll, "field 'mRefreshLl'", SwipeRefreshLayout.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target.mRcvView = null;
    target.mRefreshLl = null;
    target.mTvNoData = null;

    this.target = null;
  }
}
