/*
 * Builds a request for a method given by name, such as PATCH or DELETE, with a body the caller
 * sets.
 */
package com.melvidex.everyenjoy.library.http.builder;

import com.melvidex.everyenjoy.library.http.request.RequestCall;

import okhttp3.RequestBody;

/**
 * PATCH、DELETE等请求：请求体由调用方给出。
 */
public class OtherRequestBuilder extends OkHttpRequestBuilder<OtherRequestBuilder> {
    private final String method;
    private RequestBody requestBody;

    public OtherRequestBuilder(String method) {
        this.method = method;
    }

    public OtherRequestBuilder requestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    /**
     * DELETE可以不带请求体；其余方法没有给出请求体时发送空请求体。
     */
    @Override
    public RequestCall build() {
        RequestBody body = requestBody;
        if (body == null && !"DELETE".equals(method)) {
            // OkHttp rejects a null body for methods such as PATCH, so an empty body without a
            // content type is sent instead.
            body = RequestBody.create(null, new byte[0]);
        }
        return new RequestCall(newRequestBuilder().method(method, body).build());
    }
}
