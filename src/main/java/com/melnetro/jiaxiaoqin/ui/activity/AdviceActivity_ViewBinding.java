/*
 * Wires AdviceActivity's seven view fields and its three annotated handlers. The constructor looks
 * up each view, assigns the fields and attaches click or long-click listeners that call into the
 * target. It keeps the views that carry listeners so unbind can detach them. unbind nulls every
 * field and listener and may be called only once.
 */
package com.melnetro.jiaxiaoqin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.view.PageHeaderView;

import uk.co.senab.photoview.PhotoView;

public class AdviceActivity_ViewBinding<T extends AdviceActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listeners set here; the same holds for the two fields
   * below.
   */
  private View imgAddView;

  private View imgDelView;

  private View btnCommitView;

  @UiThread
  public AdviceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", PageHeaderView.class);
    View view;
    // Looked up once and then cast, because this view is both a field and the source of two
    // handlers.
    view = Utils.findRequiredView(source, R.id.img_add, "field 'mImgAdd', method 'onAddImg', and method 'onAddImgLong'");
    target.mImgAdd = Utils.castView(view, R.id.img_add, "field 'mImgAdd'", ImageView.class);
    imgAddView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap calls
    // onAddImg once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddImg();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // Returns the handler's result; true consumes the long press.
        return target.onAddImgLong();
      }
    });
    target.mTvInputLength = Utils.findRequiredViewAsType(source, R.id.tv_input_length, "field 'mTvInputLength'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mRcvView = Utils.findRequiredViewAsType(source, R.id.rcv_view, "field 'mRcvView'", RecyclerView.class);
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'mPhotoView'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.img_del, "field 'mImgDel' and method 'onClickImgDel'");
    target.mImgDel = Utils.castView(view, R.id.img_del, "field 'mImgDel'", ImageView.class);
    imgDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImgDel();
      }
    });
    // The commit button has a handler but no field, so this reference exists only for unbind.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClickCommit'");
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise call methods on nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeaderView = null;
    target.mImgAdd = null;
    target.mTvInputLength = null;
    target.mEtContent = null;
    target.mRcvView = null;
    target.mPhotoView = null;
    target.mImgDel = null;

    // Removing the listeners drops their references to the target, so the views no longer keep the
    // activity reachable.
    imgAddView.setOnClickListener(null);
    imgAddView.setOnLongClickListener(null);
    imgAddView = null;
    imgDelView.setOnClickListener(null);
    imgDelView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;

    this.target = null;
  }
}
