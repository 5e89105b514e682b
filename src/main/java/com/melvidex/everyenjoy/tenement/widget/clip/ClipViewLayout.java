/*
 * Image cropper. A full-size ImageView draws the bitmap through a shared Matrix that drag and
 * pinch gestures update. A square clip box, inset horizontally and centered vertically, is drawn
 * over a dimmed mask. clip redraws the source through the same matrix into a box-sized bitmap, so
 * the result matches what the box shows on screen.
 */
package com.melvidex.everyenjoy.tenement.widget.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 头像裁剪：图片可拖动、双指缩放，中间正方形区域为裁剪框，{@link #clip()} 返回框内图像
 */
public class ClipViewLayout extends FrameLayout {
    /**
     * 裁剪框左右留白
     */
    private static final int HORIZONTAL_PADDING = 50;

    private final ImageView imageView;
    /**
     * This single matrix is used both for display and by clip; every change must be followed by
     * setImageMatrix to keep the two in sync.
     */
    private final Matrix matrix = new Matrix();
    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final RectF clipRect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private Bitmap source;
    private float lastX;
    private float lastY;

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip their own drawing by default; this flag lets the mask in dispatchDraw be
        // drawn on every frame.
        setWillNotDraw(false);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskPaint.setColor(Color.parseColor("#99000000"));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setAntiAlias(true);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales about the pinch focus, so the point under the fingers stays fixed.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                imageView.setImageMatrix(matrix);
                return true;
            }
        });
    }

    /**
     * 设置要裁剪的图片
     */
    public void setImageSrc(Bitmap bitmap) {
        source = bitmap;
        imageView.setImageBitmap(bitmap);
        if (getWidth() > 0) {
            fitImage();
        } else {
            // Before layout the clip box is still empty, so fitting is posted until the view has a
            // size.
            post(this::fitImage);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float size = w - 2 * HORIZONTAL_PADDING;
        // A square with side w - 100, centered vertically. Example: 1080 by 1920 gives side 980
        // and a box of (50, 470, 1030, 1450).
        clipRect.set(HORIZONTAL_PADDING, (h - size) / 2, w - HORIZONTAL_PADDING, (h + size) / 2);
    }

    /**
     * 图片缩放到刚好盖住裁剪框并居中
     */
    private void fitImage() {
        if (source == null || clipRect.isEmpty()) {
            return;
        }
        // The larger ratio makes the image cover the box on both axes. Example: a 2000 by 1000
        // image in a 980 box gives max(0.49, 0.98) = 0.98, or 1960 by 980.
        float scale = Math.max(clipRect.width() / source.getWidth(), clipRect.height() / source.getHeight());
        matrix.reset();
        matrix.postScale(scale, scale);
        // Continuing the example: translating by 540 - 980 = -440 and 960 - 490 = 470 centers the
        // scaled image on the box.
        matrix.postTranslate(clipRect.centerX() - source.getWidth() * scale / 2, clipRect.centerY() - source.getHeight() * scale / 2);
        imageView.setImageMatrix(matrix);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting everything sends all gestures here, so the ImageView never consumes them.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning is skipped while a pinch is active, so scaling does not also drag the
                // image.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    imageView.setImageMatrix(matrix);
                }
                // The last position is updated even when no pan happened, so the image does not
                // jump when a pinch ends.
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        Path path = new Path();
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        // The outer rectangle is clockwise and the box counter-clockwise; with the default
        // non-zero fill, the box becomes a hole, so only the area around it is dimmed.
        path.addRect(clipRect, Path.Direction.CCW);
        canvas.drawPath(path, maskPaint);
        canvas.drawRect(clipRect, borderPaint);
    }

    /**
     * 裁剪框内的图像
     */
    public Bitmap clip() {
        Bitmap result = Bitmap.createBitmap((int) clipRect.width(), (int) clipRect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Shifting by the box's top-left corner puts that corner at (0,0), so the matrix maps the
        // source exactly as it appears inside the box. This relies on the ImageView filling the
        // layout from (0,0).
        canvas.translate(-clipRect.left, -clipRect.top);
        if (source != null) {
            canvas.drawBitmap(source, matrix, null);
        }
        return result;
    }
}
