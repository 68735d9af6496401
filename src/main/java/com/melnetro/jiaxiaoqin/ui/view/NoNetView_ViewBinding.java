/*
 * Binds a NoNetView to its image view and refresh button under the source view, and routes
 * debounced refresh clicks to the target's onRefresh. unbind nulls the target's fields, then
 * detaches the click listener through the stored button reference, then clears target, so a second
 * unbind throws IllegalStateException.
 */
package com.melnetro.jiaxiaoqin.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnetro.jiaxiaoqin.R;

public class NoNetView_ViewBinding<T extends NoNetView> implements Unbinder {
  protected T target;

  private View btnRefreshView;

  @UiThread
  public NoNetView_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not an ImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onRefresh'");
    target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    btnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRefresh();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.btnRefresh = null;

    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;

    this.target = null;
  }
}
