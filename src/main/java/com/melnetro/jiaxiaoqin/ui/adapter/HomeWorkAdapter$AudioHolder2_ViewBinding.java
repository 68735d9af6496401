/*
 * Connects an audio homework holder to its audio player view and its card, both found by id under
 * source. unbind nulls both fields and then target, and throws if it is called again after that.
 */
package com.melnetro.jiaxiaoqin.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.view.AudioPlayerView;

public class HomeWorkAdapter$AudioHolder2_ViewBinding<T extends HomeWorkAdapter.AudioHolder2> implements Unbinder {
  protected T target;

  @UiThread
  public HomeWorkAdapter$AudioHolder2_ViewBinding(T target, View source) {
    this.target = target;

    // The player field is looked up under the id view_audio. A layout without that id fails at
    // this line.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.view_audio, "field 'playerView'", AudioPlayerView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_homework_audio, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.playerView = null;
    target.cardView = null;

    this.target = null;
  }
}
