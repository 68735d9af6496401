/*
 * Connects the seek-bar audio holder to its card, seek bar, start icon and time text, each found
 * by id under source when the binding is built. unbind clears all four fields and the target
 * reference. It throws IllegalStateException if target is already null, so each binding can be
 * released only once.
 */
package com.melnetro.jiaxiaoqin.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnetro.jiaxiaoqin.R;

public class HomeWorkAdapter$AudioHolder_ViewBinding<T extends HomeWorkAdapter.AudioHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeWorkAdapter$AudioHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in field order; the first missing or mistyped view throws and leaves the later
    // fields unset.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_homework_audio, "field 'cardView'", CardView.class);
    target.sbWork = Utils.findRequiredViewAsType(source, R.id.sb_homework, "field 'sbWork'", AppCompatSeekBar.class);
    target.ivAudioStart = Utils.findRequiredViewAsType(source, R.id.iv_audio_start, "field 'ivAudioStart'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_homework_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cardView = null;
    target.sbWork = null;
    target.ivAudioStart = null;
    target.tvTime = null;

    this.target = null;
  }
}
