// Stand-in for the allrecycleview library's DividerGridItemDecoration: lines between the cells of
// a grid, drawn with the theme's list divider.
package em.sang.com.allrecycleview.cutline;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A line under and to the right of each cell but those of the last row and column. */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;

    public DividerGridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    private int size() {
        return mDivider == null ? 0 : Math.max(mDivider.getIntrinsicHeight(), 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spans = spanCount(parent);
        int count = state.getItemCount();
        boolean lastColumn = (position + 1) % spans == 0;
        boolean lastRow = position >= count - (count % spans == 0 ? spans : count % spans);
        outRect.set(0, 0, lastColumn ? 0 : size(), lastRow ? 0 : size());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - lp.leftMargin;
            int right = child.getRight() + lp.rightMargin + size();
            int top = child.getBottom() + lp.bottomMargin;
            mDivider.setBounds(left, top, right, top + size());
            mDivider.draw(c);
            int vTop = child.getTop() - lp.topMargin;
            int vBottom = child.getBottom() + lp.bottomMargin;
            int vLeft = child.getRight() + lp.rightMargin;
            mDivider.setBounds(vLeft, vTop, vLeft + size(), vBottom);
            mDivider.draw(c);
        }
    }
}
