/*
 * Pull-to-refresh layout that stops claiming a gesture once it turns out to be a horizontal drag,
 * so horizontal children keep it. The super call runs first on every event, so the refresh logic
 * keeps its own tracking.
 */
package com.melvidex.everyenjoy.tenement.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class HomeSwipeLayout extends SwipeRefreshLayout {
    private float startX;
    private float startY;
    private final int mTouchSlop;
    private boolean mIsViewDragger;

    public HomeSwipeLayout(Context context) {
        super(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    public HomeSwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean interceptTouchEvent = super.onInterceptTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // Each new press clears the decision made for the previous gesture.
                mIsViewDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is judged horizontal, the rest of it is never intercepted.
                if (mIsViewDragger)
                    return false;
                float endX = ev.getX();
                float endY = ev.getY();
                float distanceX = Math.abs(startX - endX);
                float distanceY = Math.abs(startY - endY);
                // A drag counts as horizontal only past the system touch slop and when it is wider
                // than it is tall, e.g. 20 px across and 5 down with a slop of 16.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsViewDragger = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mIsViewDragger = false;
                break;
        }
        return interceptTouchEvent;
    }
}
