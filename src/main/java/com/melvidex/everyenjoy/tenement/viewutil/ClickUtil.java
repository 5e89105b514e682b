/*
 * Reports whether a click on a given id comes within one second of the last accepted click on that
 * id, keeping timestamps in a per-instance map.
 */
package com.melvidex.everyenjoy.tenement.viewutil;

import java.util.HashMap;
import java.util.Map;

/**
 * (自定义的)防暴力点击，不适合onBind，onClick的实现
 *
 * @apiNote Example:<br> <br> if (clickUtil.isFastDoubleClick(R.id.tv)) { return; } ToastUtil.show(this, "click");
 */
public class ClickUtil {

    private Map<String, Long> stampMap = new HashMap<>();

    public boolean isFastDoubleClick(int resId) {
        String key = String.valueOf(resId);
        long ms = 0;
        if (stampMap.get(key) == null) {
            ms = 0;
        } else {
            ms = stampMap.get(key);
        }
        long systemMs = System.currentTimeMillis();
        long timeD = systemMs - ms;
        // Only accepted clicks refresh the stamp, and an unseen id counts as stamped at 0:
        // accepted at 0 ms, a click at 600 is rejected and one at 1000 accepted.
        if (timeD < 1000) {
            return true;
        } else {
            stampMap.put(key, System.currentTimeMillis());
        }
        return false;
    }
}
