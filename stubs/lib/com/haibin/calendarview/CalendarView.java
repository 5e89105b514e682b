// Stand-in for the CalendarView library's CalendarView: a month of days (or only the week of the
// selected day, when its CalendarLayout is shrunk), with marked days dotted, today selected at
// first, taps reported, and horizontal swipes moving a month.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends View {
    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarInterceptListener {
        /** True: the day can't be selected; a tap on it goes to onCalendarInterceptClick. */
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Map<String, Calendar> schemes = new HashMap<>();
    private final GestureDetector gestures;
    private int year;
    private int month;
    private Calendar selected;
    private boolean weekOnly;
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarSelectListener selectListener;
    private OnCalendarInterceptListener interceptListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) > Math.abs(vy)) {
                    // This moves a whole month even when only one week is shown; the CalendarView
                    // library swipes week by week in that state.
                    moveMonth(vx < 0 ? 1 : -1);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Calendar day = dayAt(e.getX(), e.getY());
                if (day != null) {
                    tap(day);
                }
                return true;
            }
        });
        scrollToCurrent();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
    }

    /** Shows today's month, with today selected. */
    public void scrollToCurrent() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        selected = day(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
        showMonth(selected.getYear(), selected.getMonth());
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    /** Marks the days of the map (keyed by Calendar.toString()). */
    public void addSchemeDate(Map<String, Calendar> map) {
        if (map != null) {
            schemes.putAll(map);
        }
        invalidate();
    }

    /** The days of the month shown. */
    public List<Calendar> getCurrentMonthCalendars() {
        List<Calendar> days = new ArrayList<>();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int count = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= count; d++) {
            days.add(day(year, month, d));
        }
        return days;
    }

    void setWeekOnly(boolean weekOnly) {
        this.weekOnly = weekOnly;
        requestLayout();
        invalidate();
    }

    private Calendar day(int y, int m, int d) {
        Calendar day = new Calendar();
        day.setYear(y);
        day.setMonth(m);
        day.setDay(d);
        Calendar marked = schemes.get(day.toString());
        if (marked != null) {
            for (Calendar.Scheme s : marked.getSchemes()) {
                day.addScheme(s);
            }
        }
        return day;
    }

    private void showMonth(int y, int m) {
        boolean changed = y != year || m != month;
        year = y;
        month = m;
        invalidate();
        if (changed && monthChangeListener != null) {
            monthChangeListener.onMonthChange(y, m);
        }
    }

    private void moveMonth(int delta) {
        int m = month + delta;
        int y = year;
        if (m > 12) {
            m = 1;
            y++;
        } else if (m < 1) {
            m = 12;
            y--;
        }
        // The selected day stays put and no select callback fires. In its default select mode, the
        // CalendarView library selects a day of the new month and reports it with isClick false.
        showMonth(y, m);
    }

    private void tap(Calendar day) {
        if (interceptListener != null && interceptListener.onCalendarIntercept(day)) {
            interceptListener.onCalendarInterceptClick(day, true);
            return;
        }
        selected = day;
        invalidate();
        if (selectListener != null) {
            // This view has no date range, so onCalendarOutOfRange is never called; the
            // CalendarView library calls it for taps outside its minimum and maximum dates.
            selectListener.onCalendarSelect(day, true);
        }
    }

    /** Blank cells before the 1st (weeks start on Sunday). */
    private int leading() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int firstRowShown() {
        if (!weekOnly || selected == null || selected.getYear() != year || selected.getMonth() != month) {
            return 0;
        }
        return (leading() + selected.getDay() - 1) / 7;
    }

    private int rows() {
        int cells = leading() + getCurrentMonthCalendars().size();
        // Gives only the weeks the month needs, with blank cells around it. By default, the
        // CalendarView library always shows six rows, filled with days of the neighbouring months.
        return weekOnly ? 1 : (cells + 6) / 7;
    }

    private float rowHeight() {
        return 44 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (rowHeight() * rows());
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    private Calendar dayAt(float x, float y) {
        int col = (int) (x / (getWidth() / 7f));
        int row = (int) (y / rowHeight()) + firstRowShown();
        int d = row * 7 + col - leading() + 1;
        List<Calendar> days = getCurrentMonthCalendars();
        return d >= 1 && d <= days.size() && col < 7 ? days.get(d - 1) : null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getWidth() / 7f;
        float rh = rowHeight();
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        int first = firstRowShown();
        List<Calendar> days = getCurrentMonthCalendars();
        for (Calendar day : days) {
            int index = leading() + day.getDay() - 1;
            int row = index / 7 - first;
            if (row < 0 || row >= rows()) {
                continue;
            }
            float cx = (index % 7) * cell + cell / 2;
            float cy = row * rh + rh / 2;
            if (day.equals(selected)) {
                paint.setColor(0xff3f8cff);
                canvas.drawCircle(cx, cy, Math.min(cell, rh) / 2.4f, paint);
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(day.isCurrentDay() ? 0xff3f8cff : Color.DKGRAY);
            }
            canvas.drawText(String.valueOf(day.getDay()), cx, cy + paint.getTextSize() / 3, paint);
            if (day.hasScheme()) {
                paint.setColor(0xffff6666);
                canvas.drawCircle(cx, cy + rh / 3, 3 * getResources().getDisplayMetrics().density, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
