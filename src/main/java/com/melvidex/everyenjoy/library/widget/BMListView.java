/*
 * ListView subclass that passes both XML-inflation constructors straight to ListView and keeps a
 * protected OnScrollListener field that subclasses can read or assign.
 */
package com.melvidex.everyenjoy.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class BMListView extends ListView {

    protected AbsListView.OnScrollListener onScrollListener;

    public BMListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BMListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
