/*
 * Static string helper; isEmpty treats a string made only of spaces as non-empty.
 */
package com.melvidex.everyenjoy.library.base.util;

/**
 * 通用工具
 */
public class CommonUtils {

    private CommonUtils() {
    }

    /**
     * null或空串时为true
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
