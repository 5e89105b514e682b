/*
 * CalendarLayout that never intercepts touch events, so its children and any surrounding list
 * receive every gesture.
 */
package com.melvidex.everyenjoy.tenement.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.haibin.calendarview.CalendarLayout;

/**
 * 首页日历容器：放在列表头部，不拦截上下滑动（否则列表无法滑动），展开/收起只由按钮调用
 * {@link #expand()} / {@link #shrink()} 完成
 */
public class MyCalendarLayout extends CalendarLayout {

    public MyCalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
