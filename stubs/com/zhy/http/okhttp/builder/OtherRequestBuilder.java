/*
 * Stand-in for the okhttputils library (com.zhy.http.okhttp): a request with another method
 * (the app uses DELETE) and an optional string body.
 */
package com.zhy.http.okhttp.builder;

import android.text.TextUtils;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OtherRequestBuilder extends OkHttpRequestBuilder<OtherRequestBuilder> {
    private final String method;
    private String content;

    public OtherRequestBuilder(String method) {
        this.method = method;
    }

    public OtherRequestBuilder requestBody(String content) {
        this.content = content;
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body = TextUtils.isEmpty(content) ? null
                : RequestBody.create(MediaType.parse("text/plain;charset=utf-8"), content);
        return new RequestCall(requestBuilder(url).method(method, body).build());
    }
}
