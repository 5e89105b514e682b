/*
 * Reads this app's own package record from the package manager and turns it into a version code or
 * a version name. Both getters share one lookup that yields null on any failure, so they can fall
 * back to 0 or an empty string.
 */
package com.melvidex.everyenjoy.tenement.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 本应用的版本信息，用于检查更新和上报
 */
public class UpdateUtil {

    /**
     * 版本号，取不到时为 0
     */
    public static long getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        if (info == null) {
            return 0;
        }
        // From API 28 the long version code also carries the major part; older releases have only
        // the int field.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
    }

    /**
     * 版本名，取不到时为空串
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * A null context yields null before any package manager call, and a missing package is logged
     * and also yields null.
     */
    private static PackageInfo getPackageInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
