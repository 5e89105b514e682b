/*
 * Lets the user pick a date, and when withTime is set a time of day too, through two chained
 * system dialogs that both write into one shared Calendar. show seeds the Calendar from the last
 * pick or the current time. The date callback stores year, month and day, then either opens the
 * time dialog or sets the time to midnight. onPicked raises the result to minDate if needed,
 * records timeMillis and passes the formatted text to the listener.
 */
package com.melvidex.everyenjoy.tenement.widget.date;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期（可带时间）选择：先选日期，withTime 为 true 时再选时间，选完回调格式化后的文字，
 * 所选时间的毫秒值由 {@link #getTimeMillis()} 取得（未选时为 0）。
 */
public class MyDatePickerDialog {
    private final Context context;
    private final boolean withTime;
    /**
     * Shared by show and both dialog callbacks; it holds the value being built until onPicked
     * reads it.
     */
    private final Calendar calendar = Calendar.getInstance(Locale.SIMPLIFIED_CHINESE);
    private OnMyDatePickerListener listener;
    /**
     * Any value not above 0, including the default -1, means no lower bound, because show and
     * onPicked both test minDate > 0.
     */
    private long minDate = -1;
    /**
     * Stays 0 until the first pick; after that, show reopens the dialogs on this value.
     */
    private long timeMillis;

    public MyDatePickerDialog(Context context, boolean withTime) {
        this.context = context;
        this.withTime = withTime;
    }

    public void setListener(OnMyDatePickerListener listener) {
        this.listener = listener;
    }

    /**
     * 最小可选日期
     */
    public void setMinDate(long minDate) {
        this.minDate = minDate;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public void show() {
        // Reopening starts from the previous choice rather than today, so repeated edits keep
        // their context.
        if (timeMillis > 0) {
            calendar.setTimeInMillis(timeMillis);
        } else {
            calendar.setTimeInMillis(System.currentTimeMillis());
        }
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            if (withTime) {
                // Opens only after a date is confirmed, starting at the Calendar's current hour
                // and minute in 24-hour mode (the true argument).
                new TimePickerDialog(context, (timeView, hourOfDay, minute) -> {
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    onPicked("yyyy-MM-dd HH:mm");
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            } else {
                // A date-only pick is set to midnight, so timeMillis is the start of the chosen
                // day.
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                onPicked("yyyy-MM-dd");
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The picker can only block whole earlier days; onPicked handles times earlier than
        // minDate on the minimum day itself.
        if (minDate > 0) {
            dialog.getDatePicker().setMinDate(minDate);
        }
        dialog.show();
    }

    private void onPicked(String pattern) {
        // 选的时间早于最小可选时间时取最小时间
        if (minDate > 0 && calendar.getTimeInMillis() < minDate) {
            calendar.setTimeInMillis(minDate);
        }
        timeMillis = calendar.getTimeInMillis();
        if (listener != null) {
            // Formatted after the clamp, so the text always matches timeMillis.
            listener.onDatePicker(new SimpleDateFormat(pattern, Locale.SIMPLIFIED_CHINESE).format(calendar.getTime()));
        }
    }

    public interface OnMyDatePickerListener {
        void onDatePicker(String formatDate);
    }
}
