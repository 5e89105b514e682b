/*
 * Wraps RxJava so callers supply one listener that holds the background work and both outcomes.
 * run subscribes at once and drops the subscription, so the work cannot be cancelled and keeps a
 * reference to the listener until it ends.
 */
package com.melvidex.everyenjoy.tenement.util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 在后台线程执行耗时任务，结果回到主线程
 */
public class RxJavaUtil {

    /**
     * doInBackground 在 IO 线程执行；其结果交给主线程的 onFinish，抛出的异常交给主线程的 onError
     */
    public static <T> void run(final OnRxAndroidListener<T> listener) {
        Observable.fromCallable(listener::doInBackground)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onFinish, listener::onError);
    }

    public interface OnRxAndroidListener<T> {
        /**
         * 后台执行，返回值不能为 null
         */
        T doInBackground() throws Exception;

        void onFinish(T result);

        void onError(Throwable e);
    }
}
