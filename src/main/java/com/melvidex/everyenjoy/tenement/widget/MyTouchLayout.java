/*
 * Linear layout that the user can drag vertically between two bounds set by setPositions.
 * onTouchEvent consumes every event. ACTION_DOWN records the raw Y, and ACTION_MOVE shifts the
 * layout with offsetTopAndBottom, clamped to the bounds. ACTION_UP either tells the
 * OnBottomListener that the bottom bound was reached or calls complete to animate back to the top
 * bound. Until setPositions is called, both bounds are 0, so a laid-out view with a positive
 * bottom counts as outside and never moves.
 */
package com.melvidex.everyenjoy.tenement.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.melvidex.everyenjoy.library.base.util.Trace;

public class MyTouchLayout extends LinearLayout {

    private float mLastY;
    /**
     * Moves smaller than this are ignored, and on release the bottom check allows this much
     * margin.
     */
    private final int mSlop;
    private int top;
    private int bottom;
    private OnBottomListener listener;

    public MyTouchLayout(final Context context) {
        super(context);
        setClickable(true);
        mSlop = ViewConfiguration.getTouchSlop();
    }

    public MyTouchLayout(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        mSlop = ViewConfiguration.getTouchSlop();
    }

    public MyTouchLayout(final Context context, @Nullable final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        setClickable(true);
        mSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public void setPositions(int top, int bottom) {
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the last Y at which the layout actually moved, so small moves add
                // up until they pass the slop.
                int dY = (int) (event.getRawY() - mLastY);
                if (Math.abs(dY) < mSlop) {
                    break;
                }
                // Once the view is outside either bound, dragging stops.
                if (getTop() < top || getBottom() > bottom) {
                    break;
                }
                // Clamps the step so that an edge lands exactly on a bound. For example, with
                // bottom 900, getBottom 800 and dY 150, dY becomes 100 and the layout stops at the
                // bound.
                if (getBottom() + dY > bottom) {
                    dY = bottom - getBottom();
                } else if (getTop() + dY < top) {
                    dY = top - getTop();
                }
                // After clamping, a step can be at or below the slop, such as 3 px left before the
                // bound. Such steps are skipped and mLastY is kept.
                if (Math.abs(dY) > mSlop) {
                    ViewCompat.offsetTopAndBottom(this, dY);
                    mLastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                // When the bottom is within slop of the bottom bound, the listener is called and
                // complete is skipped, so the layout stays where it is.
                if (getBottom() > bottom - mSlop && listener != null) {
                    listener.onBottom();
                    break;
                }
                complete();
                break;
        }
        return true;
    }

    public void complete() {
        Trace.e("complete top : " + top);
        Trace.e("complete getTop : " + getTop());
        Trace.e("complete top - getTop : " + (top - getTop()));
        // Animates translationY from zero to the offset that reaches the top bound over 500 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", 0, top - getTop());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(final Animator animation) {

            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                // The animation changes only translationY, so getTop still returns the value from
                // before the animation. The layout is moved by the same delta and the translation
                // is reset, leaving the view at top with no translation; for example, top 100 and
                // getTop 400 animate to -300, then offset by -300.
                ViewCompat.offsetTopAndBottom(MyTouchLayout.this, top - getTop());
                setTranslationY(0);
            }

            @Override
            public void onAnimationCancel(final Animator animation) {

            }

            @Override
            public void onAnimationRepeat(final Animator animation) {

            }
        });
        animator.setDuration(500).start();
    }

    public void setListener(OnBottomListener listener) {
        this.listener = listener;
    }

    public interface OnBottomListener{
        void onBottom();
    }
}
