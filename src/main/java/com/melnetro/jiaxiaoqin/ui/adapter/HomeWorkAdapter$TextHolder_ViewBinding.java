/*
 * Connects a text homework holder to its card, content text, time text and linear layout, all
 * found by id under source. unbind nulls the four fields and then target; calling it again throws
 * IllegalStateException.
 */
package com.melnetro.jiaxiaoqin.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnetro.jiaxiaoqin.R;

public class HomeWorkAdapter$TextHolder_ViewBinding<T extends HomeWorkAdapter.TextHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeWorkAdapter$TextHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_homework_text, "field 'cardView'", CardView.class);
    target.tvWork = Utils.findRequiredViewAsType(source, R.id.tv_homework, "field 'tvWork'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_homework_time, "field 'tvTime'", TextView.class);
    // The adapter turns a click on this layout into opening the comments screen, so every text row
    // layout must contain ll_homework.
    target.llHomeWorkItem = Utils.findRequiredViewAsType(source, R.id.ll_homework, "field 'llHomeWorkItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cardView = null;
    target.tvWork = null;
    target.tvTime = null;
    target.llHomeWorkItem = null;

    this.target = null;
  }
}
