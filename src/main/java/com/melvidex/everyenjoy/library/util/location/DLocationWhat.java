package com.melvidex.everyenjoy.library.util.location;

/**
 * 常量类
 */
public class DLocationWhat {
    /**
     * 定位成功
     */
    public static final int OK = 0;
    /**
     * 没设置监听器
     */
    public static final int NO_LISTENER = 1;
    /**
     * 没有可用的定位提供器
     */
    public static final int NO_PROVIDER = 2;
    /**
     * 没有初始化定位管理
     */
    public static final int NO_LOCATIONMANAGER = 3;
    /**
     * 只有GPS定位
     */
    public static final int ONLY_GPS_WORK = 4;

    /**
     * 可用
     */
    public static final int STATUS_ENABLE = 10;
    /**
     * 不可用
     */
    public static final int STATUS_DISABLE = 11;

}
