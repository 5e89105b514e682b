// Stand-in for the ZXing scanner library's NewViewfinderView: the dimmed screen with a clear
// square in which a code is to be held.
package com.uuzuche.lib_zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class NewViewfinderView extends View {
    private final Paint mask = new Paint();
    private final Paint corner = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NewViewfinderView(Context context) {
        this(context, null);
    }

    public NewViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mask.setColor(0x60000000);
        corner.setColor(Color.GREEN);
        corner.setStyle(Paint.Style.STROKE);
        corner.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    private Rect frame() {
        int size = Math.min(getWidth(), getHeight()) * 3 / 5;
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        return new Rect(left, top, left + size, top + size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect f = frame();
        canvas.drawRect(0, 0, getWidth(), f.top, mask);
        canvas.drawRect(0, f.top, f.left, f.bottom, mask);
        canvas.drawRect(f.right, f.top, getWidth(), f.bottom, mask);
        canvas.drawRect(0, f.bottom, getWidth(), getHeight(), mask);
        canvas.drawRect(f, corner);
    }
}
