/*
 * Binds the three views of a student row holder. Each view is found by id in the row view and cast
 * to its field's type, failing if it is missing. unbind nulls the fields and the target, so a
 * second unbind throws IllegalStateException.
 */
package com.melnetro.jiaxiaoqin.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnetro.jiaxiaoqin.R;

public class ClassStudentAdapter$ClassStudentHolder_ViewBinding<T extends ClassStudentAdapter.ClassStudentHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ClassStudentAdapter$ClassStudentHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tvName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_student_state, "field 'tvState'", TextView.class);
    // ll_content is the row's tap target in the adapter, so its field must keep this LinearLayout
    // type.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvState = null;
    target.llContent = null;

    this.target = null;
  }
}
