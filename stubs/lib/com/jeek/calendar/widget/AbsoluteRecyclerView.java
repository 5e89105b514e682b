// Stand-in for the jeek calendar library's AbsoluteRecyclerView: a RecyclerView as tall as all
// its rows (for use inside a scrolling parent).
package com.jeek.calendar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AbsoluteRecyclerView extends RecyclerView {
    public AbsoluteRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
