/*
 * Signature pad. The stroke in progress is kept in a Path and drawn live; when the finger lifts,
 * the stroke is painted into a backing bitmap and the path is cleared. onDraw shows the bitmap
 * plus the live path. save writes the bitmap as PNG and can first trim it to the bounding box of
 * drawn pixels plus a margin.
 */
package com.melvidex.everyenjoy.tenement.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 签名板：手指划过的轨迹画成线，可清空、可保存为 PNG
 */
public class LinePathView extends View {
    private final Paint mPaint = new Paint();
    private final Path mPath = new Path();
    /**
     * Holds every finished stroke. It is created in onSizeChanged, so it stays null until the view
     * has a non-zero size, and each resize replaces it with a new blank bitmap.
     */
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private float mLastX;
    private float mLastY;
    /**
     * 是否已经签名
     */
    private boolean isTouched = false;

    public LinePathView(Context context) {
        this(context, null);
    }

    public LinePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeWidth(10);
        mPaint.setColor(Color.BLACK);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
        // The bitmap holds finished strokes and the path holds only the stroke being drawn.
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = x;
                mLastY = y;
                mPath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Curves to the midpoint between the previous and current points, using the
                // previous point as control, to smooth the line. Example: last point (0,0) and
                // current (10,20) give control (0,0) and end (5,10).
                mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                mLastX = x;
                mLastY = y;
                isTouched = true;
                break;
            case MotionEvent.ACTION_UP:
                if (mCanvas != null) {
                    // The finished stroke is committed to the bitmap before the path is reset,
                    // otherwise it would disappear from the screen and from save.
                    mCanvas.drawPath(mPath, mPaint);
                }
                mPath.reset();
                break;
            default:
                break;
        }
        // Returning true keeps the following MOVE and UP events coming to this view.
        invalidate();
        return true;
    }

    /**
     * 清空签名
     */
    public void clear() {
        if (mBitmap != null) {
            mBitmap.eraseColor(Color.TRANSPARENT);
        }
        mPath.reset();
        isTouched = false;
        invalidate();
    }

    public boolean getTouched() {
        return isTouched;
    }

    /**
     * 保存签名为 PNG
     *
     * @param path       文件路径
     * @param clearBlank 是否裁掉四周空白
     * @param blank      裁剪后保留的边距
     */
    public void save(String path, boolean clearBlank, int blank) throws IOException {
        if (mBitmap == null) {
            throw new IOException("sign view has no content");
        }
        // When clearBlank is false, the full view-sized bitmap is written, transparent areas
        // included.
        Bitmap bitmap = clearBlank ? clearBlank(mBitmap, blank) : mBitmap;
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 does not affect the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        }
    }

    /**
     * 裁掉透明的四周，保留 blank 像素边距
     */
    private Bitmap clearBlank(Bitmap bp, int blank) {
        int width = bp.getWidth();
        int height = bp.getHeight();
        // The bounds start inverted (left at width, right at -1), so the first opaque pixel sets
        // all four bounds.
        int left = width, top = height, right = -1, bottom = -1;
        int[] pixels = new int[width];
        for (int y = 0; y < height; y++) {
            // One row at a time into a width-sized buffer, which avoids allocating the whole image
            // as an int array.
            bp.getPixels(pixels, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                if (Color.alpha(pixels[x]) != 0) {
                    if (x < left) left = x;
                    if (x > right) right = x;
                    if (y < top) top = y;
                    if (y > bottom) bottom = y;
                }
            }
        }
        // right is still -1 only when no pixel had alpha, meaning nothing was drawn, so the full
        // bitmap is returned unchanged.
        if (right < 0) {
            return bp;
        }
        // Example: width 100, strokes from x 20 to 60, blank 10 gives left 10, right 70 and a
        // width of 61. The margins are clamped to the bitmap edges.
        left = Math.max(0, left - blank);
        top = Math.max(0, top - blank);
        right = Math.min(width - 1, right + blank);
        bottom = Math.min(height - 1, bottom + blank);
        return Bitmap.createBitmap(bp, left, top, right - left + 1, bottom - top + 1);
    }
}
