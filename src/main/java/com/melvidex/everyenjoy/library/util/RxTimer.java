/*
 * Runs a repeating callback on the main thread with RxJava. interval creates one subscription and
 * keeps it in mDisposable, and cancel disposes it. Each instance runs at most one timer, and it
 * keeps firing until cancel is called.
 */
package com.melvidex.everyenjoy.library.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * RxJava 定时器：按固定间隔在主线程回调，cancel 停止。
 */
public class RxTimer {

    private Disposable mDisposable;

    /**
     * Calls action on the main thread every `milliseconds`, first after one interval, with the
     * tick count 0, 1, 2 and so on. A running timer of this instance is cancelled first.
     */
    public void interval(long milliseconds, RxAction action) {
        // Cancelling first means a second call restarts the timer instead of adding another one.
        cancel();
        // Observable.interval ticks on RxJava's computation scheduler; observeOn moves each
        // callback to the main thread.
        mDisposable = Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(number -> {
                    if (action != null) {
                        action.action(number);
                    }
                });
    }

    /**
     * 取消定时
     */
    public void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // Clearing the field makes repeated cancel calls and later restarts harmless.
        mDisposable = null;
    }

    public interface RxAction {
        void action(long number);
    }
}
