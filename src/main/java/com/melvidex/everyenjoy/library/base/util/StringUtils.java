/*
 * Static string checks. Three null-safe regex matches cover mobile numbers, numbers and
 * timestamps, and a password length check reports its failure reason to the user through
 * ToastUtils. The patterns are compiled once as constants and reused on every call.
 */
package com.melvidex.everyenjoy.library.base.util;

import java.util.regex.Pattern;

/**
 * 字符串校验工具
 */
public class StringUtils {

    /**
     * Eleven digits, starting with 1 and then 3 to 9. For example, 13912345678 passes, and
     * 12912345678 fails on its second digit.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Optional leading minus, then digits, then an optional fraction. "-3.5" and "42" pass, while
     * ".5", "1." and "+2" fail.
     */
    private static final Pattern NUMBER = Pattern.compile("^-?\\d+(\\.\\d+)?$");
    /**
     * Only the digit count is checked. Any 10 to 13 digit string passes, with no range check on
     * the value.
     */
    private static final Pattern TIME_STAMP = Pattern.compile("^\\d{10,13}$");

    private StringUtils() {
    }

    /**
     * null或空串时为true
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 11位大陆手机号
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * 整数或小数
     */
    public static boolean isNumber(String str) {
        return str != null && NUMBER.matcher(str).matches();
    }

    /**
     * 秒或毫秒的时间戳（10到13位数字）
     */
    public static boolean isTimeStamp(String str) {
        return str != null && TIME_STAMP.matcher(str).matches();
    }

    /**
     * 密码校验：不能为空，长度6到20位；不合格时提示原因并返回false
     */
    public static boolean isPassword(String pwd) {
        if (isEmpty(pwd)) {
            ToastUtils.showToastShort("请输入密码");
            return false;
        }
        // Length counts UTF-16 chars and both ends are allowed. "12345" fails, while "123456" and
        // a 20-char string pass.
        if (pwd.length() < 6 || pwd.length() > 20) {
            ToastUtils.showToastShort("密码长度为6~20位");
            return false;
        }
        return true;
    }
}
