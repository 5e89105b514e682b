package com.melvidex.everyenjoy.library.base.util;

import android.view.Gravity;

/**
 * Toast工具
 */
public class ToastUtils {

    /**
     * 显示提示（Toast）
     *
     * @param content 提示内容
     */
    public static void showToastLong(String content) {
        // The Long and Short variants make the same show call, so how long the toast stays is left
        // to the toast library.
        com.hjq.toast.ToastUtils.show(content);
    }

    /**
     * 显示提示（Toast）
     *
     * @param content 提示内容
     */
    public static void showToastShort(String content) {
        com.hjq.toast.ToastUtils.show(content);
    }

    /**
     * 显示提示（Toast）
     *
     * @param textId 内容来自id
     */
    public static void showToastShort(int textId) {
        com.hjq.toast.ToastUtils.show(textId);
    }

    /**
     * 显示提示（Toast）
     *
     * @param textId 提示内容
     */
    public static void showToastLong(int textId) {
        com.hjq.toast.ToastUtils.show(textId);
    }

    /**
     * 显示提示（Toast）
     * 显示在屏幕正中心
     *
     * @param content 提示内容
     */
    public static void showToastGravityCenter(String content) {
        // Gravity is set on the library's shared settings, so later toasts from this class can
        // also appear centered.
        com.hjq.toast.ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        com.hjq.toast.ToastUtils.show(content);
    }

}
