/*
 * Callback for QR image creation: worker threads call onSuccess or onError, which post onComplete
 * or onFailed onto the main looper, so subclasses can update the UI directly.
 */
package com.melvidex.everyenjoy.library.util.qr;

import android.os.Handler;
import android.os.Looper;

/**
 * 二维码生成监听
 */
public abstract class OnQrCreateListener {

    /**
     * 创建成功
     *
     * @param path 二维码文件路径
     */
    public abstract void onComplete(String path);

    /**
     * 创建失败
     */
    public abstract void onFailed();


    public void onSuccess(final String path) {
        // 切换到主线程回调
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onComplete(path);
            }
        });
    }

    /**
     * Same main-thread hop as onSuccess, for the failure path.
     */
    public void onError() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onFailed();
            }
        });
    }
}
