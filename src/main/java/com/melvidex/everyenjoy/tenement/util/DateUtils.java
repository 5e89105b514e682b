/*
 * Turns epoch-millisecond timestamps into display strings with SimpleDateFormat in the simplified
 * Chinese locale. Each method builds a new formatter, stores it in the shared static sf field, and
 * formats with it. The topic and repair formats are fixed to GMT+8, and the others use the
 * device's default time zone.
 */
package com.melvidex.everyenjoy.tenement.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    private static SimpleDateFormat sf;

    /**
     * A string that is not a number, or a value of 0 or below, gives "" instead of a formatted
     * date. So the epoch itself is never formatted by this overload.
     */
    public static String getDateToString(String time, String pattern) {
        long timeNumber = -1L;
        try {

            timeNumber = Long.parseLong(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (timeNumber > 0) {
            return getDateToString(timeNumber, pattern);
        }
        else return "";
    }

    public static String getDateToString(long time, String pattern) {
        Date d = new Date(time);
        sf = new SimpleDateFormat(pattern, Locale.SIMPLIFIED_CHINESE);
        return sf.format(d);
    }

    public static String getDateToString(long time) {
        Date d = new Date(time);
        sf = new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE);
        return sf.format(d);
    }

    public static String getDateToStringInfo(long time) {
        Date d = new Date(time);
        sf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.SIMPLIFIED_CHINESE);
        return sf.format(d);
    }

    /**
     * 显示为 月日 小时：分钟，月份去掉前导0
     * @param time
     * @return
     */
    public static String getPlotNoticeTimeStr(long time) {
        Date d = new Date(time);
        String temp = "";
        sf = new SimpleDateFormat("MM月dd日 HH:mm", Locale.SIMPLIFIED_CHINESE);
        temp = sf.format(d);
        // Only the month's leading zero is removed, because just the first character is checked.
        // The day keeps its leading zero.
        if (temp.startsWith("0")) // 当传入时间为<xx月xx日 xx:xx> 这种时，
            // 当为1月时，显示1月，而不显示01月的时间
            return temp.substring(1, temp.length());
        else
            return temp;
    }

    public static String getTopicTimeStr(long time) {
        Date d = new Date(time);
        sf = new SimpleDateFormat("MM/dd HH:mm", Locale.SIMPLIFIED_CHINESE);
        // Fixed to GMT+8, so the shown time does not follow the device's time zone.
        sf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return sf.format(d);
    }

    public static String getRepairTimeStr(long time) {
        Date d = new Date(time);
        // Uses a two-digit year, unlike the other formats.
        sf = new SimpleDateFormat("yy/MM/dd HH:mm", Locale.SIMPLIFIED_CHINESE);
        sf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return sf.format(d);
    }

    public static void getDateByString(String timeString){

    }

}
