// Stand-in for ChipsLayoutManager: a RecyclerView layout manager that puts items side by side in
// rows, starting a new row when the next item does not fit or the row breaker says so, and scrolls
// the rows vertically.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;
import com.beloo.widget.chipslayoutmanager.layouter.breaker.IRowBreaker;

import java.util.ArrayList;
import java.util.List;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {
    /** Items run along rows. */
    public static final int HORIZONTAL = 1;

    private int childGravity = Gravity.CENTER_VERTICAL;
    private boolean scrollingEnabled = true;
    private IChildGravityResolver gravityResolver;
    private IRowBreaker rowBreaker;
    private int scrollOffset;
    private int contentHeight;

    private ChipsLayoutManager() {
    }

    public static Builder newBuilder(Context context) {
        return new ChipsLayoutManager().new Builder();
    }

    public class Builder {
        /** The gravity of items in their row, where no resolver is set. */
        public Builder setChildGravity(int gravity) {
            childGravity = gravity;
            return this;
        }

        public Builder setScrollingEnabled(boolean enabled) {
            scrollingEnabled = enabled;
            return this;
        }

        public Builder setGravityResolver(IChildGravityResolver resolver) {
            gravityResolver = resolver;
            return this;
        }

        /** Only HORIZONTAL rows are laid out. */
        public Builder setOrientation(int orientation) {
            // The orientation argument is ignored in this stub and rows are always laid out
            // horizontally, whereas the real ChipsLayoutManager also takes VERTICAL and lays items
            // out in columns.
            return this;
        }

        public Builder setRowBreaker(IRowBreaker breaker) {
            rowBreaker = breaker;
            return this;
        }

        public ChipsLayoutManager build() {
            return ChipsLayoutManager.this;
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = state.getItemCount();
        if (itemCount == 0) {
            contentHeight = 0;
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        List<View> row = new ArrayList<>();
        List<Integer> rowPositions = new ArrayList<>();
        boolean breakBefore = false;
        // Every item is created, measured and laid out on each pass here, and scrolling only
        // shifts the views already attached; the real ChipsLayoutManager lays out just the items
        // in view and recycles the rest as they scroll off.
        for (int i = 0; i < itemCount; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = getDecoratedMeasuredWidth(view);
            int h = getDecoratedMeasuredHeight(view);
            if (!row.isEmpty() && (breakBefore || x + w > right)) {
                placeRow(row, rowPositions, y, rowHeight);
                row.clear();
                rowPositions.clear();
                x = left;
                y += rowHeight;
                rowHeight = 0;
            }
            row.add(view);
            rowPositions.add(i);
            layoutDecorated(view, x, 0, x + w, h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
            breakBefore = rowBreaker != null && rowBreaker.isItemBreakRow(i);
        }
        placeRow(row, rowPositions, y, rowHeight);
        contentHeight = y + rowHeight + getPaddingBottom();
        scrollOffset = Math.max(0, Math.min(scrollOffset, Math.max(0, contentHeight - getHeight())));
        offsetChildrenVertical(-scrollOffset);
    }

    private void placeRow(List<View> row, List<Integer> positions, int top, int rowHeight) {
        for (int i = 0; i < row.size(); i++) {
            View view = row.get(i);
            int h = getDecoratedMeasuredHeight(view);
            int gravity = gravityResolver != null ? gravityResolver.getItemGravity(positions.get(i)) : childGravity;
            int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
            int offset = vertical == Gravity.BOTTOM ? rowHeight - h
                    : vertical == Gravity.TOP ? 0 : (rowHeight - h) / 2;
            int l = getDecoratedLeft(view);
            layoutDecorated(view, l, top + offset, l + getDecoratedMeasuredWidth(view), top + offset + h);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return scrollingEnabled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, contentHeight - getHeight());
        int target = Math.max(0, Math.min(max, scrollOffset + dy));
        int moved = target - scrollOffset;
        scrollOffset = target;
        offsetChildrenVertical(-moved);
        return moved;
    }
}
