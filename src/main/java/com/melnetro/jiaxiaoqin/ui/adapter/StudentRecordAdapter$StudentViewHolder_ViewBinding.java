/*
 * Binds the twelve view fields of a StudentViewHolder. These are the name, status and
 * teacher-change texts; a time, a remark, a photo and a container for each of the in and out
 * sides; and the container around both sides. The constructor assigns them all from the row view,
 * and unbind nulls them and drops the holder.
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

public class StudentRecordAdapter$StudentViewHolder_ViewBinding<T extends StudentRecordAdapter.StudentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StudentRecordAdapter$StudentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type throws with the quoted
    // field name, so the layout must define all twelve ids.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_teacher_change_state = Utils.findRequiredViewAsType(source, R.id.tv_teacher_change_state, "field 'tv_teacher_change_state'", TextView.class);
    target.tv_in_time = Utils.findRequiredViewAsType(source, R.id.tv_in_time, "field 'tv_in_time'", TextView.class);
    target.tv_out_time = Utils.findRequiredViewAsType(source, R.id.tv_out_time, "field 'tv_out_time'", TextView.class);
    target.img_in = Utils.findRequiredViewAsType(source, R.id.img_in, "field 'img_in'", ImageView.class);
    target.img_out = Utils.findRequiredViewAsType(source, R.id.img_out, "field 'img_out'", ImageView.class);
    target.img_all_ll = Utils.findRequiredViewAsType(source, R.id.img_all_ll, "field 'img_all_ll'", LinearLayout.class);
    target.img_in_ll = Utils.findRequiredViewAsType(source, R.id.img_in_ll, "field 'img_in_ll'", LinearLayout.class);
    target.img_out_ll = Utils.findRequiredViewAsType(source, R.id.img_out_ll, "field 'img_out_ll'", LinearLayout.class);
    target.tv_in_remark = Utils.findRequiredViewAsType(source, R.id.tv_in_remark, "field 'tv_in_remark'", TextView.class);
    target.tv_out_remark = Utils.findRequiredViewAsType(source, R.id.tv_out_remark, "field 'tv_out_remark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the holder from keeping the row's views after unbinding.
    target.tv_name = null;
    target.tv_state = null;
    target.tv_teacher_change_state = null;
    target.tv_in_time = null;
    target.tv_out_time = null;
    target.img_in = null;
    target.img_out = null;
    target.img_all_ll = null;
    target.img_in_ll = null;
    target.img_out_ll = null;
    target.tv_in_remark = null;
    target.tv_out_remark = null;

    this.target = null;
  }
}
