// Stand-in for the whiteboard library's TimeUtils: time stamps as text, and comparing dates.
package com.yinghe.whiteboardlib.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    private static final String DAY = "yyyy-MM-dd";

    /** Now, as text fit for a file name, e.g. "20200305_140709". */
    public static String getNowTimeString() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
    }

    /** The day of a time in milliseconds, e.g. "2020-03-05". */
    public static String formatStepDate(long timeMillis) {
        return new SimpleDateFormat(DAY, Locale.getDefault()).format(new Date(timeMillis));
    }

    /**
     * Compares two days given as formatStepDate gives them: 1 when endTime is before startTime,
     * 2 when they are the same day, 3 when endTime is later; 0 when either can't be read.
     */
    public static int getTimeCompareSize(String startTime, String endTime) {
        SimpleDateFormat format = new SimpleDateFormat(DAY, Locale.getDefault());
        try {
            Date start = format.parse(startTime);
            Date end = format.parse(endTime);
            int c = end.compareTo(start);
            return c < 0 ? 1 : c == 0 ? 2 : 3;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
