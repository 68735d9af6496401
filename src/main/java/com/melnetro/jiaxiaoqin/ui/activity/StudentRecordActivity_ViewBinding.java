/*
 * Butter Knife binding for StudentRecordActivity. The constructor finds the six annotated views in
 * the given root view and assigns them to the activity's fields. unbind sets those fields and the
 * target to null, so a later unbind is rejected.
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

import uk.co.senab.photoview.PhotoView;

public class StudentRecordActivity_ViewBinding<T extends StudentRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StudentRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has a different class. The
    // layout must therefore supply header_view, rcv_view, no_net, refresh_ll, photo_view and
    // tv_date with these types.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", PageHeaderView.class);
    target.mRcvView = Utils.findRequiredViewAsType(source, R.id.rcv_view, "field 'mRcvView'", RecyclerView.class);
    target.mNoNetView = Utils.findRequiredViewAsType(source, R.id.no_net, "field 'mNoNetView'", NoNetView.class);
    target.mRefreshLl = Utils.findRequiredViewAsType(source, R.id.refresh_ll, "field 'mRefreshLl'", SwipeRefreshLayout.class);
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'mPhotoView'", PhotoView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After an earlier unbind the target is null here, so the call throws IllegalStateException
    // instead of a NullPointerException on the field writes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeaderView = null;
    target.mRcvView = null;
    target.mNoNetView = null;
    target.mRefreshLl = null;
    target.mPhotoView = null;
    target.mTvDate = null;

    this.target = null;
  }
}
