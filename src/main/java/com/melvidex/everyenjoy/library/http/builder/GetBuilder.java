/*
 * Builds a GET RequestCall whose parameters are percent-encoded into the query string of the URL.
 */
package com.melvidex.everyenjoy.library.http.builder;

import com.melvidex.everyenjoy.library.http.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * GET请求：参数拼到地址的查询串上。
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    private Map<String, String> params;

    public GetBuilder params(Map<String, String> params) {
        // Keeps the caller's map itself, so later addParams calls put into it.
        this.params = params;
        return this;
    }

    public GetBuilder addParams(String key, String val) {
        if (this.params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }

    @Override
    public RequestCall build() {
        if (params != null && !params.isEmpty()) {
            // HttpUrl.get throws IllegalArgumentException for a malformed url; a query already in
            // the url is kept, and the parameters are appended after it.
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value adds the name alone, without an equals sign.
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            url = urlBuilder.build().toString();
        }
        return new RequestCall(newRequestBuilder().get().build());
    }
}
