/*
 * Wires an InputPad to the views under a source view: the constructor looks up six required views
 * by id, stores each in a field of the target, and connects five click callbacks and one
 * text-change callback to target methods. The binding also keeps its own reference to each view
 * and to the text watcher. That lets unbind detach exactly those listeners after it has cleared
 * the target's fields. Construction and unbind belong on the UI thread, and unbind can succeed
 * only once per binding.
 */
package com.melnetro.jiaxiaoqin.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnetro.jiaxiaoqin.R;

public class InputPad_ViewBinding<T extends InputPad> implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Held apart from target.ivRecord because unbind nulls the target field before it removes the
   * listener through this reference.
   */
  private View ivRecordView;

  private View ivCameraView;

  /**
   * removeTextChangedListener needs this same watcher instance, so it is kept rather than
   * recreated.
   */
  private TextWatcher etInputTextWatcher;

  private View etInputView;

  private View tvInputSendView;

  private View ivKeybordView;

  private View tvTouchRecordView;

  @UiThread
  public InputPad_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent under source; the description string names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'onRecord'");
    // castView throws if the found view is not an ImageView.
    target.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    ivRecordView = view;
    // Debouncing listeners share one enabled flag, so a click on any of them blocks further
    // debounced clicks until the main thread re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'ivCamera' and method 'onCamera'");
    target.ivCamera = Utils.castView(view, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    ivCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_input, "field 'etInput' and method 'onTextChanged'");
    target.etInput = Utils.castView(view, R.id.et_input, "field 'etInput'", EditText.class);
    etInputView = view;
    // Only onTextChanged is forwarded, with its arguments unchanged; the other two callbacks do
    // nothing.
    etInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etInputTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_input_send, "field 'tvInputSend' and method 'onSend'");
    target.tvInputSend = Utils.castView(view, R.id.tv_input_send, "field 'tvInputSend'", TextView.class);
    tvInputSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_keybord, "field 'ivKeybord' and method 'onKeyBord'");
    target.ivKeybord = Utils.castView(view, R.id.iv_keybord, "field 'ivKeybord'", ImageView.class);
    ivKeybordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onKeyBord();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_touch_record, "field 'tvTouchRecord' and method 'startRecord'");
    target.tvTouchRecord = Utils.castView(view, R.id.tv_touch_record, "field 'tvTouchRecord'", TextView.class);
    tvTouchRecordView = view;
    // Recording starts on a completed click of this view, since only a click listener is attached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startRecord();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivRecord = null;
    target.ivCamera = null;
    target.etInput = null;
    target.tvInputSend = null;
    target.ivKeybord = null;
    target.tvTouchRecord = null;

    // Listeners are removed through the stored views, since the target's fields were nulled just
    // above.
    ivRecordView.setOnClickListener(null);
    ivRecordView = null;
    ivCameraView.setOnClickListener(null);
    ivCameraView = null;
    ((TextView) etInputView).removeTextChangedListener(etInputTextWatcher);
    etInputTextWatcher = null;
    etInputView = null;
    tvInputSendView.setOnClickListener(null);
    tvInputSendView = null;
    ivKeybordView.setOnClickListener(null);
    ivKeybordView = null;
    tvTouchRecordView.setOnClickListener(null);
    tvTouchRecordView = null;

    // Cleared last, so the guard at the top trips on any later call.
    this.target = null;
  }
}
