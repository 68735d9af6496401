/*
 * Runs a cache-reading strategy against a CacheParams; process only delegates to the given
 * Process. MyCacheProcessor loads the stored response and reports it to params.callBack: missing
 * data gives a failure with a fixed message, a response whose success flag is false gives a
 * failure carrying its error text, and any other response goes to onSuccess.
 */
package com.melnetro.netcore.net;

import com.melnetro.netcore.model.response.BaseResponse;

public class CacheFactory {
    public interface Process {
        void processCache(CacheParams param);
    }

    public static void process(Process process, CacheParams param) {
        process.processCache(param);
    }

    static class MyCacheProcessor implements Process {
        @Override
        public void processCache(CacheParams params) {
            BaseResponse response = CacheManager.getInstance().getCache(params);
            if (response == null) {
                params.callBack.onFailure("没有获取到数据");
            } else {
                if (response.getSuccess()) {
                    params.callBack.onSuccess(response);
                } else {
                    params.callBack.onFailure(response.getError());
                }
            }
        }
    }

}
