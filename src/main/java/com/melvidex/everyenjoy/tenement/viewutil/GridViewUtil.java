/*
 * Sets a grid's column count from its item count and makes its width the sum of the measured
 * widths of one row of adapter items, so a centred grid hugs its content. Widths are cached in a
 * static map keyed only by column count and shared by every grid passed in.
 */
package com.melvidex.everyenjoy.tenement.viewutil;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.melvidex.everyenjoy.tenement.widget.MsgGridView;

/**
 *
 * @apiNote Example:<br> <br> GridView gridView=xx;<br> //GridView所在布局为竖向，GridView居中显示<br>
 * GridViewUtil.updateGridViewLayoutParams(gridView, 4);<br> GrdView设置adapter, layout_centerhorizontal设置为true
 *
 */
public class GridViewUtil {

    static SparseIntArray mGvWidth = new SparseIntArray();

    public static void updateGridViewLayoutParams(MsgGridView gv, int maxColumn) {
        int itemnum = gv.getAdapter().getCount();
        // An empty adapter leaves the grid untouched.
        if (itemnum > 0) {
            // Fewer items than maxColumn give one column per item (3 items, max 4: 3 % 4 = 3);
            // otherwise maxColumn columns (6 items, max 4: 4).
            int col = itemnum < maxColumn ? itemnum % maxColumn : maxColumn;
            gv.setNumColumns(col);// 设置每行列数
            // 计算gridview宽度
            int totalV = mGvWidth.get(col);
            // Zero means this column count was not measured yet; the first col items are each
            // inflated fresh and measured with no size limit.
            if (totalV == 0) {
                int itenw = 0;
                if (itemnum < maxColumn) {
                    maxColumn = itemnum;
                }
                for (int i = 0; i < maxColumn; i++) {
                    View listItem = gv.getAdapter().getView(i, null, gv);
                    listItem.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    itenw = listItem.getMeasuredWidth();// 子item的宽度
                    totalV += itenw;
                }
            }
            ViewGroup.LayoutParams params = gv.getLayoutParams();
            params.width = totalV;
            gv.setLayoutParams(params);
            if (mGvWidth.get(col) == 0) {
                mGvWidth.append(col, totalV);
            }
        }
    }
}
