/*
 * Forwards the ticks and the finish of an Android CountDownTimer to an optional listener. The
 * constants describe a 60-second countdown in one-second steps. The constructor still takes its
 * durations as arguments, so the constants apply only where a caller passes them in.
 */
package com.melvidex.everyenjoy.tenement.util;

import android.os.CountDownTimer;

public class MyCountDownTimer extends CountDownTimer {

    public static final long millisInFuture = 60 * 1000;
    public static final long countDownInterval = 1000;

    /**
     * May stay null; both callbacks then do nothing beyond the timer's own behaviour.
     */
    private CountDownTimerListener downTimerListener;

    public void setDownTimerListener(CountDownTimerListener listener) {
        this.downTimerListener = listener;
    }

    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (downTimerListener != null) {
            downTimerListener.onTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        cancel();
        if (downTimerListener != null) {
            downTimerListener.onFinish();
        }
    }
}
