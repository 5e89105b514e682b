/*
 * Browser layout that claims touch gestures away from a scrollable parent. Every event except UP
 * or CANCEL asks the parent not to intercept, and UP or CANCEL lifts that request again.
 */
package com.melvidex.everyenjoy.tenement.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.melvidex.everyenjoy.library.base.widget.BrowserLayout;

/**
 * 嵌在可滑动父布局中的浏览器：按下时请求父布局不要拦截触摸事件，让网页自己处理滑动
 */
public class ZLJChildBrowserLayout extends BrowserLayout {

    public ZLJChildBrowserLayout(Context context) {
        super(context);
    }

    public ZLJChildBrowserLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getParent() != null) {
            int action = ev.getActionMasked();
            // This runs before super dispatches, so the parent is already blocked when the page's
            // content handles the event.
            getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }
}
