/*
 * Adds and removes launcher shortcuts through the AndroidX compatibility classes. All work uses
 * the application context, so no activity is needed. A shortcut starts two intents as one back
 * stack: the main screen at the bottom and the target screen on top.
 */
package com.melvidex.everyenjoy.library.util;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.melvidex.everyenjoy.library.base.MyApplication;

import java.util.Arrays;

/**
 * 桌面动态捷径
 */
public class PinnedShortcuts {

    /**
     * Adds or replaces the dynamic shortcut with this id. Tapping it opens mainClass and then
     * targetClass (with the door screens' shortcut action and the extra isShortCut) on top of it, so
     * back leads to the main screen.
     */
    public static void createShortcuts(String id, String shortLabel, String longLabel, int iconRes,
                                       Class<?> mainClass, Class<?> targetClass) {
        // The application context lets these methods be called from anywhere, not only from an
        // activity.
        Context context = MyApplication.getAppContext();
        Intent mainIntent = new Intent(context, mainClass);
        mainIntent.setAction(Intent.ACTION_VIEW);
        // Starting from the launcher needs a new task. Clearing the old task makes every launch
        // begin from a fresh stack of main and target.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Intent targetIntent = new Intent(context, targetClass);
        // The target screen can tell a shortcut launch by this action and the isShortCut extra.
        targetIntent.setAction("zlj.shortcut.open");
        targetIntent.putExtra("isShortCut", true);

        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, id)
                .setShortLabel(shortLabel)
                .setLongLabel(longLabel)
                .setIcon(IconCompat.createWithResource(context, iconRes))
                .setIntents(new Intent[]{mainIntent, targetIntent})
                .build();
        // A push replaces a shortcut with the same id. At the launcher's limit,
        // pushDynamicShortcut drops an existing dynamic shortcut to make room.
        ShortcutManagerCompat.pushDynamicShortcut(context, shortcut);
    }

    /**
     * Removes the dynamic shortcuts and disables any pinned copies of them.
     */
    public static void removeShortcuts(String... ids) {
        Context context = MyApplication.getAppContext();
        ShortcutManagerCompat.removeDynamicShortcuts(context, Arrays.asList(ids));
        // Removing the dynamic copy alone would leave pinned copies working. Passing null gives no
        // custom message for the disabled ones.
        ShortcutManagerCompat.disableShortcuts(context, Arrays.asList(ids), null);
    }
}
