/*
 * Connects the seven view fields of HomeWorkDetailActivity to the views in its layout and later
 * releases them. The constructor looks up each view by id under the source view and checks its
 * class, so a missing id or a wrong view type fails when binding happens rather than at first use.
 * unbind sets every field back to null and drops the target, so it can run only once.
 */
package com.melnetro.jiaxiaoqin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.view.InputPad;
import com.melnetro.jiaxiaoqin.ui.view.NoNetView;
import com.melnetro.jiaxiaoqin.ui.view.PageHeaderView;
import com.melnetro.jiaxiaoqin.ui.view.RefreshRecyclerView;

import uk.co.senab.photoview.PhotoView;

public class HomeWorkDetailActivity_ViewBinding<T extends HomeWorkDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HomeWorkDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.headerWork = Utils.findRequiredViewAsType(source, R.id.header_work, "field 'headerWork'", PageHeaderView.class);
    target.rcvHomeworkAdd = Utils.findRequiredViewAsType(source, R.id.rcv_homework_add, "field 'rcvHomeworkAdd'", RefreshRecyclerView.class);
    target.inputPad = Utils.findRequiredViewAsType(source, R.id.input_pad, "field 'inputPad'", InputPad.class);
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'frameLayout'", FrameLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.noNetView = Utils.findRequiredViewAsType(source, R.id.vie_no_net, "field 'noNetView'", NoNetView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerWork = null;
    target.rcvHomeworkAdd = null;
    target.inputPad = null;
    target.photoView = null;
    target.frameLayout = null;
    target.swipeRefresh = null;
    target.noNetView = null;

    this.target = null;
  }
}
