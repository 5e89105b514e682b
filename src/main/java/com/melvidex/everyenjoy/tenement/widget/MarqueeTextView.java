/*
 * TextView that scrolls single-line text as a marquee indefinitely, by reporting itself as always
 * focused and ignoring focus loss.
 */
package com.melvidex.everyenjoy.tenement.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 跑马灯文字：始终视为获得焦点，单行文字超长时一直滚动
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee forever.
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }

    @Override
    public boolean isFocused() {
        // The marquee only runs on a focused or selected view; always reporting focus keeps it
        // running when another view takes focus.
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Losing focus is not passed to the superclass, so the marquee is never stopped that way.
        if (focused) {
            super.onFocusChanged(true, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Losing window focus is likewise swallowed, so the marquee keeps scrolling when a dialog
        // opens over it.
        if (hasWindowFocus) {
            super.onWindowFocusChanged(true);
        }
    }
}
