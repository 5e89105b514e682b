/*
 * Checks whether a string taken from a device name is made only of ASCII digits.
 */
package com.dorvator.ble.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Pattern checks on strings read from device names.
 */
public class PatternUtils {
    private static final Pattern NUMBER = Pattern.compile("[0-9]+");

    /**
     * Null and empty give false. matches() needs the whole string to be digits, so 12a fails while
     * 0012 passes.
     */
    public static boolean isNumber(String str) {
        return !TextUtils.isEmpty(str) && NUMBER.matcher(str).matches();
    }
}
