/*
 * Defines the hooks that OkHttpUtils.execute calls for one request. onBefore runs first, then
 * parseNetworkResponse on a worker thread, then exactly one of onResponse or onError with the
 * parsed value or the failure.
 */
package com.melvidex.everyenjoy.library.http.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求回调：parseNetworkResponse在工作线程上解析响应，其余方法在主线程上调用。
 *
 * @param <T> 解析结果的类型
 */
public abstract class Callback<T> {

    /**
     * 请求发出前调用
     */
    public void onBefore(Request request, int id) {
    }

    /**
     * 上传进度，progress从0到1
     */
    public void inProgress(float progress, long total, int id) {
    }

    /**
     * Must read what it needs from the body before returning, since execute closes the body
     * afterwards; a thrown exception reaches onError.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /**
     * 调用方不关心结果时使用的空回调
     */
    public static final Callback CALLBACK_DEFAULT = new Callback() {
        @Override
        public Object parseNetworkResponse(Response response, int id) throws Exception {
            return null;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(Object response, int id) {
        }
    };
}
