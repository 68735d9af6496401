package com.melnetro.mvp.model;

/**
 * Lifecycle hooks that BaseFragment calls on the presenter's model, when a model is present.
 */
public interface IBaseModel {
    /**
     * view 初始化（beforeView）时调用
     */
    void onStart();
    void onSuccess(Object... objects);
    /**
     * view 的 onDestroy 时调用
     */
    void onDestroy();
}
