// Stand-in for the jeek calendar library's DateUtils: times as text.
package com.jeek.calendar.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /** A time in milliseconds in the given pattern; null or "" means "yyyy-MM-dd HH:mm:ss". */
    public static String timeStamp2Date(long millis, String format) {
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(millis));
    }

    /** A duration in milliseconds as hours, minutes and seconds, e.g. "1:05:09" or "5:09". */
    public static String millisToStr(long millis) {
        long seconds = Math.max(millis, 0) / 1000;
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%d:%02d", m, s);
    }
}
