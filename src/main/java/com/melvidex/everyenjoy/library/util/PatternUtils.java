/*
 * Checks strings against three fixed patterns: digits only, a mainland-style mobile number, and a
 * non-negative amount with at most two decimals. The patterns are compiled once and shared.
 */
package com.melvidex.everyenjoy.library.util;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class PatternUtils {

    /**
     * Digits only, so no sign, decimal point or spaces are allowed: "-1" and "1.0" fail.
     */
    private static final Pattern NUMBER = Pattern.compile("^[0-9]+$");
    /**
     * 11 位手机号，1 开头，第二位 3-9
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * 非负数，最多两位小数，如 0、12、3.5、0.01
     */
    private static final Pattern POSITIVE_TWO_DECIMALS = Pattern.compile("^(0|[1-9]\\d*)(\\.\\d{1,2})?$");

    /**
     * 是否全为数字；null 或空串为 false
     */
    public static boolean isNumber(String str) {
        // Unlike the two checks below, this one does not trim, so " 12" is rejected.
        return str != null && NUMBER.matcher(str).matches();
    }

    /**
     * 是否为手机号
     */
    public static boolean isMobile(String str) {
        return str != null && MOBILE.matcher(str.trim()).matches();
    }

    /**
     * 是否为最多两位小数的非负金额
     */
    public static boolean isPositiveTwoDecimals(String str) {
        return str != null && POSITIVE_TWO_DECIMALS.matcher(str.trim()).matches();
    }
}
