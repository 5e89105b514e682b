/*
 * Network kinds returned by NetUtils.getAPNType; NONE also covers types it does not recognise.
 */
package com.melvidex.everyenjoy.library.base.net;

/**
 * 网络类型
 */
public enum NetType {
    WIFI, CMNET, CMWAP, NONE
}
