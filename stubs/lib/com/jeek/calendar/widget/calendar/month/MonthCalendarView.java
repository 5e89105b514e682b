// Stand-in for the jeek calendar library's MonthCalendarView: the days of the current month in a
// grid (weeks start on Sunday), today highlighted.
package com.jeek.calendar.widget.calendar.month;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;

public class MonthCalendarView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MonthCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (6 * 44 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Calendar c = Calendar.getInstance();
        int today = c.get(Calendar.DAY_OF_MONTH);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        int lead = c.get(Calendar.DAY_OF_WEEK) - 1;
        float cell = getWidth() / 7f;
        float row = getHeight() / 6f;
        for (int d = 1; d <= days; d++) {
            int i = lead + d - 1;
            paint.setColor(d == today ? 0xff3f8cff : Color.DKGRAY);
            canvas.drawText(String.valueOf(d), (i % 7) * cell + cell / 2, (i / 7) * row + row / 2 + paint.getTextSize() / 3, paint);
        }
    }
}
