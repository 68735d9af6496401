/*
 * Looks up FaceRecognitionActivity's header and three photo views in a layout, writes them into
 * the activity's fields, and clears those fields again when unbound.
 */
package com.melnetro.jiaxiaoqin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.view.PageHeaderView;

public class FaceRecognitionActivity_ViewBinding<T extends FaceRecognitionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FaceRecognitionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the view tree or has another type, and the
    // quoted field name goes into that error message.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_face, "field 'mHeaderView'", PageHeaderView.class);
    target.iv_face_1 = Utils.findRequiredViewAsType(source, R.id.iv_face_1, "field 'iv_face_1'", ImageView.class);
    target.iv_face_2 = Utils.findRequiredViewAsType(source, R.id.iv_face_2, "field 'iv_face_2'", ImageView.class);
    target.iv_face_3 = Utils.findRequiredViewAsType(source, R.id.iv_face_3, "field 'iv_face_3'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeaderView = null;
    target.iv_face_1 = null;
    target.iv_face_2 = null;
    target.iv_face_3 = null;

    this.target = null;
  }
}
