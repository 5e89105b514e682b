/*
 * Image view that draws numbered pin markers over its image for a list of route points. onDraw
 * draws the image first, then drawPoints reads each point's left and top as percentages of the
 * view's measured width and height. Each point becomes a partial circle, a triangle whose tip sits
 * on the point, and the point's 1-based index in list order. setPoints only stores the list, which
 * is read on the next draw.
 */
package com.melvidex.everyenjoy.tenement.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.melvidex.everyenjoy.tenement.model.repairs.MyRouteData;

import java.util.List;

public class MyRoutePointView extends AppCompatImageView {

    private List<MyRouteData> points;

    public MyRoutePointView(final Context context) {
        super(context);
    }

    public MyRoutePointView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRoutePointView(final Context context, @Nullable final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        drawPoints(canvas, getMeasuredWidth(), getMeasuredHeight());
    }

    private void drawPoints(Canvas canvas, int w, int h) {
        Paint mCirclePaint = new Paint();
        mCirclePaint.setColor(Color.parseColor("#66ff0000"));
        mCirclePaint.setStyle(Paint.Style.FILL);
        Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        // Sizes scale with the width: the text size is w/25 and the circle radius is w/30, both
        // using integer division.
        textPaint.setTextSize(w / 25);
        if (points != null && points.size() > 0) {
            int index = 1;
            for (MyRouteData d : points) {
                int radius = w / 30;
                int dashHeight = (int) (1.5 * radius);
                // For example, w 600, h 400, left 50 and top 25 give radius 20, dashHeight 30,
                // centre x 300 and centre y 100 - 30 = 70. The triangle tip at 70 + 30 = 100 then
                // lands on the point's 25% height.
                int circleCenterWidth = d.getLeft() * w / 100;
                int circleCenterHeight = d.getTop() * h / 100 - dashHeight;

                //画圆圈，这里用椭圆替代，弧长约等于0.75个圆
                RectF rectF = new RectF(circleCenterWidth - radius, circleCenterHeight - radius, circleCenterWidth + radius, circleCenterHeight + radius);
                // Starting at 134.5° and sweeping 271° ends at 45.5°, which leaves a gap of about
                // 89° at the bottom, around 90°, where the triangle is drawn.
                canvas.drawArc(rectF, 134.5f, 271f, false, mCirclePaint);

                //画圆圈下方的三角
                mCirclePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
                double sin = getSin(45f);
                Path mPath = new Path();
                // The triangle's base corners lie on the circle 45° to each side of straight down.
                // With sin 45° ≈ 0.707 and radius 20, each corner is about 14 px across and 14 px
                // down from the centre.
                mPath.moveTo(circleCenterWidth - (float) (sin * radius), circleCenterHeight + (float) (sin * radius));
                mPath.lineTo((float) (sin * radius) + circleCenterWidth, circleCenterHeight + (float) (sin * radius));
                mPath.lineTo(circleCenterWidth, circleCenterHeight + dashHeight);
                mPath.close();
                canvas.drawPath(mPath, mCirclePaint);

                //画数字
                Rect rect = new Rect();
                textPaint.getTextBounds(String.valueOf(index), 0, String.valueOf(index).length(), rect);
                // The y position adds half the height of the text bounds to the circle centre, so
                // the number sits near the middle of the circle.
                canvas.drawText(String.valueOf(index), circleCenterWidth - (textPaint.measureText(String.valueOf(index + 1)) / 2), circleCenterHeight + rect.height() / 2, textPaint);
                index++;
            }
        }
    }

    private double getSin(double radAlgen) {
        return Math.sin(Math.toRadians(radAlgen));
    }

    public void setPoints(List<MyRouteData> points) {
        this.points = points;
    }
}
