/*
 * Wires a WebActivity to its layout. The constructor looks up the header, progress bar, web view
 * and back-home image by id in the source view and stores them in the activity's fields. It also
 * attaches a click handler to the image that calls onClickImgBackHome. unbind undoes all of this
 * and may run only once, after binding.
 */
package com.melnetro.jiaxiaoqin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.view.PageHeaderView;

public class WebActivity_ViewBinding<T extends WebActivity> implements Unbinder {
    protected T target;
    /**
     * Kept only so that unbind can still remove the click listener once the activity's own field
     * has been cleared.
     */
    private View imgBackHomeView;

    @UiThread
    public WebActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.headerWeb = Utils.findRequiredViewAsType(source, R.id.header_web, "field 'headerWeb'", PageHeaderView.class);
        target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        View img_back_home = Utils.findRequiredView(source, R.id.img_back_home, "field 'mImgBackHome' and method 'onClickImgBackHome'");
        target.mImgBackHome = Utils.castView(img_back_home, R.id.img_back_home,"field 'mImgBackHome'", ImageView.class);
        imgBackHomeView = img_back_home;
        // The debouncing listener ignores repeat clicks that arrive before the main thread
        // re-enables it, so a quick double tap calls onClickImgBackHome once.
        img_back_home.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickImgBackHome();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws instead of touching
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.headerWeb = null;
        target.progressBar = null;
        target.webView = null;
        target.mImgBackHome = null;

        imgBackHomeView.setOnClickListener(null);
        imgBackHomeView = null;
        this.target = null;
    }
}
