/*
 * Filters repeated taps using static state that both overloads share: the last accepted tap's
 * time, and for the MotionEvent form also its position. Because lastClickTime is shared, a call to
 * either method affects the other.
 */
package com.melvidex.everyenjoy.tenement.util;

import android.view.MotionEvent;

public class ClickUtils {

    private static final int MIN_CLICK_DELAY_TIME = 300;
    private static long lastClickTime;
    private static float lastX;
    private static float lastY;
    private static final float EFF = 50f;

    /**
     * Returns true only for a tap within 300 ms of the stored tap and within 50 px of it on both
     * axes, and in that case the stored tap stays unchanged. For example, with a stored tap at
     * (100,100), a tap 200 ms later at (140,120) returns true. A tap at (160,100) returns false
     * and becomes the new stored tap.
     */
    public static boolean isFastClick(MotionEvent event) {
        long currentTime = System.currentTimeMillis();
        boolean flag = false;
        if (currentTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
            if (!(lastX < event.getX() - EFF) && !(lastX > event.getX() + EFF)) {
                if (!(lastY < event.getY() - EFF) && !(lastY > event.getY() + EFF)) {
                    flag = true;
                } else {
                    lastY = event.getY();
                    lastClickTime = currentTime;
                    lastX = event.getX();
                }
            } else {
                lastX = event.getX();
                lastY = event.getY();
                lastClickTime = currentTime;
            }
        } else {
            lastClickTime = currentTime;
            lastX = event.getX();
            lastY = event.getY();
        }
        return flag;
    }

    /**
     * A rejected click does not refresh lastClickTime, so the 300 ms window runs from the last
     * accepted one. The stored coordinates are left as they were.
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean flag = false;
        if (currentTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
            flag = true;
        } else {
            lastClickTime = currentTime;
        }
        return flag;
    }
}
