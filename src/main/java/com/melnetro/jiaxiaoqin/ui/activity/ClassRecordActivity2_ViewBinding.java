/*
 * Binds the six views of ClassRecordActivity2 by id into its annotated fields and clears them
 * again on unbind. The constructor looks each view up in source, which must contain every id;
 * unbind nulls each field and then the target, so a second unbind throws.
 */
package com.melnetro.jiaxiaoqin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.view.NoNetView;
import com.melnetro.jiaxiaoqin.ui.view.PageHeaderView;
import com.melnetro.jiaxiaoqin.ui.view.TextSegmentView;

public class ClassRecordActivity2_ViewBinding<T extends ClassRecordActivity2> implements Unbinder {
  protected T target;

  @UiThread
  public ClassRecordActivity2_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is absent or the view has
    // another type.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", PageHeaderView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mNoNetView = Utils.findRequiredViewAsType(source, R.id.no_net_view, "field 'mNoNetView'", NoNetView.class);
    target.mRefreshLl = Utils.findRequiredViewAsType(source, R.id.refresh_ll, "field 'mRefreshLl'", SwipeRefreshLayout.class);
    target.segmentView = Utils.findRequiredViewAsType(source, R.id.tvseg_record, "field 'segmentView'", TextSegmentView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_record_content, "field 'frameLayout'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, since the target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeaderView = null;
    target.mTvDate = null;
    target.mNoNetView = null;
    target.mRefreshLl = null;
    target.segmentView = null;
    target.frameLayout = null;

    this.target = null;
  }
}
