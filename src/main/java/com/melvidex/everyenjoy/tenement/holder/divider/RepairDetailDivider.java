/*
 * Draws horizontal separator lines below the data rows of a list, skipping the header rows and the
 * row after the last data item. Callers give the header count and the data count through
 * setHeaderSize and setDataSize. Both fields start at 0, so no separator is drawn until
 * setDataSize is called with at least 2.
 */
package com.melvidex.everyenjoy.tenement.holder.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import em.sang.com.allrecycleview.cutline.RecycleViewDivider;

/**
 * 售后维保 分割线
 */
public class RepairDetailDivider extends RecycleViewDivider {

    /**
     * This is the count of data rows. Separators go under data rows 0 through dataSize - 2 only.
     */
    private int dataSize; //数据长度
    /**
     * This is the number of adapter positions before the first data row. It is subtracted from
     * every adapter position.
     */
    private int headerSize; //header长度

    public  RepairDetailDivider(Context context, int orientation) {
        super(context, orientation);
    }

    public  RepairDetailDivider(Context context, int orientation, int drawableId) {
        super(context, orientation, drawableId);
    }

    /**
     * 需要定制Divider的请用这个
     */
    public  RepairDetailDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        super(context, orientation, dividerHeight, dividerColor);
    }

    /**
     * 重写垂直布局
     */
    @Override
    protected void drawVertical(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example with headerSize 1 and dataSize 3: adapter positions 1, 2 and 3 become 0, 1
            // and 2, and separators are drawn under 0 and 1. The header at adapter position 0
            // becomes -1 and is skipped, as is a removed view reporting NO_POSITION.
            int position = layoutParams.getViewAdapterPosition() - headerSize ;
            if (position < dataSize - 1&&position>=0) {
                final int top = child.getBottom() + layoutParams.bottomMargin;
                // The separator is mDividerHeight tall and starts directly under the child's
                // bottom margin.
                final int bottom = top + mDividerHeight;
                if (mDivider != null) {
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(canvas);
                }
                if (mPaint != null) {
                    canvas.drawRect(left, top, right, bottom, mPaint);
                }
            }
        }
        canvas.restore();
    }

    /**
     * Both setters only store a value. It is read on every draw pass, so it must be updated
     * whenever the header or data count changes.
     */
    public void setHeaderSize(int headerSize) {
        this.headerSize = headerSize;
    }
    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }
}
