/*
 * Thin wrappers over Android Log. Every message passes through String.valueOf, so a null message
 * is logged as the text null instead of failing.
 */
package com.dorvator.ble.util;

import android.util.Log;

/**
 * Log output of the door code.
 */
public class LogUtil {
    private static final String TAG = "BleDoor";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
