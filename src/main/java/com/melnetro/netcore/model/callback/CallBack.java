/*
 * Listener for one request: start, a success carrying the parsed response, a failure message, and
 * progress.
 */
package com.melnetro.netcore.model.callback;

import com.melnetro.netcore.model.response.BaseResponse;

public interface CallBack<T> {
    void onStart();

    void onSuccess(BaseResponse<T> data);

    void onFailure(String errMsg);

    void onProgress(float progress);
}
