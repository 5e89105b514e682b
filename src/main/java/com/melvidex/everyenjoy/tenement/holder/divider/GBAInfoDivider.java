/*
 * Reserves spacing around every list item and paints bands over that spacing, for either list
 * orientation. getItemOffsets gives both cross-axis sides twice mDividerHeight, the first item
 * twice that on its leading edge, the last item twice that on its trailing edge, and every other
 * item mDividerHeight after it. onDraw then picks drawVertical or drawHorizontal from the same
 * mOrientation field and fills one band per visible child. Both steps read the child's adapter
 * position and state.getItemCount(), so first and last are judged against the whole data set and
 * not only the visible children.
 */
package com.melvidex.everyenjoy.tenement.holder.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.library.base.util.Trace;

import em.sang.com.allrecycleview.cutline.RecycleViewDivider;

public class GBAInfoDivider extends RecycleViewDivider {

    public GBAInfoDivider(Context context, int orientation) {
        super(context, orientation);
    }

    public GBAInfoDivider(Context context, int orientation, int drawableId) {
        super(context, orientation, drawableId);
    }

    /**
     * 需要定制Divider的请用这个
     */
    public GBAInfoDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        super(context, orientation, dividerHeight, dividerColor);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base offsets are computed here, but outRect.set below overwrites all four sides, so
        // only the values set in this method take effect.
        super.getItemOffsets(outRect, view, parent, state);
        //只有水平和垂直两种,默认水平
        int childPosition = parent.getChildAdapterPosition(view);
        int childSize = parent.getChildCount(); //这里是获取的当前显示的数量,

        Trace.e("childPosition : " + childPosition);
        Trace.d("childSize : " + childSize);

        // Example with mDividerHeight 10 and 5 items: item 0 gets left 20, top 20, right 20,
        // bottom 10; items 1 to 3 get top 0 and bottom 10; item 4 gets top 0 and bottom 20.
        // Adjacent items are therefore 10 apart.
        if(this.mOrientation == LinearLayoutManager.VERTICAL) {
            //垂直
            outRect.set(
                    mDividerHeight * 2,
                    childPosition == 0 ? mDividerHeight * 2 : 0,
                    mDividerHeight * 2,
                    childPosition == state.getItemCount() - 1 ? mDividerHeight * 2 : mDividerHeight
            );
        }else{
            // Mirror of the vertical case: left is the leading edge and right the trailing edge,
            // while top and bottom always get twice mDividerHeight.
            outRect.set(
                    childPosition == 0 ? mDividerHeight * 2 : 0,
                    mDividerHeight * 2,
                    childPosition == state.getItemCount() - 1 ? mDividerHeight * 2 : mDividerHeight,
                    mDividerHeight * 2);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // This uses the same orientation field as getItemOffsets, so the drawn bands run along the
        // same axis as the reserved spacing.
        if(mOrientation == LinearLayoutManager.VERTICAL)
            drawVertical(c, parent, state);
        else
            drawHorizontal(c, parent, state);
    }

    /**
     * 水平
     */
    protected void drawHorizontal(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Paired with restore at the end, so the canvas is returned in the state it had on entry.
        canvas.save();
        final int top = parent.getPaddingTop();
        // Each band spans the parent's height between its top and bottom padding.
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // For the first item, the band starts at the child's own left edge minus its margin.
            // Every other band starts just past the child's right edge plus its margin.
            final int left = position == 0 ? child.getLeft() - layoutParams.leftMargin : child.getRight() + layoutParams.rightMargin;
            // Example with mDividerHeight 10, a child right edge of 200 and no margins: the last
            // item's band runs from 200 to 210, and a middle item's band runs from 200 to 200.
            final int right = child.getRight() + layoutParams.rightMargin + (position == state.getItemCount()-1 ? mDividerHeight : 0);

            // The drawable and the paint are checked separately, so when both are set, both are
            // drawn into the same bounds.
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
            if (mPaint != null) {
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
        }
        canvas.restore();
    }

    /**
     * 垂直
     */
    protected void drawVertical(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        canvas.save();
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // This uses the same scheme as drawHorizontal along the vertical axis: the first
            // item's band starts at the child's own top, and the last item's band extends
            // mDividerHeight below it.
            final int top = position == 0 ? child.getTop() - layoutParams.bottomMargin : child.getBottom() + layoutParams.bottomMargin;
            final int bottom = child.getBottom() + layoutParams.bottomMargin + (position == state.getItemCount()-1 ? mDividerHeight : 0);
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
            if (mPaint != null) {
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
        }
        canvas.restore();
    }
}
