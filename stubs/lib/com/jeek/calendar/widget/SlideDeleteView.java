// Stand-in for the jeek calendar library's SlideDeleteView: a row whose content slides left to
// uncover a delete button (its last child).
package com.jeek.calendar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class SlideDeleteView extends LinearLayout {
    private float downX;

    public SlideDeleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int max = getChildCount() > 1 ? getChildAt(getChildCount() - 1).getWidth() : 0;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX() + getScrollX();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollTo((int) Math.max(0, Math.min(max, downX - event.getX())), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollTo(getScrollX() > max / 2 ? max : 0, 0);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
