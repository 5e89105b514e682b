/*
 * View pager that keeps its parent from taking horizontal swipes and hands vertical drags to the
 * parent. The exception is a swipe that would pull past its first or last page, which the parent
 * may take. dispatchTouchEvent makes this choice through requestDisallowInterceptTouchEvent.
 * onInterceptTouchEvent takes horizontal-dominant moves away from the pages' children. Both
 * methods record the press point in downX and downY.
 */
package com.melvidex.everyenjoy.tenement.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HomeInfoViewPager extends ViewPager {

    public HomeInfoViewPager(Context context) {
        super(context);
    }

    public HomeInfoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float endX = 0;
        float endY = 0;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                endX = ev.getX();
                endY = ev.getY();
                float distanceX = endX - downX;
                float distanceY = endY - downY;
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    // On the first page a rightward drag (distanceX > 0), and on the last page a
                    // leftward one, cannot move the pager, so the parent is allowed to take them.
                    if (getCurrentItem() == 0 && distanceX > 0) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else if (getCurrentItem() == getAdapter().getCount() - 1 && distanceX < 0) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private float downX, downY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            boolean intercepted = super.onInterceptTouchEvent(ev);
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float moveX = ev.getX();
                    float moveY = ev.getY();
                    if (Math.abs(moveX - downX) > Math.abs(moveY - downY)) {
                        // Horizontal-dominant moves are claimed even when the pager itself would
                        // not claim them, so children do not keep the swipe.
                        return true;
                    }
                    break;
            }
            return intercepted;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }
}
