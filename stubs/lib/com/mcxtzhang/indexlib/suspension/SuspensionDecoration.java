// Stand-in for the index library's SuspensionDecoration: draws a title above the first item of
// each group of a list (items of a group share a suspension tag), and keeps the current group's
// title stuck to the top of the list.
package com.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    protected List<? extends ISuspensionInterface> mDatas;
    protected Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mTitleHeight;
    private final Rect mBounds = new Rect();
    private int mColorTitleBg = 0xFFCFCFCF;
    private int mColorTitleFont = Color.parseColor("#FF999999");
    private int mTextPadding;
    private int mHeaderViewCount;
    private boolean mDrawBottom = true;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        mTextPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
    }

    public SuspensionDecoration setColorTitleBg(int color) {
        mColorTitleBg = color;
        return this;
    }

    public SuspensionDecoration setColorTitleFont(int color) {
        mColorTitleFont = color;
        return this;
    }

    public SuspensionDecoration setTitleFontSize(int size) {
        mPaint.setTextSize(size);
        return this;
    }

    /** Whether the stuck title is also drawn at the top of the list (true by default). */
    public SuspensionDecoration setDrawBottom(boolean drawBottom) {
        mDrawBottom = drawBottom;
        return this;
    }

    /** How many rows above the items (list headers) the titles skip. */
    public int getHeaderViewCount() {
        // Always 0 in this stub, which has no setHeaderViewCount; the library's decoration lets
        // callers set it so titles skip header rows.
        return mHeaderViewCount;
    }

    private boolean isGroupFirst(int pos) {
        if (mDatas == null || pos < 0 || pos >= mDatas.size() || !mDatas.get(pos).isShowSuspension()) {
            return false;
        }
        String tag = mDatas.get(pos).getSuspensionTag();
        return tag != null && (pos == 0 || !tag.equals(mDatas.get(pos - 1).getSuspensionTag()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition() - mHeaderViewCount;
        if (isGroupFirst(pos)) {
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int pos = params.getViewLayoutPosition() - mHeaderViewCount;
            if (isGroupFirst(pos)) {
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, bottom - mTitleHeight, right, bottom, mDatas.get(pos).getSuspensionTag());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!mDrawBottom || !(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int pos = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition() - mHeaderViewCount;
        if (mDatas == null || pos < 0 || pos >= mDatas.size() || !mDatas.get(pos).isShowSuspension()) {
            return;
        }
        String tag = mDatas.get(pos).getSuspensionTag();
        if (tag == null) {
            return;
        }
        // The stuck title never moves in this stub, unlike the library's decoration, which shifts
        // it up as the next group's first row pushes against it.
        drawTitle(c, parent.getPaddingLeft(), parent.getPaddingTop(), parent.getWidth() - parent.getPaddingRight(),
                parent.getPaddingTop() + mTitleHeight, tag);
    }

    private void drawTitle(Canvas c, int left, int top, int right, int bottom, String tag) {
        mPaint.setColor(mColorTitleBg);
        c.drawRect(left, top, right, bottom, mPaint);
        if (tag == null) {
            return;
        }
        mPaint.setColor(mColorTitleFont);
        mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        c.drawText(tag, left + mTextPadding, bottom - (mTitleHeight - mBounds.height()) / 2f, mPaint);
    }
}
