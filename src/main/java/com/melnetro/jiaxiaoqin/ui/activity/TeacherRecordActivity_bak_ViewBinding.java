/*
 * Assigns the six view fields of the activity by id from the inflated source view and nulls them
 * on unbind. A missing id or a view of another type makes the lookup throw, and the quoted field
 * name appears in that message. Only one unbind is allowed per binding.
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

public class TeacherRecordActivity_bak_ViewBinding<T extends TeacherRecordActivity_bak> implements Unbinder {
  protected T target;

  @UiThread
  public TeacherRecordActivity_bak_ViewBinding(T target, View source) {
    this.target = target;

    // Every field is fetched by its layout id and type-checked against the given class before it
    // is stored on the activity.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", PageHeaderView.class);
    target.mRcvView = Utils.findRequiredViewAsType(source, R.id.rcv_view, "field 'mRcvView'", RecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mRefreshLL = Utils.findRequiredViewAsType(source, R.id.refresh_ll, "field 'mRefreshLL'", SwipeRefreshLayout.class);
    target.mNoNetView = Utils.findRequiredViewAsType(source, R.id.no_net, "field 'mNoNetView'", NoNetView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so calling unbind again throws rather than clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mHeaderView = null;
    target.mRcvView = null;
    target.mTvNoData = null;
    target.mTvDate = null;
    target.mRefreshLL = null;
    target.mNoNetView = null;

    this.target = null;
  }
}
