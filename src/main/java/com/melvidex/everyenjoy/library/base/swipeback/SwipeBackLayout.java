/*
 * Lets the first child be dragged right from the left edge with a ViewDragHelper. On release it
 * decides whether the content settles fully off to the right or back to zero, and computeScroll
 * drives the settle animation. The mFinishing flag, set on release, is read when settling ends. At
 * that point the hosting Activity, found by unwrapping the context, is finished without a
 * transition animation.
 */
package com.melvidex.everyenjoy.library.base.swipeback;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * 侧滑返回布局：从左边缘向右拖动内容，松手时超过宽度三分之一（或快速滑动）则关闭所在的Activity，
 * 否则内容回到原位。
 */
public class SwipeBackLayout extends FrameLayout {

    private static final float SCROLL_THRESHOLD = 1 / 3f;

    private final ViewDragHelper mDragHelper;
    private View mContentView;
    /**
     * True from a release that chose to finish until the settle ends. computeScroll clears it so
     * finish is called once.
     */
    private boolean mFinishing;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // Only the first child is draggable; later children are never captured.
            mContentView = getChildAt(0);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Keeps the first child ever added, so views added later never replace the draggable
        // content.
        if (mContentView == null) {
            mContentView = child;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // An out-of-range pointer index thrown by the helper counts as not intercepting, which
            // leaves the event to the children.
            return mDragHelper.shouldInterceptTouchEvent(ev);
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        // Always consumes the event, so once touches reach this layout the rest of the gesture
        // stays here for the helper.
        return true;
    }

    @Override
    public void computeScroll() {
        // Keeps posting frames until the settle is done. Only then does the finish decision take
        // effect, so the activity closes after the content has slid off.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (mFinishing) {
            mFinishing = false;
            Activity activity = findActivity();
            if (activity != null) {
                activity.finish();
                // Zero animations suppress the close transition, since the content has already
                // slid away.
                activity.overridePendingTransition(0, 0);
            }
        }
    }

    private Activity findActivity() {
        Context context = getContext();
        // Walks through ContextWrapper layers, such as a theme wrapper around the Activity, until
        // it finds an Activity. An application context ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Captures only when the drag began on the left edge; touches elsewhere on the content
            // pass through.
            return child == mContentView && mDragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // A non-zero range lets the helper treat horizontal moves as drags.
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Clamps left to 0..width. Example: with width 1080, left -20 becomes 0 and left 1200
            // becomes 1080.
            return Math.min(getWidth(), Math.max(0, left));
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int width = getWidth();
            // Example: with width 1080 the distance threshold is 360. Released at left 400 it
            // finishes. Released at left 300 it finishes only if the fling is faster than four
            // times the helper's minimum velocity.
            boolean finish = xvel > mDragHelper.getMinVelocity() * 4 || releasedChild.getLeft() > width * SCROLL_THRESHOLD;
            mFinishing = finish;
            // The vertical position is kept. The content settles to full width when finishing,
            // otherwise back to 0.
            mDragHelper.settleCapturedViewAt(finish ? width : 0, releasedChild.getTop());
            // Starts the computeScroll loop that drives the settle.
            invalidate();
        }
    }
}
