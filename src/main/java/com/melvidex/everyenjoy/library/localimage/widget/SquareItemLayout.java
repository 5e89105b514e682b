/*
 * A RelativeLayout whose height is measured from its width.
 */
package com.melvidex.everyenjoy.library.localimage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A layout as tall as it is wide, for grid cells.
 */
public class SquareItemLayout extends RelativeLayout {

    public SquareItemLayout(Context context) {
        super(context);
    }

    public SquareItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec gives the height the width's constraints; an
        // exact 120 px width yields a 120 px height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
