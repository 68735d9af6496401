/*
 * Binds the four views of ClassNoticeFragment by id from a source view and clears them on unbind.
 * Each lookup is required and typed, so a missing view or one of another class throws with the
 * field name in the message. unbind nulls the fields and drops the target, so calling it a second
 * time throws.
 */
package com.melnetro.jiaxiaoqin.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.view.NoNetView;
import com.melnetro.jiaxiaoqin.ui.view.PageHeaderView;

public class ClassNoticeFragment_ViewBinding<T extends ClassNoticeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ClassNoticeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_class_notice, "field 'mHeaderView'", PageHeaderView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_class_notice, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mNoNetView = Utils.findRequiredViewAsType(source, R.id.no_net_view, "field 'mNoNetView'", NoNetView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeaderView = null;
    target.mRecyclerView = null;
    target.mTvEmpty = null;
    target.mNoNetView = null;

    this.target = null;
  }
}
