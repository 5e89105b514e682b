/*
 * Starts system actions from a Context, here a phone call. Both onCall overloads end in the
 * three-argument form. It stops on an empty number; otherwise it either dials at once or shows a
 * confirm dialog whose positive button dials. dial only opens the dialer with the number filled
 * in, so the user still places the call.
 */
package com.melvidex.everyenjoy.library.base.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 系统动作跳转工具
 */
public class IntentActionUtil {

    private IntentActionUtil() {
    }

    /**
     * 拨打电话，先弹框确认
     */
    public static void onCall(Context context, String phone) {
        onCall(context, phone, true);
    }

    /**
     * 拨打电话：打开拨号界面并填好号码；confirm为true时先弹框确认。号码为空时只提示。
     */
    public static void onCall(final Context context, final String phone, boolean confirm) {
        // TextUtils.isEmpty is true for both null and "", so either one only shows the toast and
        // nothing opens.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToastShort("暂无联系电话");
            return;
        }
        if (!confirm) {
            dial(context, phone);
            return;
        }
        // Showing an AlertDialog needs a context that can host windows, so this path needs an
        // Activity context. The title is fixed and the message is the number itself.
        new AlertDialog.Builder(context)
                .setTitle("拨打电话")
                .setMessage(phone)
                .setPositiveButton("拨打", (dialog, which) -> {
                    dialog.dismiss();
                    dial(context, phone);
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .show();
    }

    private static void dial(Context context, String phone) {
        // The number is appended unchanged, e.g. 13912345678 becomes tel:13912345678.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
