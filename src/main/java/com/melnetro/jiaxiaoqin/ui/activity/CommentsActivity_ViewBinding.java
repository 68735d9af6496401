/*
 * Binds five views of CommentsActivity. The constructor looks each one up by id in the given root
 * view and stores it in the matching activity field. unbind clears those fields and drops the
 * activity reference. findRequiredViewAsType fails when an id is absent or the view has another
 * type, and the description string names the field in that error.
 */
package com.melnetro.jiaxiaoqin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.view.PageHeaderView;
import com.melnetro.jiaxiaoqin.ui.view.RefreshRecyclerView;

public class CommentsActivity_ViewBinding<T extends CommentsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommentsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", PageHeaderView.class);
    target.mRcvNoticeComments = Utils.findRequiredViewAsType(source, R.id.rcv_notice_comments, "field 'mRcvNoticeComments'", RefreshRecyclerView.class);
    target.mRefreshLl = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLl'", SwipeRefreshLayout.class);
    target.mTvInputComment = Utils.findRequiredViewAsType(source, R.id.tv_input_comment, "field 'mTvInputComment'", TextView.class);
    target.mEtInputContent = Utils.findRequiredViewAsType(source, R.id.et_input_content, "field 'mEtInputContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set the target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeaderView = null;
    target.mRcvNoticeComments = null;
    target.mRefreshLl = null;
    target.mTvInputComment = null;
    target.mEtInputContent = null;

    this.target = null;
  }
}
