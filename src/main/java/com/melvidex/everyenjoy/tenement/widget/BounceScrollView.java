/*
 * Scroll view that overscrolls vertically with increasing drag resistance, flings itself when a
 * nested fling is left unconsumed, and turns short touches into clicks. Its own touch listener
 * tracks the raw down position and fires the stored click listener on a short release while still
 * letting scrolling proceed.
 */
package com.melvidex.everyenjoy.tenement.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.melvidex.everyenjoy.library.base.util.Trace;

/**
 * ScrollView 回弹 <br> Y轴方向，分两步 <br> 第一步，拉动阻力 <br> 第二步，回弹（始终，固定）
 *
 * @apiNote Example:<br> <br>-<br> BounceScrollView bounceScrollView=(BounceScrollView)findViewById();<br> bounceScrollView.setOnClickListener(new
 * View.OnClickListener() {<br> @Override<br> public void onClick(View v) {<br> <br> }<br> });
 */
public class BounceScrollView extends ScrollView implements View.OnTouchListener {

    private static final int MAX_OVER_SCROLL_Y = 100;// over scroll dp
    private float startX = -1;
    private float startY = -1;
    private int newMaxOverScrollY;
    private View.OnClickListener clickListener;

    public BounceScrollView(Context context) {
        super(context);
        init(context);
    }

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BounceScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The overscroll limit in pixels, e.g. density 3 gives 300 px.
        newMaxOverScrollY = (int) (MAX_OVER_SCROLL_Y * context.getResources().getDisplayMetrics().density);

        setVerticalScrollBarEnabled(false);

        setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        setOnTouchListener(this);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        double tempDeltaY = deltaY;
        // Past the top scrollY is negative, so the factor drops as the pull deepens: limit 300,
        // scrollY -180 gives 1.05 - 180/360 = 0.55, so delta -10 becomes -5.
        if (deltaY < 0 && scrollY + deltaY < 0) {
            tempDeltaY *= 1.05 + scrollY / (newMaxOverScrollY * 1.2);
        } else if (deltaY > 0 && scrollY + deltaY > scrollRangeY) {
            // Past the bottom the same damping applies, using the distance beyond scrollRangeY.
            tempDeltaY *= 1.05 + (scrollRangeY - scrollY) / (newMaxOverScrollY * 1.2);
        }

        // Passing the pixel limit caps overscroll at it, which keeps the factor above 1.05 - 1/1.2
        // ≈ 0.22, so the damped delta never changes sign.
        return super.overScrollBy(deltaX, (int) tempDeltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, newMaxOverScrollY, isTouchEvent);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        // Overscroll mode is set to ALWAYS in init, so an unconsumed fling is handled here with
        // the vertical velocity and reported as consumed.
        if (getOverScrollMode() == View.OVER_SCROLL_ALWAYS && !consumed) {// 除去默认属性的变量！！！
            fling((int) velocityY);
            Trace.e("dispatchNestedFling");
            return true;
        }
        Trace.e("dispatchNestedFling super");
        return super.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startX = event.getRawX();
            startY = event.getRawY();
        } else if (MotionEvent.ACTION_UP == event.getAction()) {
            // A release within 100 px of the press on both axes counts as a click; the positive
            // check skips releases with no recorded press.
            if (Math.abs(event.getRawX() - startX) < 100 && Math.abs(event.getRawY() - startY) < 100 && startX > 0 && startY > 0) {
                if (null != clickListener) {
                    clickListener.onClick(v);
                }
            }
            startX = -1;
            startY = -1;
        }
        // Returning false lets ScrollView still process the event for scrolling.
        return false;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
        super.setOnClickListener(l);
    }
}
