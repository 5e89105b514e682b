/*
 * Turns chart x values into date labels. Each value plus startValue counts minutes, or days when
 * isKW is set, after the startTimeStamp base in seconds. The label pattern depends on the label
 * formatted just before, held in oldTime and oldValue, so the output depends on the order in which
 * the chart asks for labels.
 */
package com.melvidex.everyenjoy.tenement.widget.gba;

import com.melvidex.everyenjoy.library.base.util.Trace;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeAxisFormatter implements IAxisValueFormatter {

    private int startValue;
    /**
     * Value and time in ms of the previous label; 0 means there is none yet.
     */
    private float oldValue;
    private float oldTime;
    private boolean isKW;

    public TimeAxisFormatter(int startValue) {

        this.startValue = startValue;
    }

    public TimeAxisFormatter(int startValue,boolean isKW) {
        this.startValue = startValue;
        this.isKW = isKW;
    }

    public static final long startTimeStamp = 1535731200L;

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // A fractional x is cut to a whole unit, so 30.9 gets the same label as 30.
        int valueInt = (int) value;

        // Example in minute mode: value 30 and startValue 0 give (startTimeStamp + 1800) × 1000
        // ms.
        long originalTimestamp = new BigDecimal((startTimeStamp + (valueInt + startValue) * ((isKW)? (60*24) : 1 ) * 60 ) * 1000 ).setScale(0,RoundingMode.HALF_UP).longValue();
        Trace.e("TimeFormatter startValue : " + startValue);
        Trace.e("TimeFormatter value : " + valueInt);
        Trace.e("TimeFormatter time : " + originalTimestamp);
        String pattern = "MM-dd";
        Date date = new Date(originalTimestamp);
        // The first label shows month, day and time in minute mode, and month and day only in day
        // mode.
        if(oldTime != 0) {
            //日期相同
            Calendar labelCalendar = Calendar.getInstance();
            labelCalendar.setTime(new Date(originalTimestamp));
            Calendar previousCalendar = Calendar.getInstance();
            previousCalendar.setTime(new Date((long) oldTime));
            int labelDayOfYear = labelCalendar.get(Calendar.DAY_OF_YEAR);
            int previousDayOfYear = previousCalendar.get(Calendar.DAY_OF_YEAR);
            // Only the day of year is compared, so the same date in different years also counts as
            // the same day.
            if (labelDayOfYear == previousDayOfYear) {
                pattern = "HH:mm";
            } else {
                // In minute mode a label on a new day keeps the time when the previous value is 0
                // or less than 900 units back. For example, 600 then 1000 gives "MM-dd HH:mm",
                // while 600 then 1500 gives "MM-dd".
                if (!isKW && (oldValue == 0 || !(value - oldValue >= 15 * 60))) {
                    pattern = "MM-dd HH:mm";
                } else {
                    pattern = "MM-dd";
                }
            }
        }else {
            if(!isKW) {
                pattern = "MM-dd HH:mm";
            }
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern,Locale.SIMPLIFIED_CHINESE);
        oldTime = originalTimestamp;
        oldValue = value;
        return sdf.format(date);


    }

}
