/*
 * Wraps the system Vibrator for one-shot vibrations, either by duration or by pattern, and does
 * nothing when the service lookup returns null.
 */
package com.melvidex.everyenjoy.tenement.util;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;

/**
 * @describe 震动工具
 */

public class VibratorUtil {

    /**
     * 震动指定的毫秒
     */
    public static void vibrate(long milliseconds, Activity context) {
        Vibrator vibrator = getVibrator(context);
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }
    }

    /**
     * 根据指定的模式震动
     */
    public static void vibrate(long[] pattern, Activity context) {
        Vibrator vibrator = getVibrator(context);
        if (vibrator != null) {
            // A repeat index of -1 plays the pattern once without looping.
            vibrator.vibrate(pattern, -1);
        }
    }

    /**
     * Both vibrate overloads share this lookup, so each handles a null result the same way.
     */
    private static Vibrator getVibrator(Activity context) {
        return (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
    }
}
