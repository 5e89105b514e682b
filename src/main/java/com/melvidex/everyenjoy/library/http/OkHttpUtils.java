/*
 * Sends HTTP requests through one shared OkHttpClient and delivers their results on the Android
 * main thread. Callers pick a builder from the static factory methods, which tag the request and
 * build a RequestCall. The caller hands that RequestCall, with a Callback, to execute. execute
 * enqueues the call on OkHttp's threads and lets the callback parse the response there. It then
 * posts onBefore, onError and onResponse through a main-looper Handler. Every request passes
 * through BaseAddressInterceptor, and the tag given at creation is what cancelTag later matches.
 */
package com.melvidex.everyenjoy.library.http;

import android.os.Handler;
import android.os.Looper;

import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.builder.GetBuilder;
import com.melvidex.everyenjoy.library.http.builder.OtherRequestBuilder;
import com.melvidex.everyenjoy.library.http.builder.PostFormBuilder;
import com.melvidex.everyenjoy.library.http.builder.PostStringBuilder;
import com.melvidex.everyenjoy.library.http.callback.Callback;
import com.melvidex.everyenjoy.library.http.request.RequestCall;
import com.melvidex.everyenjoy.library.http.utils.L;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求工具：一个共用的OkHttpClient，请求在OkHttp的线程上执行，回调在主线程上送达。
 */
public class OkHttpUtils {
    /**
     * 系统属性：设置后，所有请求的协议、主机和端口都换成它给出的地址（路径和参数不变）。
     */
    private static final String KEY_API_BASE = "tenement.api.base";
    /**
     * Connect, read and write timeouts each use this value, ten seconds.
     */
    private static final long DEFAULT_MILLISECONDS = 10_000L;

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile OkHttpUtils mInstance;
    private final OkHttpClient mOkHttpClient;
    private final Handler mDelivery;

    private OkHttpUtils() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .addInterceptor(new BaseAddressInterceptor())
                .build();
        // Bound to the main looper, so every posted callback runs on the main thread in the order
        // it was posted.
        mDelivery = new Handler(Looper.getMainLooper());
    }

    public static OkHttpUtils getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpUtils();
                }
            }
        }
        return mInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * The tag set here goes into the Request and is what cancelTag compares with equals.
     */
    public static GetBuilder get(Object tag) {
        return new GetBuilder().tag(tag);
    }

    public static PostFormBuilder post(Object tag) {
        return new PostFormBuilder().tag(tag);
    }

    public static PostStringBuilder postString(Object tag) {
        return new PostStringBuilder().tag(tag);
    }

    public static OtherRequestBuilder patch(Object tag) {
        return new OtherRequestBuilder("PATCH").tag(tag);
    }

    public static OtherRequestBuilder delete(Object tag) {
        return new OtherRequestBuilder("DELETE").tag(tag);
    }

    /**
     * 当前登录会话的令牌（登录时保存的Cookie），未登录时为空串。
     */
    public static String getToken() {
        return PreferenceUtil.readString("Cookie");
    }

    /**
     * 异步执行请求：onBefore在主线程上先调用，解析在工作线程上，onResponse/onError回到主线程。
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(final RequestCall requestCall, Callback callback) {
        // A null callback is replaced by the no-op CALLBACK_DEFAULT, so the rest of execute never
        // checks for null.
        final Callback finalCallback = callback != null ? callback : Callback.CALLBACK_DEFAULT;
        // Every request delivers id 0 to its callback.
        final int id = 0;
        final Request request = requestCall.getRequest();
        // Runs at once when called on the main thread; otherwise it is posted before the call is
        // enqueued, so it still reaches the Handler ahead of any result.
        runOnMain(() -> finalCallback.onBefore(request, id));
        requestCall.getCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailResultCallback(call, e, finalCallback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A call cancelled after its response arrived still ends in onError, never in
                    // onResponse.
                    if (call.isCanceled()) {
                        sendFailResultCallback(call, new IOException("Canceled!"), finalCallback, id);
                        return;
                    }
                    // Any status outside 200–299, for example 404, becomes an IOException carrying
                    // the code.
                    if (!response.isSuccessful()) {
                        sendFailResultCallback(call, new IOException("request failed , reponse's code is : " + response.code()), finalCallback, id);
                        return;
                    }
                    // Parsing runs on OkHttp's thread; an exception it throws is caught below and
                    // sent to onError.
                    Object o = finalCallback.parseNetworkResponse(response, id);
                    sendSuccessResultCallback(o, finalCallback, id);
                } catch (Exception e) {
                    sendFailResultCallback(call, e, finalCallback, id);
                } finally {
                    // Closing the body in finally frees the connection on every path, including
                    // failures, so parseNetworkResponse must finish reading before it returns.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    /**
     * 上传进度回到主线程
     */
    public void sendProgress(final Callback<?> callback, final float progress, final long total, final int id) {
        mDelivery.post(() -> callback.inProgress(progress, total, id));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void sendFailResultCallback(final Call call, final Exception e, final Callback callback, final int id) {
        L.e("request failed : " + call.request().url() + " ; " + e);
        // The failure is logged with the request URL, then onError runs on the main thread.
        mDelivery.post(() -> callback.onError(call, e, id));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void sendSuccessResultCallback(final Object object, final Callback callback, final int id) {
        mDelivery.post(() -> callback.onResponse(object, id));
    }

    private void runOnMain(Runnable runnable) {
        // Checking the current looper avoids a post, and its delay, when already on the main
        // thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mDelivery.post(runnable);
        }
    }

    /**
     * 取消该tag下所有排队中和执行中的请求
     */
    public void cancelTag(Object tag) {
        // A null tag matches nothing, so nothing is cancelled.
        if (tag == null) {
            return;
        }
        // Both queued and running calls are checked; a cancelled call then reaches the callback
        // through onError.
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public void cancelAll() {
        // Cancels every call of the shared client, whatever its tag.
        mOkHttpClient.dispatcher().cancelAll();
    }

    /**
     * 设置了系统属性tenement.api.base时，把每个请求改发到该地址（保留路径和参数）。
     */
    private static final class BaseAddressInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // The property is read on every request, so setting or clearing it takes effect
            // without rebuilding the client.
            String base = System.getProperty(KEY_API_BASE);
            // An empty or unparseable value gives null, and the request then goes out unchanged.
            HttpUrl target = base == null || base.isEmpty() ? null : HttpUrl.parse(base);
            if (target == null) {
                return chain.proceed(request);
            }
            // Only scheme, host and port are replaced; path, query and fragment stay. A base
            // without a port gets its scheme's default port, such as 443 for https.
            HttpUrl url = request.url().newBuilder()
                    .scheme(target.scheme())
                    .host(target.host())
                    .port(target.port())
                    .build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }
}
