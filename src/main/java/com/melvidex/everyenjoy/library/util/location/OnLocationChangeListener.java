package com.melvidex.everyenjoy.library.util.location;

import android.location.Location;
import android.os.Bundle;

/**
 * 定位监听
 */
public interface OnLocationChangeListener {

    /**
     * 当各个数值变化时返回
     *
     * @param location : 经纬度信息
     */
    public void onLocationChanged(Location location);

    /**
     * 定位模式状态改变时会返回，可用，暂停或者服务区外
     *
     * @param provider : 提供者
     * @param status   : 状态
     * @param arg2     : 包
     */
    public void onStatusChanged(String provider, int status, Bundle arg2);

    /**
     * 获取上次已知位置的回调
     *
     * @param lastKnownLocation
     */
    public void getLastKnownLocation(Location lastKnownLocation);

}
