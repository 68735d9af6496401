/*
 * Binds the six annotated views of AttendanceDetailActivity from the inflated root and clears them
 * on unbind. No click handlers are bound here, because the thumbnail listener is set in code after
 * the data arrives.
 */
package com.melnetro.jiaxiaoqin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.view.PageHeaderView;

import uk.co.senab.photoview.PhotoView;

public class AttendanceDetailActivity_ViewBinding<T extends AttendanceDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if its id is absent or the view has the wrong type, so the layout must
   * contain all six ids.
   */
  @UiThread
  public AttendanceDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", PageHeaderView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mImgContent = Utils.findRequiredViewAsType(source, R.id.img_content, "field 'mImgContent'", ImageView.class);
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'mPhotoView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeaderView = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvRemark = null;
    target.mImgContent = null;
    target.mPhotoView = null;

    this.target = null;
  }
}
