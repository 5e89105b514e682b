/*
 * GridView for use inside a ScrollView: while hasScrollBar is true, it sizes its height to fit all
 * rows instead of the limited height the parent offers.
 */
package com.melvidex.everyenjoy.tenement.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 在ScrollView里嵌套GridView获取信息不完全问题
 */
public class MsgGridView extends GridView {
    //设置GridView是否有滚动条
    public boolean hasScrollBar = true;

    public MsgGridView(Context context) {
        this(context, null);
    }

    public MsgGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (hasScrollBar) {
            // AT_MOST with a huge size lets the grid report the height of all its rows. The value
            // is shifted right by 2 because MeasureSpec keeps the mode in the top two bits.
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
