/*
 * Draws group titles in a RecyclerView. An item gets a title when its tag is non-empty, it shows
 * suspension, and its tag differs from the previous item's. getItemOffsets leaves a title-height
 * gap above such items, and onDraw paints a background, the tag text and a bottom line into it.
 * Both methods use isGroupFirst on the layout position minus mAddPadding, so they agree on which
 * items have titles.
 */
package com.melvidex.everyenjoy.tenement.widget.learn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;

import java.util.List;

/**
 * 试题列表分组标题：同一题目的选项上方画一次题目标题，标题下画一条分隔线
 */
public class TestDecoration extends RecyclerView.ItemDecoration {
    /**
     * Held by reference and read on every layout and draw, so it must stay in step with the
     * adapter's items.
     */
    private final List<? extends ISuspensionInterface> mDatas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();
    private final int mTitleHeight;
    private final int mTextSize;
    private final int mTextPadding;
    private int mColorTitleBg = Color.parseColor("#FFEEEEEE");
    private int mColorTitleFont = Color.parseColor("#FF333333");
    private int mColorLine = Color.parseColor("#FFDDDDDD");
    /**
     * 列表顶部另有的 header 个数，数据位置 = adapter 位置 - addPadding
     */
    private int mAddPadding;

    public TestDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        // 40dp; at a density of 3 that is 120 px.
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
        mTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, context.getResources().getDisplayMetrics());
        mTextPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        mPaint.setTextSize(mTextSize);
    }

    public TestDecoration setColorTitleBg(int colorTitleBg) {
        mColorTitleBg = colorTitleBg;
        return this;
    }

    public TestDecoration setColorTitleFont(int colorTitleFont) {
        mColorTitleFont = colorTitleFont;
        return this;
    }

    public TestDecoration setColorLine(int colorLine) {
        mColorLine = colorLine;
        return this;
    }

    public TestDecoration setAddPadding(int addPadding) {
        mAddPadding = addPadding;
        return this;
    }

    /**
     * 该位置是否是一组的第一项（需要画标题）
     */
    private boolean isGroupFirst(int position) {
        // Header rows, which become negative after mAddPadding is subtracted, and positions past
        // the data never get a title.
        if (position < 0 || mDatas == null || position >= mDatas.size()) {
            return false;
        }
        String tag = mDatas.get(position).getSuspensionTag();
        if (TextUtils.isEmpty(tag) || !mDatas.get(position).isShowSuspension()) {
            return false;
        }
        // Compares with the previous item's tag even when that item hides its title. For tags A,
        // A, B, positions 0 and 2 start groups.
        return position == 0 || !tag.equals(mDatas.get(position - 1).getSuspensionTag());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition() - mAddPadding;
        if (isGroupFirst(position)) {
            // The space reserved is exactly the height that onDraw fills.
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Only attached children are visited, so titles are drawn only for visible items.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition() - mAddPadding;
            if (isGroupFirst(position)) {
                // The title's bottom edge sits just above the child's top margin, inside the gap
                // from getItemOffsets.
                int bottom = child.getTop() - params.topMargin;
                int top = bottom - mTitleHeight;
                mPaint.setColor(mColorTitleBg);
                c.drawRect(left, top, right, bottom, mPaint);
                String tag = mDatas.get(position).getSuspensionTag();
                mPaint.setColor(mColorTitleFont);
                mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
                // Places the baseline so the text bounds sit in the middle. With a 120 px title
                // and 40 px text, the baseline is at bottom minus 40, leaving 40 px above and
                // below.
                c.drawText(tag, left + mTextPadding, bottom - (mTitleHeight - mBounds.height()) / 2f, mPaint);
                mPaint.setColor(mColorLine);
                // A 1-pixel line along the title's bottom edge.
                c.drawRect(left, bottom - 1, right, bottom, mPaint);
            }
        }
    }
}
