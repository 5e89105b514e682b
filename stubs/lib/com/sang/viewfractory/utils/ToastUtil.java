// Stand-in for the viewfractory library's ToastUtil: short toasts, one at a time.
package com.sang.viewfractory.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    private static Toast toast;
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    /** Shows text in a short toast, replacing one still shown. */
    public static void showTextToast(Context context, String text) {
        appContext = context.getApplicationContext();
        show(text);
    }

    /** As showTextToast(context, text), with the application last seen (or the running one). */
    public static void showTextToast(String text) {
        if (appContext == null) {
            appContext = currentApplication();
        }
        if (appContext != null) {
            show(text);
        }
    }

    private static void show(String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(appContext, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
