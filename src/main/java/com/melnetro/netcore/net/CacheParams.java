package com.melnetro.netcore.net;

import android.content.Context;

import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.response.BaseResult;

/**
 * The fields serve two uses. url and body form the cache key, and context opens the cache. data is
 * used only when saving, and callBack only when reading.
 */
public class CacheParams<T extends BaseResult> {
    public Context context;
    public String url;
    public String body;
    public String data;
    public CallBack<T> callBack;
    public Class clazz;

    @Override
    public String toString() {
        return "CacheParams{" +
                "context=" + context +
                ", url='" + url + '\'' +
                ", body='" + body + '\'' +
                ", data='" + data + '\'' +
                ", callBack=" + callBack +
                ", clazz=" + clazz +
                '}';
    }
}
