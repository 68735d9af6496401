/*
 * Connects each view field of ClassNoticeDetailActivity to the view with the matching id found
 * under source, and unbind sets those fields back to null. The constructor fills all eight fields,
 * and unbind clears the same eight along with its own target reference.
 */
package com.melnetro.jiaxiaoqin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.view.NoNetView;
import com.melnetro.jiaxiaoqin.ui.view.PageHeaderView;
import com.melnetro.jiaxiaoqin.ui.view.RefreshRecyclerView;

public class ClassNoticeDetailActivity_ViewBinding<T extends ClassNoticeDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ClassNoticeDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing or the view is not of the given
    // class; the quoted field description appears in that error.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", PageHeaderView.class);
    target.mNoNetView = Utils.findRequiredViewAsType(source, R.id.view_no_net, "field 'mNoNetView'", NoNetView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRefreshRcv = Utils.findRequiredViewAsType(source, R.id.rcv_class_notice_detail, "field 'mRefreshRcv'", RefreshRecyclerView.class);
    target.mEtInputContent = Utils.findRequiredViewAsType(source, R.id.et_input_content, "field 'mEtInputContent'", EditText.class);
    target.mLlInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'mLlInput'", LinearLayout.class);
    target.mTvInputSend = Utils.findRequiredViewAsType(source, R.id.tv_input_send, "field 'mTvInputSend'", TextView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeaderView = null;
    target.mNoNetView = null;
    target.mRefreshLayout = null;
    target.mRefreshRcv = null;
    target.mEtInputContent = null;
    target.mLlInput = null;
    target.mTvInputSend = null;
    target.mTvNoData = null;

    this.target = null;
  }
}
