/*
 * Adapter for CallBack in which start, failure and progress do nothing and each success is
 * forwarded to the one abstract method, success.
 */
package com.melnetro.netcore.model.callback;

import com.melnetro.netcore.model.response.BaseResponse;

public abstract class SimpleCallBack<T> implements CallBack {
    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(BaseResponse data) {
        success(data);
    }

    @Override
    public void onFailure(String errMsg) {
    }

    @Override
    public void onProgress(float progress) {
    }

    public abstract void success(BaseResponse<T> data);
}
