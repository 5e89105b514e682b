/*
 * Builds a POST RequestCall whose body is one string, sent as JSON unless another media type is
 * set.
 */
package com.melvidex.everyenjoy.library.http.builder;

import com.melvidex.everyenjoy.library.http.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * POST字符串请求：content作为请求体，默认类型为JSON。
 */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");
    private String content;
    /**
     * Setting mediaType(null) makes OkHttp send the body without a Content-Type header.
     */
    private MediaType mediaType = MEDIA_TYPE_JSON;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        // A null content sends an empty body; with the default type the string is encoded as
        // UTF-8.
        RequestBody body = RequestBody.create(mediaType, content == null ? "" : content);
        return new RequestCall(newRequestBuilder().post(body).build());
    }
}
