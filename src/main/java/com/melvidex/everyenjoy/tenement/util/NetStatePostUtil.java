/*
 * Records when the network was lost and later reports that outage to a server.
 * recordLostConnectTime stores the current millis under one preference key, and zero under that
 * key means nothing is recorded. postTime needs a saved cookie and a loss at least five minutes
 * old. It builds a JSON text with the network type, device build fields, the loss duration and the
 * formatted loss time. It posts that text with the cookie header and then writes zero back, so
 * each recorded outage is sent at most once.
 */
package com.melvidex.everyenjoy.tenement.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.melvidex.everyenjoy.library.base.net.NetType;
import com.melvidex.everyenjoy.library.base.net.NetUtils;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class NetStatePostUtil {

    /**
     * 上传网络信息
     */
    public static void postTime(Context context) {
        String cookie = PreferenceUtil.readString("Cookie");
        // Without a cookie nothing is sent and the stored loss time is left for a later call.
        if (TextUtils.isEmpty(cookie)) {
            return;
        }
        long nowTime = System.currentTimeMillis();
        long lostTime = PreferenceUtil.readLong("key.lost.time");
        // Skips if no loss is recorded or the recorded loss time is under 5 minutes (300,000 ms) ago.
        if (lostTime == 0L || (nowTime - lostTime) < (5 * 60 * 1000)) {
            return;
        }

        StringBuilder remark = new StringBuilder();
        NetType netType = NetUtils.getAPNType(context);
        String APNType;
        // Any type other than WIFI, including no connection, is labelled "CM".
        if (netType == NetType.WIFI) {
            APNType = "WIFI";
        } else {
            APNType = "CM";
        }
        remark.append("{");
        remark.append("\"NetType\":\"").append(APNType).append("\",");
        remark.append("\"MANUFACTURER\":\"").append(Build.MANUFACTURER).append("\",");
        remark.append("\"PRODUCT\":\"").append(Build.PRODUCT).append("\",");
        remark.append("\"BRAND\":\"").append(Build.BRAND).append("\",");
        remark.append("\"MODEL\":\"").append(Build.MODEL).append("\",");
        remark.append("\"RELEASE\":\"").append(Build.VERSION.RELEASE).append("\",");
        // The duration is raw milliseconds, for example 420000 for a loss seven minutes earlier.
        remark.append("\"lostDuration\":").append(nowTime - lostTime).append(",");
        // Formats in 24-hour time in the device's default time zone.
        remark.append("\"lostTime\":\"").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE)
                .format(PreferenceUtil.readLong("key.lost.time"))).append("\"}");

        // The stored time is reset right after the request is issued, without waiting for its
        // result.
        OkHttpUtils.post(context)
                .addHeader("Cookie", cookie)
                .url("https://api.example/aapi/staffNetOper")
                .addParams("remark", remark.toString())
                .build()
                .execute(null);
        //上传后：断网时间清零
        PreferenceUtil.write("key.lost.time", 0L);
    }

    /**
     * 记录断网的时间
     */
    public static void recordLostConnectTime() {
        // Overwrites any earlier unsent time, so the reported duration counts from the latest
        // loss.
        PreferenceUtil.write("key.lost.time", System.currentTimeMillis());
    }
}
