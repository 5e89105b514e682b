/*
 * LinearLayoutManager that, after every layout pass and every scroll, scales and fades each child
 * by its distance from the list's center, and can smooth-scroll so that an item lands centered.
 * scaleAble and alphaAble choose which effects apply. The attached RecyclerView is tracked only so
 * that smooth scrolling is skipped while detached.
 */
package com.melvidex.everyenjoy.tenement.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 层叠卡片列表：横向排列，离中心越远的卡片缩得越小、越透明
 */
public class StackLayoutManager extends LinearLayoutManager {
    private static final float MIN_SCALE = 0.8f;
    private static final float MIN_ALPHA = 0.5f;

    private final Context context;
    /**
     * Both flags default to false, so no effect is applied until a setter turns it on. The setters
     * return this so they can be chained.
     */
    private boolean scaleAble;
    private boolean alphaAble;
    private RecyclerView recyclerView;

    /**
     * @param orientation {@link RecyclerView#HORIZONTAL}（0）或 {@link RecyclerView#VERTICAL}（1）
     */
    public StackLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        this.context = context;
    }

    public StackLayoutManager setScaleAble(boolean scaleAble) {
        this.scaleAble = scaleAble;
        return this;
    }

    public StackLayoutManager setAlphaAble(boolean alphaAble) {
        this.alphaAble = alphaAble;
        return this;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        recyclerView = null;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Children are transformed after each layout, not only on scroll, so the first frame
        // already shows the scaling.
        transformChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        transformChildren();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        transformChildren();
        return scrolled;
    }

    /**
     * 平滑滚动，使 position 处的卡片居中
     *
     * @param position 目标位置
     * @param state    可为 null
     */
    public void smoothScrollToPosition(int position, RecyclerView.State state) {
        // state is not read. Out-of-range positions and a detached manager are ignored.
        if (recyclerView == null || position < 0 || position >= getItemCount()) {
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(context) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Returns how far to scroll to put the view's center on the box center. Example:
                // box 0 to 1000 (center 500) and view 700 to 900 (center 800) give -300.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    private void transformChildren() {
        boolean horizontal = getOrientation() == HORIZONTAL;
        // Half of the width or height along the scroll axis. It is 0 before the first measure, and
        // the early return avoids dividing by zero.
        float center = (horizontal ? getWidth() : getHeight()) / 2f;
        if (center <= 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            float childCenter = horizontal
                    ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
            // Distance from the center as a share of half the extent, capped at 1. Example: width
            // 1000 and child center 750 give 250/500 = 0.5, for a scale of 0.9 and an alpha of
            // 0.75; a child at the edge or beyond gets 0.8 and 0.5.
            float fraction = Math.min(1f, Math.abs(childCenter - center) / center);
            if (scaleAble) {
                float scale = 1f - (1f - MIN_SCALE) * fraction;
                child.setScaleX(scale);
                child.setScaleY(scale);
            }
            if (alphaAble) {
                child.setAlpha(1f - (1f - MIN_ALPHA) * fraction);
            }
        }
    }
}
