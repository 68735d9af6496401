/*
 * Fills ParentsRecordFragment's six @BindView fields from the root view and sends clicks on
 * tv_record_more to onLoadRecordMore. That view is kept in tvMoreView so that unbind can remove
 * its listener after nulling the fields. unbind can run only once; a second call throws.
 */
package com.melnetro.jiaxiaoqin.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.view.NoNetView;
import com.melnetro.jiaxiaoqin.ui.view.PageHeaderView;

public class ParentsRecordFragment_ViewBinding<T extends ParentsRecordFragment> implements Unbinder {
  protected T target;

  private View tvMoreView;

  @UiThread
  public ParentsRecordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.headerRecord = Utils.findRequiredViewAsType(source, R.id.header_record, "field 'headerRecord'", PageHeaderView.class);
    target.mRcvView = Utils.findRequiredViewAsType(source, R.id.rcv_record, "field 'mRcvView'", RecyclerView.class);
    View view;
    // One lookup serves both the tvMore field and the click binding, and castView then checks that
    // the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_record_more, "field 'tvMore' and method 'onLoadRecordMore'");
    target.tvMore = Utils.castView(view, R.id.tv_record_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    // DebouncingOnClickListener passes only the first of a burst of rapid clicks on to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLoadRecordMore();
      }
    });
    target.mRefreshLl = Utils.findRequiredViewAsType(source, R.id.refresh_ll, "field 'mRefreshLl'", SwipeRefreshLayout.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mNoNetView = Utils.findRequiredViewAsType(source, R.id.no_net, "field 'mNoNetView'", NoNetView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerRecord = null;
    target.mRcvView = null;
    target.tvMore = null;
    target.mRefreshLl = null;
    target.mTvDate = null;
    target.mNoNetView = null;

    // Clearing the listener drops the anonymous listener's reference to the fragment.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;

    this.target = null;
  }
}
