/*
 * Draws a watermark onto a mutable copy of a photo. All sizes derive from one unit, a hundredth of
 * the shorter side. The optional text lines are stacked upward from the bottom-left corner. The
 * large bold time and the date with weekday sit above them, with a yellow bar between, and the
 * logo, when given, goes on top. addLine drops empty texts, and newTextPaint gives every text the
 * same shadowed white style.
 */
package com.melvidex.everyenjoy.library.localimage.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 照片水印：在照片左下角画上当前时间、日期星期，以及小区（保养类型）、员工、天气、地址、经纬度和小区 logo。
 */
public class PhotoMarkUtil {

    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * Returns a marked copy of bitmap (the source is left untouched), or null when bitmap is null.
     * Empty texts are left out; logo may be null.
     */
    public static Bitmap addTimeOnPhotoByCalendar(Bitmap bitmap, Bitmap logo, String name, String staffName,
                                                  String weather, String address, String latLng) {
        if (bitmap == null) {
            return null;
        }
        // Canvas needs a mutable bitmap, hence the ARGB_8888 copy; a failed copy returns null.
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (result == null) {
            return null;
        }
        Canvas canvas = new Canvas(result);
        int width = result.getWidth();
        int height = result.getHeight();
        // sizes follow the shorter side, so portrait and landscape shots look alike
        float unit = Math.min(width, height) / 100f;
        float margin = unit * 3;

        Calendar calendar = Calendar.getInstance();
        String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(calendar.getTime());
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, hence the -1 when indexing
        // WEEK_DAYS.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime())
                + " " + WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];

        List<String> lines = new ArrayList<>();
        addLine(lines, name);
        addLine(lines, staffName);
        addLine(lines, weather);
        addLine(lines, address);
        addLine(lines, latLng);

        Paint timePaint = newTextPaint(unit * 9, true);
        Paint datePaint = newTextPaint(unit * 3.6f, false);
        Paint linePaint = newTextPaint(unit * 3.2f, false);

        // lay out from the bottom up
        float y = height - margin;
        // Drawing the last line first, at the bottom, leaves name on top, so the lines read in the
        // order they were added.
        for (int i = lines.size() - 1; i >= 0; i--) {
            canvas.drawText(lines.get(i), margin, y, linePaint);
            // Lines are 1.3 text sizes apart: 124.8 px with 96 px text.
            y -= linePaint.getTextSize() * 1.3f;
        }
        // One extra unit of gap separates the time from the text lines below it.
        y -= unit;
        float timeBaseline = y;
        canvas.drawText(time, margin, timeBaseline, timePaint);
        float timeWidth = timePaint.measureText(time);

        // a bar between the time and the date
        Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setColor(Color.parseColor("#FFC107"));
        float barLeft = margin + timeWidth + unit * 1.5f;
        // Three quarters of the time's text size above the baseline roughly matches the digits'
        // height, so the bar spans them.
        float barTop = timeBaseline - timePaint.getTextSize() * 0.75f;
        canvas.drawRect(new RectF(barLeft, barTop, barLeft + unit * 0.8f, timeBaseline), barPaint);
        canvas.drawText(date, barLeft + unit * 2.3f, timeBaseline - unit, datePaint);

        if (logo != null && !logo.isRecycled()) {
            float logoHeight = timePaint.getTextSize();
            // The logo is scaled to the time's text size in height with its aspect kept; Math.max
            // avoids dividing by zero.
            float logoWidth = logoHeight * logo.getWidth() / Math.max(1, logo.getHeight());
            float logoTop = barTop - logoHeight - unit * 2;
            canvas.drawBitmap(logo, null, new RectF(margin, logoTop, margin + logoWidth, logoTop + logoHeight),
                    new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        }
        return result;
    }

    private static void addLine(List<String> lines, String text) {
        if (!TextUtils.isEmpty(text)) {
            lines.add(text);
        }
    }

    private static Paint newTextPaint(float textSize, boolean bold) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        paint.setFakeBoldText(bold);
        // The half-transparent black shadow, a tenth of the text size wide, keeps white text
        // readable on light photos.
        paint.setShadowLayer(textSize / 10f, 1, 1, Color.parseColor("#80000000"));
        return paint;
    }
}
