/*
 * Holds one string key and two location-update limits; the interval works out to 600,000 ms.
 */
package com.melvidex.everyenjoy.library.constant;

public interface Constant {
    String SP_KEY_GARDEN_GPS = "SP_KEY_GARDEN_GPS";
    //位置更新的最小间隔 毫秒
    int GPS_MINI_TIME = 1000 * 60 * 10;
    //最短距离更新 米
    int GPS_MINI_DISTANCE = 20;
}
