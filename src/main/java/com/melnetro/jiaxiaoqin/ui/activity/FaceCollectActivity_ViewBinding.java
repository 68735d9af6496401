/*
 * Looks up the header, the type label and the camera view of FaceCollectActivity by id in the root
 * view and assigns them to its fields. unbind sets those fields back to null and forgets the
 * activity. A missing id or a view of another type makes the lookup fail with the named field in
 * its message.
 */
package com.melnetro.jiaxiaoqin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.view.CustomCameraView;
import com.melnetro.jiaxiaoqin.ui.view.PageHeaderView;

public class FaceCollectActivity_ViewBinding<T extends FaceCollectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FaceCollectActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_face, "field 'mHeaderView'", PageHeaderView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mCustomCameraView = Utils.findRequiredViewAsType(source, R.id.custom_camera_view, "field 'mCustomCameraView'", CustomCameraView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeaderView = null;
    target.mTvType = null;
    target.mCustomCameraView = null;

    this.target = null;
  }
}
