/*
 * Stand-in for the okhttputils library (com.zhy.http.okhttp): a POST with a string body.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");
    private String content;

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    @Override
    public RequestCall build() {
        // Null content fails here with OkHttp's NullPointerException, while okhttputils throws
        // IllegalArgumentException.
        return new RequestCall(requestBuilder(url).post(RequestBody.create(mediaType, content)).build());
    }
}
