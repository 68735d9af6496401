/*
 * Wires an AudioPlayerView to its inflated layout. The constructor finds each required child by
 * ID, casts it to the field type and stores it. It also gives the play button a debounced click
 * listener that calls playAudio. unbind reverses this by clearing the fields and the listener, and
 * it may run only once.
 */
package com.melnetro.jiaxiaoqin.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnetro.jiaxiaoqin.R;

public class AudioPlayerView_ViewBinding<T extends AudioPlayerView> implements Unbinder {
  protected T target;

  private View tvAudioPlayView;

  @UiThread
  public AudioPlayerView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewAudioBg = Utils.findRequiredView(source, R.id.view_audio_bg, "field 'viewAudioBg'");
    target.tvAudio = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'tvAudio'", TextView.class);
    target.tvHomeworkTime = Utils.findRequiredViewAsType(source, R.id.tv_homework_time, "field 'tvHomeworkTime'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    // The message names both the field and the method, since this one view serves each.
    view = Utils.findRequiredView(source, R.id.tv_audio_play, "field 'tvAudioPlay' and method 'playAudio'");
    target.tvAudioPlay = Utils.castView(view, R.id.tv_audio_play, "field 'tvAudioPlay'", TextView.class);
    tvAudioPlayView = view;
    // The debouncing listener drops further clicks until the main thread has moved on, so a quick
    // double tap does not toggle play twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playAudio();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, as the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewAudioBg = null;
    target.tvAudio = null;
    target.tvHomeworkTime = null;
    target.tvDuration = null;
    target.tvAudioPlay = null;

    // The listener is cleared through the kept view reference, because the target's field is
    // already null.
    tvAudioPlayView.setOnClickListener(null);
    tvAudioPlayView = null;

    this.target = null;
  }
}
