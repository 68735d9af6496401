/*
 * Binds the three views of a class-record row holder. The constructor finds each view by id in the
 * row view and stores it in the holder's field. unbind clears those fields and the target, so a
 * second unbind throws.
 */
package com.melnetro.jiaxiaoqin.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnetro.jiaxiaoqin.R;

public class ClassRecordAdapter$ClassViewHolder_ViewBinding<T extends ClassRecordAdapter.ClassViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ClassRecordAdapter$ClassViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    // The layout id is rl_conent while the field is rl_content, so renaming either one means
    // changing the other as well.
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_conent, "field 'rl_content'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_name = null;
    target.tv_state = null;
    target.rl_content = null;

    this.target = null;
  }
}
