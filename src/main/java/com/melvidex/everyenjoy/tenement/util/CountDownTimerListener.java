/*
 * Callback for a countdown, receiving the remaining milliseconds per tick, then finish.
 */
package com.melvidex.everyenjoy.tenement.util;

public interface CountDownTimerListener {
    void onTick(long millisUntilFinished);

    void onFinish();
}
