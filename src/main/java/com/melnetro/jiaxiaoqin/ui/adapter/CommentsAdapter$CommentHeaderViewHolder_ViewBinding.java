/*
 * Connects a comment header holder to the views inside its inflated layout and later releases
 * them. The constructor keeps the holder in target and fills its name, time, text, image and
 * audio-player fields by looking each id up under source. unbind nulls the same five fields and
 * then target, so a binding can be released only once.
 */
package com.melnetro.jiaxiaoqin.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.view.AudioPlayerView;

public class CommentsAdapter$CommentHeaderViewHolder_ViewBinding<T extends CommentsAdapter.CommentHeaderViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommentsAdapter$CommentHeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view found is not of the given
    // class; the quoted field name only labels that error.
    target.tv_send_name = Utils.findRequiredViewAsType(source, R.id.tv_send_name, "field 'tv_send_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.img_content = Utils.findRequiredViewAsType(source, R.id.img_content, "field 'img_content'", ImageView.class);
    target.audio_content = Utils.findRequiredViewAsType(source, R.id.audio_content, "field 'audio_content'", AudioPlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_send_name = null;
    target.tv_time = null;
    target.tv_content = null;
    target.img_content = null;
    target.audio_content = null;

    this.target = null;
  }
}
