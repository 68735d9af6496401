/*
 * ButterKnife binding for CustomCameraView: the constructor finds each of the five views in the
 * inflated source, stores it in the target's package-private field and installs a click listener
 * that forwards to the matching handler. All five listeners are DebouncingOnClickListener
 * instances, which drop a click that arrives while an earlier click on a bound view is still
 * pending. unbind clears the fields, detaches the listeners and may run only once per binding.
 */
package com.melnetro.jiaxiaoqin.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnetro.jiaxiaoqin.R;

public class CustomCameraView_ViewBinding<T extends CustomCameraView> implements Unbinder {

    /**
     * Cleared by unbind; null means the bindings are already gone.
     */
    protected T target;

    /**
     * Click views are kept only so unbind can detach their listeners.
     */
    private View surfaceViewClickView;
    private View paizhaoClickView;
    private View chongpaiClickView;
    private View sendClickView;
    private View changeCameraClickView;


    @UiThread
    public CustomCameraView_ViewBinding(final T target, View source) {
        this.target = target;
        // Throws IllegalStateException naming this field and method if the layout lacks the id.
        View view = Utils.findRequiredView(source, R.id.surfaceView, "field 'mSurfaceView' and method 'doAutoFocus'");
        // Checks the view's type against SurfaceView and throws with the given description on a
        // mismatch.
        target.mSurfaceView = Utils.castView(view, R.id.surfaceView, "field 'mSurfaceView'", SurfaceView.class);
        surfaceViewClickView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                    target.doAutoFocus();
            }
        });

        // 排除拍照、重拍、发送按钮的连续点击
        view = Utils.findRequiredView(source, R.id.iv_paizhao, "field 'mImgPaizhao' and method 'onImgBtnPhoto'");
        target.mImgPaizhao = Utils.castView(view, R.id.iv_paizhao, "field 'mImgPaizhao'", ImageView.class);
        paizhaoClickView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                    target.onImgBtnPhoto();
                }
        });

        // 排除拍照、重拍、发送按钮的连续点击
        view = Utils.findRequiredView(source, R.id.iv_chongpai, "field 'mImgChongpai' and method 'onChongpai'");
        target.mImgChongpai = Utils.castView(view, R.id.iv_chongpai, "field 'mImgChongpai'", ImageView.class);
        chongpaiClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChongpai();
            }
        });

        // 排除拍照、重拍、发送按钮的连续点击
        view = Utils.findRequiredView(source, R.id.iv_send, "field 'mImgSend' and method 'onImageSend'");
        target.mImgSend = Utils.castView(view, R.id.iv_send, "field 'mImgSend'", ImageView.class);
        sendClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImageSend();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_change_camera, "field 'mImgChangeCamera' and method 'onChangeCamera'");
        target.mImgChangeCamera = Utils.castView(view, R.id.iv_change_camera, "field 'mImgChangeCamera'", ImageView.class);
        changeCameraClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChangeCamera();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSurfaceView = null;
        target.mImgPaizhao = null;
        target.mImgChongpai = null;
        target.mImgSend = null;
        target.mImgChangeCamera = null;
        // Detaching listeners removes the views' references back to the target, so the view no
        // longer reaches the handlers after unbind.
        surfaceViewClickView.setOnClickListener(null);
        surfaceViewClickView = null;
        paizhaoClickView.setOnClickListener(null);
        paizhaoClickView = null;
        chongpaiClickView.setOnClickListener(null);
        chongpaiClickView = null;
        sendClickView.setOnClickListener(null);
        sendClickView = null;
        changeCameraClickView.setOnClickListener(null);
        changeCameraClickView = null;
        this.target = null;
    }
}
