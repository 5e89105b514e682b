/*
 * Checks whether the app may post notifications and, if not, offers a dialog whose positive button
 * opens the system settings screen for the app's notifications.
 */
package com.melvidex.everyenjoy.library.notification;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 通知权限检查
 */
public class NotificationsUtils {

    /**
     * When the app's notifications are switched off, asks the user to turn them on and, on
     * consent, opens the app's notification settings. Nothing is shown when they are on.
     */
    public static void checkNotificationEnable(Activity activity) {
        // A missing or finishing activity cannot host the dialog, so nothing is shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            return;
        }
        new MaterialDialog.Builder(activity)
                .title("提示")
                .content("通知权限未开启，将无法及时收到工单等消息提醒，是否前往设置开启？")
                .positiveText("去设置")
                .negativeText("取消")
                .onPositive((dialog, which) -> openNotificationSetting(activity))
                .show();
    }

    private static void openNotificationSetting(Activity activity) {
        Intent intent;
        // Android O added a per-app notification settings screen keyed by EXTRA_APP_PACKAGE. Older
        // versions fall back to the app's details page, addressed by a package: Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
        }
        // A device may lack the screen; the exception is only printed.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
