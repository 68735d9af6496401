/*
 * Connects a comment row holder to the name, time and text views of its inflated layout, each
 * found by id under source in the constructor. unbind clears those three fields and then drops
 * target, so any later unbind call throws.
 */
package com.melnetro.jiaxiaoqin.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnetro.jiaxiaoqin.R;

public class CommentsAdapter$CommentsViewHolder_ViewBinding<T extends CommentsAdapter.CommentsViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommentsAdapter$CommentsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // tv_time and tv_content share ids with the header holder's fields, but each lookup searches
    // only this row's own source view.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_name = null;
    target.tv_time = null;
    target.tv_content = null;

    this.target = null;
  }
}
