/*
 * Reads and writes single values in one private SharedPreferences file, fetched from the
 * application context on every call. Each write opens an editor, stores one key and commits
 * synchronously, so the call blocks until the value is written; the boolean result is ignored.
 * Reads return a fixed default for an absent key: an empty string, 0, 0L or false. The overloads
 * that take a default return that value instead. Reading a key with a getter of a different type
 * than it was stored with throws ClassCastException.
 */
package com.melvidex.everyenjoy.library.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.melvidex.everyenjoy.library.base.MyApplication;

/**
 * 偏好工具
 */

public class PreferenceUtil {
    public static void write(String key, String value) {
        // commit() writes to disk on the calling thread. Frequent writes from the main thread
        // therefore block it for each disk write.
        MyApplication.getAppContext().getSharedPreferences("awhh.everyenjoy", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static void write(String key, int value) {
        MyApplication.getAppContext().getSharedPreferences("awhh.everyenjoy", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    public static void write(String key, long value) {
        MyApplication.getAppContext().getSharedPreferences("awhh.everyenjoy", Context.MODE_PRIVATE).edit().putLong(key, value).commit();
    }

    public static void write(String key, float value) {
        MyApplication.getAppContext().getSharedPreferences("awhh.everyenjoy", Context.MODE_PRIVATE).edit().putFloat(key, value).commit();
    }

    /**
     * The Boolean parameter is unboxed when passed to putBoolean, so a null argument throws
     * NullPointerException.
     */
    public static void write(String key, Boolean value) {
        MyApplication.getAppContext().getSharedPreferences("awhh.everyenjoy", Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    public static String readString(String key) {
        SharedPreferences prefs = MyApplication.getAppContext().getSharedPreferences("awhh.everyenjoy", Context.MODE_PRIVATE);
        // An absent key returns the empty string, so callers cannot tell a missing value from a
        // stored empty one.
        return prefs.getString(key, "");
    }

    public static int readInt(String key) {
        SharedPreferences prefs = MyApplication.getAppContext().getSharedPreferences("awhh.everyenjoy", Context.MODE_PRIVATE);
        // An absent key returns 0, just like a stored 0. Use the overload with a default when the
        // two cases must be told apart.
        return prefs.getInt(key, 0);
    }

    public static int readInt(String key, int defaultValue) {
        SharedPreferences prefs = MyApplication.getAppContext().getSharedPreferences("awhh.everyenjoy", Context.MODE_PRIVATE);
        return prefs.getInt(key, defaultValue);
    }

    public static long readLong(String key) {
        SharedPreferences prefs = MyApplication.getAppContext().getSharedPreferences("awhh.everyenjoy", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0L);
    }

    /**
     * The caller's default comes back only when the key is absent.
     */
    public static float readFloat(String key, float defValue) {
        SharedPreferences prefs = MyApplication.getAppContext().getSharedPreferences("awhh.everyenjoy", Context.MODE_PRIVATE);
        return prefs.getFloat(key, defValue);
    }

    /**
     * The primitive result is boxed, so this Boolean is never null.
     */
    public static Boolean readBoolean(String key) {
        SharedPreferences prefs = MyApplication.getAppContext().getSharedPreferences("awhh.everyenjoy", Context.MODE_PRIVATE);
        return prefs.getBoolean(key, false);
    }

    public static Boolean readBoolean(String key, boolean defValue) {
        SharedPreferences prefs = MyApplication.getAppContext().getSharedPreferences("awhh.everyenjoy", Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defValue);
    }

    /**
     * Removing an absent key changes nothing but still commits synchronously.
     */
    public static void remove(String key) {
        MyApplication.getAppContext().getSharedPreferences("awhh.everyenjoy", Context.MODE_PRIVATE)
                .edit().remove(key).commit();
    }
}
