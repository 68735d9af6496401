/*
 * Wires the nine view fields of a TeacherClassAdapter_bak row holder to views found by id in a row
 * layout, and clears them on unbind. The constructor fills every field at once from the given
 * source view. unbind nulls the same fields and then the held target, so it can succeed only once
 * per binding instance.
 */
package com.melnetro.jiaxiaoqin.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnetro.jiaxiaoqin.R;

public class TeacherClassAdapter_bak$TeacherViewHolder_ViewBinding<T extends TeacherClassAdapter_bak.TeacherViewHolder> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is how unbind detects a repeated
   * call.
   */
  protected T target;

  @UiThread
  public TeacherClassAdapter_bak$TeacherViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing from
    // source or the view has another class, so an incomplete layout fails as soon as the holder is
    // built.
    target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
    target.tv_SCount = Utils.findRequiredViewAsType(source, R.id.tv_SCount, "field 'tv_SCount'", TextView.class);
    target.tv_IsAbsence = Utils.findRequiredViewAsType(source, R.id.tv_IsAbsence, "field 'tv_IsAbsence'", TextView.class);
    target.tv_IsIn = Utils.findRequiredViewAsType(source, R.id.tv_IsIn, "field 'tv_IsIn'", TextView.class);
    target.tv_IsLeave = Utils.findRequiredViewAsType(source, R.id.tv_IsLeave, "field 'tv_IsLeave'", TextView.class);
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    target.tv_fangjia = Utils.findRequiredViewAsType(source, R.id.tv_fangjia, "field 'tv_fangjia'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.img_class_teacher = Utils.findRequiredViewAsType(source, R.id.img_class_teacher, "field 'img_class_teacher'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently, which exposes double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_class = null;
    target.tv_SCount = null;
    target.tv_IsAbsence = null;
    target.tv_IsIn = null;
    target.tv_IsLeave = null;
    target.ll_info = null;
    target.tv_fangjia = null;
    target.ll_content = null;
    target.img_class_teacher = null;

    // The target is cleared last, so the null check above rejects every later call.
    this.target = null;
  }
}
