/*
 * Limits offline use after login. Each offline operation increments a stored count, and the first
 * one also records the wall time and elapsedRealtime. checkOfflineEnable refuses once the count
 * reaches OFFLINE_COUNT_MAX or more than seven calendar days have passed since the first
 * operation. A refusal shows an expiry dialog, clears offline state and user data, and opens
 * LoginActivity.
 */
package com.melvidex.everyenjoy.tenement.util;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.sdk.android.man.MANServiceProvider;
import com.melvidex.everyenjoy.library.base.util.BaseAppManager;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.util.PinnedShortcuts;
import com.melvidex.everyenjoy.tenement.activity.LoginActivity;

import java.util.Calendar;

public class UserCacheUtil {

    public static final int OFFLINE_COUNT_MAX = 10;

    public static void showCacheTip(Context context) {
        // The new count is persisted before any dialog. The warning appears from the 7th operation
        // on, with the extra last-operation line once the count reaches 10.
        int count = getOfflineCount() + 1;

        long timeStamp;
        long elapsedTime = SystemClock.elapsedRealtime();
        PreferenceUtil.write("key.offline.count", count);

        // Only the first offline operation anchors both clocks; later ones leave the anchor
        // unchanged.
        if (count == 1) {
            timeStamp = System.currentTimeMillis();
            PreferenceUtil.write("key.offline.first.time", timeStamp);
            PreferenceUtil.write("key.offline.cpu.time", elapsedTime);
        }
        if (count >= 7) {
            //提醒登录信息即将过期，请尽快联网登录
            new AlertDialog.Builder(context)
                    .setTitle("重要提醒")
                    .setMessage("登录信息即将过期，请尽快联网登录"
                            + (count >= OFFLINE_COUNT_MAX ? "\n(本次为最后一次离线操作)" : ""))
                    .setCancelable(false)
                    .setPositiveButton("知道了", (dialog, which) -> dialog.dismiss())
                    .show();
        }
    }

    public static int getOfflineCount() {
        return PreferenceUtil.readInt("key.offline.count");
    }

    public static boolean checkOfflineEnable(Context context) {
        int count = getOfflineCount();

        //判断离线次数
        if (count >= OFFLINE_COUNT_MAX) {
            Trace.e("Offline", "count max");
            onOfflineDisable(context);
            return false;
        }

        long timeStamp = PreferenceUtil.readLong("key.offline.first.time");
        Trace.e("Offline", "timeStamp : " + timeStamp);
        //存在上次离线时间，则判断时间是否相差一周
        if (timeStamp > 0) {
            Calendar firstCalendar = Calendar.getInstance();

            long firstCpuTime = PreferenceUtil.readLong("key.offline.cpu.time");
            Trace.e("Offline", "firstCpuTime : " + firstCpuTime);
            firstCalendar.setTimeInMillis(timeStamp);

            Calendar nowCalendar = Calendar.getInstance();

            long tempCpuTime = SystemClock.elapsedRealtime() - firstCpuTime;
            long tempClockTime = nowCalendar.getTimeInMillis() - firstCalendar.getTimeInMillis();

            // If elapsed time has run more than 10 minutes ahead of wall time, "now" is rebuilt as
            // first time + elapsed time. After a reboot, tempCpuTime is negative and no correction
            // applies.
            if (tempCpuTime - tempClockTime > 10 * 60 * 1000) {
                nowCalendar.setTimeInMillis(timeStamp + tempCpuTime);
            }

            int during;

            // Across a year boundary the gap is 365 minus the day-of-year difference. For example,
            // first on day 360 and now on day 3 gives 365 − 357 = 8, which is over 7, so offline
            // use is disabled.
            if (firstCalendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)) {
                during = nowCalendar.get(Calendar.DAY_OF_YEAR) - firstCalendar.get(Calendar.DAY_OF_YEAR);
            } else {
                during = 365 - (firstCalendar.get(Calendar.DAY_OF_YEAR) - nowCalendar.get(Calendar.DAY_OF_YEAR));
            }

            // The check is strict, so a gap of exactly 7 days is still allowed.
            if (during > 7) {
                Trace.e("Offline", "a week");
                onOfflineDisable(context);
                return false;
            }
        }

        return true;
    }

    public static void onOfflineDisable(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("重要提醒")
                .setMessage("登录信息已过期，请重新登录")
                .setCancelable(false)
                .setPositiveButton("知道了", (dialog, which) -> dialog.dismiss())
                .show();

        // The dialog does not wait for a tap: state is cleared and clearUserCache runs immediately
        // after show.
        clearOfflineState();
        clearUserCache(context);
    }

    public static void clearOfflineState() {
        PreferenceUtil.remove("key.offline.count");
        PreferenceUtil.remove("key.offline.first.time");
        PreferenceUtil.remove("key.offline.cpu.time");
    }

    /**
     * Removes the user's dynamic shortcuts and cached user, resets newRepairIds to an empty JSON
     * array, removes imToken and blanks the MAN analytics account. It then starts LoginActivity
     * before calling BaseAppManager.clear().
     */
    public static void clearUserCache(Context context) {
        //清除当前用户动态捷径
        PinnedShortcuts.removeShortcuts(
                "zlj_wy_open_door",
                "zlj_wy_take_lift",
                "zlj_wy_take_lift_no_touch",
                "zlj_wy_net_open_door",
                "zlj_wy_net_call_elevator"
        );

        ACacheUtil.clearUser();

        //清除通用缓存
        PreferenceUtil.write("newRepairIds", "[]");
        PreferenceUtil.remove("imToken");

        //清除MAN统计的用户账号
        MANServiceProvider.getService().getMANAnalytics().updateUserAccount("", "");

        context.startActivity(new Intent(context, LoginActivity.class));
        BaseAppManager.getInstance().clear();
    }
}
