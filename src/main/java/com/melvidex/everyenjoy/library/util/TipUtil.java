/*
 * Shows a one-button MaterialDialog titled "提示". It does nothing when the activity behind the
 * context is already finishing.
 */
package com.melvidex.everyenjoy.library.util;

import android.app.Activity;
import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 提示对话框
 */
public class TipUtil {

    /**
     * Shows a "提示" dialog with the message and one "确定" button. When finish is true and the
     * context is an activity, confirming also closes that activity.
     */
    public static void showDialogTip(Context context, String content, boolean finish) {
        if (isFinishing(context)) {
            return;
        }
        new MaterialDialog.Builder(context)
                .title("提示")
                .content(content)
                .positiveText("确定")
                .cancelable(!finish)
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    // For a context that is not an activity, finish only makes the dialog
                    // non-cancelable, and the button just dismisses it.
                    if (finish && context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                })
                .show();
    }

    /**
     * Shows a "提示" dialog with the message and one button labelled positiveText; the callback
     * runs when that button is pressed. The dialog can only be left through the button.
     */
    public static void showDialogTip(Context context, String content, String positiveText,
                                     MaterialDialog.SingleButtonCallback onPositive) {
        if (isFinishing(context)) {
            return;
        }
        new MaterialDialog.Builder(context)
                .title("提示")
                .content(content)
                .positiveText(positiveText)
                .cancelable(false)
                .onPositive(onPositive)
                .show();
    }

    /**
     * A dialog cannot be shown on a closing activity's window.
     */
    private static boolean isFinishing(Context context) {
        // Contexts that are not activities are never treated as finishing.
        return context instanceof Activity && ((Activity) context).isFinishing();
    }
}
