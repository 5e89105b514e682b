/*
 * Builds pinned home-screen shortcuts for the door and lift pages. Both public methods pass a
 * fixed id, the label texts and a target page to createShortcut. createShortcut checks launcher
 * support, builds a two-intent back stack and asks the launcher to pin it. Pinning needs the
 * user's confirmation, so the toasts can only report whether the request was accepted.
 */
package com.melvidex.everyenjoy.tenement.util;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.MainActivity;
import com.melvidex.everyenjoy.tenement.activity.TakeLiftActivity;
import com.melvidex.everyenjoy.tenement.activity.ThirdOpenDoorActivity;

/**
 * 在桌面创建“开门”“乘梯”快捷方式；点开时先进入首页，再打开对应页面
 */
public class ShortCutUtil {

    public static void createOpenDoorShortcut(Context context) {
        createShortcut(context, "zlj_wy_open_door", context.getString(R.string.zlj_shortcuts_door_label),
                context.getString(R.string.zlj_shortcuts_door_des), ThirdOpenDoorActivity.class);
    }

    public static void createTakeLiftShortcut(Context context) {
        createShortcut(context, "zlj_wy_take_lift", context.getString(R.string.zlj_shortcuts_lift_label),
                context.getString(R.string.zlj_shortcuts_lift_des), TakeLiftActivity.class);
    }

    private static void createShortcut(Context context, String id, String label, String des, Class<?> target) {
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            ToastUtils.showToastShort("当前桌面不支持创建快捷方式");
            return;
        }
        Intent main = new Intent(context, MainActivity.class);
        main.setAction(Intent.ACTION_VIEW);
        // CLEAR_TASK works only together with NEW_TASK; together they clear the app's existing
        // task, so the stack is rebuilt from the home page.
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Intent intent = new Intent(context, target);
        // Shortcut intents must carry an action, so a custom one is set; the isShortCut extra lets
        // the target page know how it was opened.
        intent.setAction("zlj.shortcut.open");
        intent.putExtra("isShortCut", true);
        // The last intent is the page shown and the earlier one sits beneath it, so pressing back
        // leads to the home page.
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(context, id)
                .setShortLabel(label)
                .setLongLabel(des)
                .setIcon(IconCompat.createWithResource(context, R.drawable.icon_app))
                .setIntents(new Intent[]{main, intent})
                .build();
        // true only means the request reached the launcher, not that the shortcut was added.
        if (ShortcutManagerCompat.requestPinShortcut(context, info, null)) {
            ToastUtils.showToastShort("已尝试添加到桌面，若未成功请在系统设置中开启创建桌面快捷方式权限");
        } else {
            ToastUtils.showToastShort("创建快捷方式失败");
        }
    }
}
