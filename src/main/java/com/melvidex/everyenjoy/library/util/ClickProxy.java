/*
 * Wraps a click listener so that clicks arriving within one second of the last accepted click are
 * dropped. Accepted clicks go on to the wrapped listener.
 */
package com.melvidex.everyenjoy.library.util;

import android.os.SystemClock;
import android.view.View;

/**
 * 防重复点击：包装一个点击监听，间隔内的重复点击被丢弃，其余点击交给原监听处理。
 */
public class ClickProxy implements View.OnClickListener {

    /**
     * Clicks closer together than this, in milliseconds, count as one.
     */
    private static final long MIN_CLICK_INTERVAL = 1000L;

    private final View.OnClickListener origin;
    /**
     * Uptime of the last click handed on; each proxy keeps its own, so separate views don't block
     * one another.
     */
    private long lastClickTime;

    public ClickProxy(View.OnClickListener origin) {
        this.origin = origin;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        // A lastClickTime of 0 means no click yet. With clicks at 5000, 5600 and 6100 ms, the one
        // at 5600 is dropped and the one at 6100 passes. Dropped clicks do not move the timer.
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        if (origin != null) {
            origin.onClick(v);
        }
    }
}
