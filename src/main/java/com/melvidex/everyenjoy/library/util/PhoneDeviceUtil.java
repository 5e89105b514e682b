/*
 * Collects device and app facts into a string map for reporting. The Build fields and the default
 * locale fill the device entries. The package manager adds the app's version entries when a
 * context is given.
 */
package com.melvidex.everyenjoy.library.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 手机设备信息
 */
public class PhoneDeviceUtil {

    /**
     * 手机厂商
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 系统版本号
     */
    private static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 系统语言
     */
    private static String getSystemLanguage() {
        // Only the language code, e.g. "zh", not the region.
        return Locale.getDefault().getLanguage();
    }

    /**
     * 设备与应用信息，键值有序，用于上报
     */
    public static Map<String, String> getAllInfo(Context context) {
        // LinkedHashMap keeps the keys in the order they are put, so the report always lists them
        // the same way.
        Map<String, String> info = new LinkedHashMap<>();
        info.put("brand", getDeviceBrand());
        info.put("model", getSystemModel());
        info.put("manufacturer", Build.MANUFACTURER);
        info.put("systemVersion", getSystemVersion());
        info.put("sdkInt", String.valueOf(Build.VERSION.SDK_INT));
        info.put("language", getSystemLanguage());
        // Without a context the map holds only the six device entries.
        if (context != null) {
            try {
                // Looks up this app's own package; flags 0 ask for no extra details.
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                info.put("appVersionName", packageInfo.versionName);
                info.put("appVersionCode", String.valueOf(packageInfo.versionCode));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return info;
    }
}
