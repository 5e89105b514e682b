/*
 * Switches the system Wi-Fi sleep policy to never sleep and keeps the previous value in the
 * default shared preferences under a separate key. WifiNeverDormancy records the value and then
 * changes it. restoreWifiDormancy reads the recorded value, falling back to the platform default,
 * and writes it back to the same settings key.
 */
package com.melvidex.everyenjoy.library.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;

public class SystemSettingUtil {

    /**
     * 设置wifi不休眠
     */
    public void WifiNeverDormancy(Context mContext){
        ContentResolver cr = mContext.getContentResolver();

        //获取原手机设置
        int value = Settings.System.getInt(cr, "wifi_sleep_policy", Settings.System.WIFI_SLEEP_POLICY_DEFAULT);

        //保存原手机设置
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        // The value is saved on every call, so a second call stores the never policy set by the
        // first call over the earlier value.
        edit.putInt("wifi_sleep_policy_default", value);
        edit.apply();

        // The setting is written only when it differs, so a device already at never gets no
        // settings write.
        if (Settings.System.WIFI_SLEEP_POLICY_NEVER != value) {
            Settings.System
                    .putInt(cr, "wifi_sleep_policy", Settings.System.WIFI_SLEEP_POLICY_NEVER);
        }

        System.out.println("wifi value:" + value);
    }

    private void restoreWifiDormancy(Context mContext){
        //恢复手机原先的值
        int wifiDefaultMode = PreferenceManager.getDefaultSharedPreferences(mContext).getInt("wifi_sleep_policy_default", Settings.System.WIFI_SLEEP_POLICY_DEFAULT);
        Settings.System.putInt(mContext.getContentResolver(), "wifi_sleep_policy", wifiDefaultMode);
    }
}
