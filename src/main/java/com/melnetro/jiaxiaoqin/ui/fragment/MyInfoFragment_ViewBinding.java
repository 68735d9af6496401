/*
 * Wires a MyInfoFragment to its layout. Four views are found by id and stored in the fragment's
 * fields, and four views get debouncing click listeners that call onBtnLoginOut, onAbout,
 * onQuestion and onAdvice. The clickable views are also kept here so unbind can detach their
 * listeners after clearing the fragment's fields. unbind throws if called a second time.
 */
package com.melnetro.jiaxiaoqin.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.view.PageHeaderView;

public class MyInfoFragment_ViewBinding<T extends MyInfoFragment> implements Unbinder {
  protected T target;

  /**
   * This and the three fields below hold views kept only so unbind can remove their listeners.
   */
  private View btnLoginView;

  private View aboutView;

  private View questionView;

  private View adviceView;

  @UiThread
  public MyInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headerNotice = Utils.findRequiredViewAsType(source, R.id.header_notice, "field 'headerNotice'", PageHeaderView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // btn_login is both a field and the logout click target, so one lookup serves both the cast
    // and the listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onBtnLoginOut'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    // The debouncing listener ignores repeat taps until its re-enable is posted, so a double tap
    // starts logout once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnLoginOut();
      }
    });
    // The remaining buttons are only click targets, so the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.btn_about, "method 'onAbout'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_question, "method 'onQuestion'");
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_advice, "method 'onAdvice'");
    adviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAdvice();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of unbind, so this rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerNotice = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.btnLogin = null;

    // Listeners capture target, so each is removed before its view reference is dropped.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    questionView.setOnClickListener(null);
    questionView = null;
    adviceView.setOnClickListener(null);
    adviceView = null;

    this.target = null;
  }
}
