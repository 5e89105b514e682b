// Stand-in for the jeek calendar library's NoSlideDrawerLayout: a DrawerLayout whose drawers open
// only from code, not by swiping.
package com.jeek.calendar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.drawerlayout.widget.DrawerLayout;

public class NoSlideDrawerLayout extends DrawerLayout {
    public NoSlideDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDrawerLockMode(LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isDrawerOpen(android.view.Gravity.START) && super.onInterceptTouchEvent(ev);
    }
}
