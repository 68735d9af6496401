/*
 * Connects a LoginActivity's view fields to the views with matching ids in source. Taps on the
 * get-code and login buttons go to onGetCode and onLogin through debouncing listeners. The two
 * clickable views are kept in their own fields, so unbind can remove their listeners after
 * clearing the target's fields.
 */
package com.melnetro.jiaxiaoqin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.view.PageHeaderView;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View getCodeView;

  private View loginView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etSchoolCode = Utils.findRequiredViewAsType(source, R.id.et_school, "field 'etSchoolCode'", EditText.class);
    View view;
    // findRequiredView throws if the id is missing. The view is then cast to Button for the field
    // and kept in getCodeView. The debouncing listener ignores further clicks that arrive before
    // the first one has been handled.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onGetCode'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onGetCode();
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_login, "field 'headerView'", PageHeaderView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhone = null;
    target.etSchoolCode = null;
    target.btnGetCode = null;
    target.etCode = null;
    target.headerView = null;
    target.btnLogin = null;

    // Removing the listeners means the buttons no longer reach the activity through the anonymous
    // classes that call target.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;

    this.target = null;
  }
}
