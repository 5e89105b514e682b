/*
 * Static helpers that read the active network from ConnectivityManager. isNetworkConnected gives a
 * yes or no, and getAPNType sorts the connection into a NetType.
 */
package com.melvidex.everyenjoy.library.base.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class NetUtils {

    private NetUtils() {
    }

    /**
     * 是否有可用的网络连接
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context, a missing service or no active network all count as disconnected.
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            if (info != null) {
                return info.isConnected();
            }
        }
        return false;
    }

    /**
     * 当前网络类型：WIFI，移动网络按APN分为CMNET/CMWAP，无连接为NONE
     */
    public static NetType getAPNType(Context context) {
        // Requires a non-null context.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        int type = info.getType();
        if (type == ConnectivityManager.TYPE_WIFI) {
            return NetType.WIFI;
        }
        if (type == ConnectivityManager.TYPE_MOBILE) {
            String extra = info.getExtraInfo();
            // Compared case-insensitively against cmnet. Any other mobile extra info, including
            // null, is reported as CMWAP.
            if (extra != null && extra.toLowerCase().equals("cmnet")) {
                return NetType.CMNET;
            }
            return NetType.CMWAP;
        }
        // Connected types other than wifi and mobile fall back to NONE.
        return NetType.NONE;
    }
}
