/*
 * Binds the four fields of a ChildInfoView to children of its inflated layout. The constructor
 * looks each one up by ID and casts it to the field type, failing if one is missing. unbind nulls
 * the fields and the stored target.
 */
package com.melnetro.jiaxiaoqin.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnetro.jiaxiaoqin.R;
import com.thinkcool.circletextimageview.CircleTextImageView;

public class ChildInfoView_ViewBinding<T extends ChildInfoView> implements Unbinder {
  protected T target;

  @UiThread
  public ChildInfoView_ViewBinding(T target, View source) {
    this.target = target;

    target.ivChildAvatar = Utils.findRequiredViewAsType(source, R.id.iv_child_avatar, "field 'ivChildAvatar'", CircleTextImageView.class);
    target.tvChildName = Utils.findRequiredViewAsType(source, R.id.tv_child_name, "field 'tvChildName'", TextView.class);
    target.tvChildClass = Utils.findRequiredViewAsType(source, R.id.tv_child_class, "field 'tvChildClass'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The stored target doubles as the bound flag, so a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivChildAvatar = null;
    target.tvChildName = null;
    target.tvChildClass = null;
    target.tvState = null;

    this.target = null;
  }
}
