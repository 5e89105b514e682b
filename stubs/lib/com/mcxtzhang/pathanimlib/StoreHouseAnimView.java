// Stand-in for the path-animation library's StoreHouseAnimView: draws a path in a background
// colour and, while animated, a segment of it in the foreground colour running round it.
package com.mcxtzhang.pathanimlib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class StoreHouseAnimView extends View {
    /** The whole path. */
    protected Path mSourcePath;
    /** The part drawn in the foreground colour. */
    protected Path mAnimPath;
    protected Paint mPaint;
    private int mColorBg = Color.GRAY;
    private int mColorFg = Color.WHITE;
    private float mPathMaxLength = 1500;
    private ValueAnimator mAnimator;

    public StoreHouseAnimView(Context context) {
        this(context, null);
    }

    public StoreHouseAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoreHouseAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4);
    }

    public StoreHouseAnimView setSourcePath(Path sourcePath) {
        mSourcePath = sourcePath;
        mAnimPath = new Path();
        invalidate();
        return this;
    }

    /** The length of the running segment. */
    public StoreHouseAnimView setPathMaxLength(float length) {
        mPathMaxLength = length;
        return this;
    }

    public StoreHouseAnimView setColorFg(int color) {
        mColorFg = color;
        return this;
    }

    public StoreHouseAnimView setColorBg(int color) {
        mColorBg = color;
        return this;
    }

    public Paint getPaint() {
        return mPaint;
    }

    public void startAnim() {
        stopAnim();
        if (mSourcePath == null) {
            return;
        }
        final PathMeasure measure = new PathMeasure(mSourcePath, false);
        float total = 0;
        do {
            total += measure.getLength();
        } while (measure.nextContour());
        final float length = Math.max(total, 1);
        mAnimator = ValueAnimator.ofFloat(0, length);
        mAnimator.setDuration(1500);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(a -> {
            float end = (float) a.getAnimatedValue();
            float start = Math.max(0, end - mPathMaxLength);
            Path part = new Path();
            PathMeasure m = new PathMeasure(mSourcePath, false);
            float offset = 0;
            do {
                float len = m.getLength();
                float s = Math.max(start - offset, 0);
                float e = Math.min(end - offset, len);
                if (e > s) {
                    m.getSegment(s, e, part, true);
                }
                offset += len;
            } while (m.nextContour());
            mAnimPath = part;
            invalidate();
        });
        mAnimator.start();
    }

    public void stopAnim() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mAnimPath = new Path();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnim();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mSourcePath == null) {
            return;
        }
        int color = mPaint.getColor();
        mPaint.setColor(mColorBg);
        canvas.drawPath(mSourcePath, mPaint);
        if (mAnimPath != null) {
            mPaint.setColor(mColorFg);
            canvas.drawPath(mAnimPath, mPaint);
        }
        mPaint.setColor(color);
    }
}
