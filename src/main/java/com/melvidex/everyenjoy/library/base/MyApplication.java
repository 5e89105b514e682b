/*
 * Application subclass that keeps the application context in a static field once onCreate runs,
 * then starts the Trace log and the toast library with this application.
 */
package com.melvidex.everyenjoy.library.base;

import android.app.Application;
import android.content.Context;

import com.melvidex.everyenjoy.library.base.util.Trace;

/**
 * 库的Application基类：保存应用上下文，并初始化日志和Toast。
 */
public class MyApplication extends Application {

    private static Context sAppContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = getApplicationContext();
        Trace.init(this);
        com.hjq.toast.ToastUtils.init(this);
    }

    /**
     * 应用上下文，onCreate之后可用
     */
    public static Context getAppContext() {
        return sAppContext;
    }
}
