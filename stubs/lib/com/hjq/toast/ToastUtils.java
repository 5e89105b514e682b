// Stand-in for the Toast library's ToastUtils (com.hjq.toast): platform toasts from anywhere, on
// the main thread, one at a time, with a gravity kept for all later toasts.
package com.hjq.toast;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    @SuppressLint("StaticFieldLeak")
    private static Application application;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast toast;
    private static boolean gravitySet;
    private static int gravity;
    private static int xOffset;
    private static int yOffset;

    private ToastUtils() {
    }

    /** Must come before show. */
    public static void init(Application app) {
        application = app;
    }

    /** Where later toasts appear. */
    public static void setGravity(int gravity, int xOffset, int yOffset) {
        ToastUtils.gravity = gravity;
        ToastUtils.xOffset = xOffset;
        ToastUtils.yOffset = yOffset;
        gravitySet = true;
    }

    /** Shows the text (empty text shows nothing); long texts stay longer. */
    public static void show(CharSequence text) {
        if (application == null) {
            throw new IllegalStateException("ToastUtils.init(application) must come first");
        }
        if (text == null || text.length() == 0) {
            return;
        }
        MAIN.post(() -> {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(application, text, text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            if (gravitySet) {
                // Apps targeting API level 30 or higher, on Android 11 and later, get no effect
                // from setGravity on a platform text toast like this one. The Toast library shows
                // its own toast view, so its gravity takes effect there.
                toast.setGravity(gravity, xOffset, yOffset);
            }
            toast.show();
        });
    }

    /** Shows the string resource; an id that is no string shows the number itself. */
    public static void show(int id) {
        if (application == null) {
            throw new IllegalStateException("ToastUtils.init(application) must come first");
        }
        CharSequence text;
        try {
            text = application.getResources().getText(id);
        } catch (android.content.res.Resources.NotFoundException e) {
            text = String.valueOf(id);
        }
        show(text);
    }
}
