/*
 * Holds the URL, tag and headers shared by every request builder and turns them into an OkHttp
 * Request.Builder for the subclasses' build methods.
 */
package com.melvidex.everyenjoy.library.http.builder;

import com.melvidex.everyenjoy.library.http.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 请求构建的公共部分：地址、tag和请求头。
 *
 * @param <T> 具体的构建类，用于链式调用
 */
@SuppressWarnings("unchecked")
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public T addHeader(String key, String val) {
        if (this.headers == null) {
            headers = new LinkedHashMap<>();
        }
        // The map keeps one value per key, so adding a header again replaces the earlier value
        // instead of sending both.
        headers.put(key, val);
        return (T) this;
    }

    public abstract RequestCall build();

    /**
     * 带上地址、tag和请求头的Request.Builder；值为null的请求头不发送。
     */
    protected Request.Builder newRequestBuilder() {
        // The url must be set before build, since Request.Builder rejects a null or malformed one.
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
            }
        }
        return builder;
    }
}
