/*
 * Builds one TextView row per item inside a vertical LinearLayout, with mOffset blank rows before
 * and after. The view is sized to exactly 2*mOffset+1 rows, so scrollY divided by the row height
 * is the index of the item in the middle row. While the wheel moves, onScrollChanged recolors the
 * row nearest the middle. When a touch ends, mScrollChecker polls getScrollY until it stops
 * changing, then snaps to a row boundary and reports that item. mItemHeight is measured once and
 * shared by measuring, snapping, scrolling and the selection lines drawn in the background.
 */
package com.melvidex.everyenjoy.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直滚动的一列文字，中间一行为选中项，上下各显示 offset 行；滚动停下后对齐到最近的一行并回调。
 */
public class WheelView extends ScrollView {

    /**
     * Told when the user has scrolled the wheel to a row; index is into the items given to
     * setItems.
     */
    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private static final int COLOR_SELECTED = Color.parseColor("#0288ce");
    private static final int COLOR_NORMAL = Color.parseColor("#bbbbbb");
    /**
     * Polling period in milliseconds while waiting for a fling to end.
     */
    private static final int SCROLL_CHECK_DELAY = 50;

    private LinearLayout mContainer;
    private final List<String> mItems = new ArrayList<>();
    /**
     * Rows shown above and below the selected one.
     */
    private int mOffset = 1;
    /**
     * Height of every row in pixels. It is zero until the first row is built and is guarded
     * wherever the code divides by it.
     */
    private int mItemHeight;
    /**
     * Index into mItems of the selected row.
     */
    private int mSelectedIndex;
    /**
     * Scroll position at the previous poll; two equal readings in a row mean scrolling has
     * stopped.
     */
    private int mLastScrollY;
    private OnWheelViewListener mListener;

    private final Runnable mScrollChecker = new Runnable() {
        @Override
        public void run() {
            int scrollY = getScrollY();
            // Still moving: remember the position and poll again.
            if (scrollY != mLastScrollY) {
                mLastScrollY = scrollY;
                postDelayed(this, SCROLL_CHECK_DELAY);
                return;
            }
            if (mItemHeight == 0) {
                return;
            }
            // Snaps to the nearer row. With 100 px rows, scrollY 260 has remainder 60, which is
            // over half, so it scrolls to 300 and selects index 3; scrollY 240 goes back to 200
            // and index 2.
            int remainder = scrollY % mItemHeight;
            int index = scrollY / mItemHeight;
            if (remainder == 0) {
                onStopped(index);
            } else if (remainder > mItemHeight / 2) {
                smoothScrollTo(0, scrollY - remainder + mItemHeight);
                onStopped(index + 1);
            } else {
                smoothScrollTo(0, scrollY - remainder);
                onStopped(index);
            }
        }
    };

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mContainer);
        setBackground(new SelectionLinesDrawable());
    }

    public void setOffset(int offset) {
        // Negative offsets are clamped to zero. Changing the offset rebuilds the rows so the blank
        // padding matches.
        this.mOffset = Math.max(0, offset);
        if (!mItems.isEmpty()) {
            rebuild();
        }
    }

    /**
     * Shows the items; the selection is kept when still in range, otherwise it moves to the last
     * item.
     */
    public void setItems(List<String> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        // Rebuilt even for an empty list, so stale rows are cleared.
        rebuild();
    }

    /**
     * Moves the wheel to the item at position without calling the listener.
     */
    public void setSeletion(int position) {
        if (mItems.isEmpty()) {
            mSelectedIndex = 0;
            return;
        }
        // Clamped into range: position 10 with five items gives 4.
        mSelectedIndex = Math.max(0, Math.min(position, mItems.size() - 1));
        refreshItemColors();
        // Posted so the scroll runs after the rows are laid out, because ScrollView clamps
        // scrollTo to its child's height.
        post(() -> scrollTo(0, mSelectedIndex * mItemHeight));
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.mListener = listener;
    }

    private void rebuild() {
        mContainer.removeAllViews();
        // The blank rows let the first and last items scroll into the middle row.
        for (int i = 0; i < mOffset; i++) {
            mContainer.addView(createItemView(""));
        }
        for (String item : mItems) {
            mContainer.addView(createItemView(item));
        }
        for (int i = 0; i < mOffset; i++) {
            mContainer.addView(createItemView(""));
        }
        // Keeps a selection that is still in range; otherwise it moves to the last item, or to 0
        // when the list is empty.
        if (mSelectedIndex >= mItems.size()) {
            mSelectedIndex = Math.max(0, mItems.size() - 1);
        }
        refreshItemColors();
        requestLayout();
        post(() -> scrollTo(0, mSelectedIndex * mItemHeight));
    }

    private TextView createItemView(String text) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        int padding = dp(15);
        tv.setPadding(padding, padding, padding, padding);
        // Measured unconstrained only once. All rows share text size, padding and single-line
        // layout, so the first row's height holds for every row.
        if (mItemHeight == 0) {
            tv.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mItemHeight = tv.getMeasuredHeight();
        }
        return tv;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // exactly offset * 2 + 1 rows tall
        int height = mItemHeight * (mOffset * 2 + 1);
        // With offset 1 and 80 px rows, the view is 240 px tall.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mItemHeight > 0) {
            // Live highlight while moving, rounding to the nearest row: t=130 with 100 px rows
            // gives 1. The listener is not told until the wheel stops.
            int index = Math.round((float) t / mItemHeight);
            // With no items the upper bound is -1, so this yields 0.
            int bounded = Math.max(0, Math.min(index, mItems.size() - 1));
            if (bounded != mSelectedIndex) {
                mSelectedIndex = bounded;
                refreshItemColors();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Polling starts on release, which also covers a fling that continues after the finger
            // lifts.
            startScrollCheck();
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void fling(int velocityY) {
        // a slower fling makes single rows easier to reach
        super.fling(velocityY / 3);
    }

    private void startScrollCheck() {
        // The first poll compares against the position at release, so a wheel that is already
        // still snaps on that poll.
        mLastScrollY = getScrollY();
        removeCallbacks(mScrollChecker);
        postDelayed(mScrollChecker, SCROLL_CHECK_DELAY);
    }

    private void onStopped(int index) {
        if (mItems.isEmpty()) {
            return;
        }
        // Clamped into the item range before the colors and the listener use it.
        mSelectedIndex = Math.max(0, Math.min(index, mItems.size() - 1));
        refreshItemColors();
        if (mListener != null) {
            mListener.onSelected(mSelectedIndex, mItems.get(mSelectedIndex));
        }
    }

    private void refreshItemColors() {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            TextView tv = (TextView) mContainer.getChildAt(i);
            // Row i shows item i - mOffset, so the selected item's row is mSelectedIndex +
            // mOffset.
            tv.setTextColor(i - mOffset == mSelectedIndex ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mScrollChecker);
        super.onDetachedFromWindow();
    }

    /**
     * Two lines framing the selected row; a background stays in place while the wheel scrolls.
     */
    private class SelectionLinesDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        SelectionLinesDrawable() {
            paint.setColor(Color.parseColor("#83cde6"));
            paint.setStrokeWidth(dp(1));
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            int width = getBounds().width();
            // The background stays fixed while the content scrolls, so the lines sit at the middle
            // row's top and bottom, offset rows down. They span the middle two thirds of the
            // width: 100 to 500 px on a 600 px view.
            float top = mItemHeight * mOffset;
            float bottom = mItemHeight * (mOffset + 1);
            canvas.drawLine(width / 6f, top, width * 5 / 6f, top, paint);
            canvas.drawLine(width / 6f, bottom, width * 5 / 6f, bottom, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
