/*
 * Connects an image homework holder to its card, image and time views, looked up by id under
 * source in the constructor. unbind nulls those three fields and then target, after which a
 * further unbind throws.
 */
package com.melnetro.jiaxiaoqin.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnetro.jiaxiaoqin.R;

public class HomeWorkAdapter$ImageHolder_ViewBinding<T extends HomeWorkAdapter.ImageHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeWorkAdapter$ImageHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_homework_image, "field 'cardView'", CardView.class);
    target.ivWork = Utils.findRequiredViewAsType(source, R.id.iv_homework, "field 'ivWork'", ImageView.class);
    // The time view's id tv_homework_time is also required by the text holder and the seek-bar
    // audio holder.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_homework_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cardView = null;
    target.ivWork = null;
    target.tvTime = null;

    this.target = null;
  }
}
