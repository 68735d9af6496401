/*
 * Butter Knife binding for QuestionActivity. The constructor fills the header field and the FAQ
 * text field from the given root view, and unbind sets both fields and the target to null.
 */
package com.melnetro.jiaxiaoqin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.view.PageHeaderView;

public class QuestionActivity_ViewBinding<T extends QuestionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", PageHeaderView.class);
    // findRequiredViewAsType throws if tv_question_content is missing or the view is not a
    // TextView.
    target.mTvFaqContent = Utils.findRequiredViewAsType(source, R.id.tv_question_content, "field 'mTvFaqContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind clears the target, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeaderView = null;
    target.mTvFaqContent = null;

    this.target = null;
  }
}
