/*
 * Wraps one built OkHttp Request, lets the caller set per-call read and write timeouts, and on
 * execute creates the OkHttp Call, then passes itself and the callback to OkHttpUtils. The timeout
 * setters must run before execute, because execute reads them once to pick the client. When there
 * is a callback and the request has a body, the body is wrapped in CountingRequestBody, so each
 * chunk written to the network reports upload progress through OkHttpUtils.sendProgress.
 */
package com.melvidex.everyenjoy.library.http.request;

import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 一次构建好的请求：可以设置本次请求的超时，然后execute异步执行。
 */
public class RequestCall {
    private final Request request;
    /**
     * In milliseconds, like writeTimeOut. Zero (the default) or a negative value keeps the shared
     * client's own timeout.
     */
    private long readTimeOut;
    private long writeTimeOut;
    /**
     * Null until execute has run, so getCall returns null before that.
     */
    private Call call;

    public RequestCall(Request request) {
        this.request = request;
    }

    public RequestCall readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public RequestCall writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    public Request getRequest() {
        return request;
    }

    public Call getCall() {
        return call;
    }

    /**
     * 创建OkHttp的Call并异步执行：设置了超时时用共用client的副本；带请求体时包装一层以报告上传进度。
     */
    public void execute(Callback callback) {
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        if (readTimeOut > 0 || writeTimeOut > 0) {
            // newBuilder gives a separate client, so a value of 5000 applies a 5 s timeout to this
            // call only and the shared client keeps its settings.
            OkHttpClient.Builder builder = client.newBuilder();
            if (readTimeOut > 0) {
                builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            }
            if (writeTimeOut > 0) {
                builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            }
            client = builder.build();
        }
        Request toSend = request;
        // A bodiless request such as a GET, or a call with no callback, is sent unchanged, and no
        // upload progress is reported for it.
        if (callback != null && request.body() != null) {
            toSend = request.newBuilder()
                    .method(request.method(), new CountingRequestBody(request.body(), callback))
                    .build();
        }
        call = client.newCall(toSend);
        OkHttpUtils.getInstance().execute(this, callback);
    }

    /**
     * 写出请求体时按已写字节数报告进度（0到1）。
     */
    private static final class CountingRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final Callback<?> callback;

        CountingRequestBody(RequestBody delegate, Callback<?> callback) {
            this.delegate = delegate;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // The length is read once. If the delegate reports -1 for unknown or 0, total is not
            // positive and no progress is ever sent.
            final long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    // Counts bytes that reached the underlying sink. With total 1000 and writes of
                    // 400 and 600, the progress sent is 0.4 and then 1.0.
                    written += byteCount;
                    if (total > 0) {
                        OkHttpUtils.getInstance().sendProgress(callback, written * 1.0f / total, total, 0);
                    }
                }
            };
            BufferedSink bufferedSink = Okio.buffer(counting);
            delegate.writeTo(bufferedSink);
            // Pushes the last buffered bytes through the counting sink, so the final report of 1.0
            // is sent before writeTo returns.
            bufferedSink.flush();
        }
    }
}
