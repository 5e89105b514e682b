// Stand-in for the whiteboard library's SketchView: draws the finger's strokes over a background
// picture, and gives the result as a bitmap.
package com.yinghe.whiteboardlib.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SketchView extends View {
    private final List<Path> strokes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap background;
    private Path current;

    public SketchView(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
    }

    /** Shows the picture in this file behind the strokes (an unreadable file shows none). */
    public void setBackgroundByPath(String path) {
        background = BitmapFactory.decodeFile(path);
        invalidate();
    }

    /** How many strokes have been drawn. */
    public int getRecordCount() {
        return strokes.size();
    }

    /** The background with the strokes on it, as large as the view (or the picture, unlaid out). */
    public Bitmap getResultBitmap() {
        int w = getWidth() > 0 ? getWidth() : background != null ? background.getWidth() : 1;
        int h = getHeight() > 0 ? getHeight() : background != null ? background.getHeight() : 1;
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        draw(new Canvas(result));
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (background != null) {
            Matrix m = new Matrix();
            m.setRectToRect(new RectF(0, 0, background.getWidth(), background.getHeight()),
                    new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), Matrix.ScaleToFit.CENTER);
            canvas.drawBitmap(background, m, null);
        }
        for (Path path : strokes) {
            canvas.drawPath(path, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Path();
                current.moveTo(event.getX(), event.getY());
                strokes.add(current);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.lineTo(event.getX(), event.getY());
                }
                break;
            default:
                current = null;
                break;
        }
        invalidate();
        return true;
    }
}
