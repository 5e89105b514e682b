/*
 * Switches an Activity's window between translucent and opaque by calling non-public Activity
 * methods through reflection. Both helpers catch every Throwable and return nothing. If the
 * platform lacks these methods or rejects the call, the window stays as it was and the caller gets
 * no signal.
 */
package com.melvidex.everyenjoy.library.base.swipeback;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * 用于activity透明化显示相关工具
 */
public class Utils {
    private Utils() {
    }

    /**
     * 将Activity从透明转为非透明显示
     *
     * @param activity 对应activity
     */
    public static void convertActivityFromTranslucent(Activity activity) {
        try {
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            // The target method is not public, so invoke needs this call to succeed. Without it,
            // invoke would throw IllegalAccessException, which the empty catch below would absorb
            // silently.
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Throwable t) {
        }
    }

    /**
     * activity变透明
     *
     * @param activity 对应activity
     */
    public static void convertActivityToTranslucent(Activity activity) {
        try {
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            // Scans Activity's nested types and keeps the last one whose simple name contains the
            // text. If none matches, the variable stays null for the lookups below.
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            // From API 21 the method takes an extra ActivityOptions parameter. Both arguments are
            // passed as null, and the early return skips the older signature.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Method method = Activity.class.getDeclaredMethod("convertToTranslucent",
                        translucentConversionListenerClazz, ActivityOptions.class);
                method.setAccessible(true);
                method.invoke(activity, null, null);
                return;
            }
            Method method = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListenerClazz);
            method.setAccessible(true);
            // The null is wrapped in an Object[] so it is passed as the single argument. A bare
            // null would be read as a null varargs array, meaning no arguments at all.
            method.invoke(activity, new Object[]{null});
        } catch (Throwable t) {
        }
    }
}
