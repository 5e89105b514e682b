/*
 * Gson-mapped record of one Bluetooth door-opening attempt: connection count, timing, outcome
 * flag, description, step and operation. It is handed to OpenDoorListener's success and failure
 * callbacks.
 */
package com.melvidex.everyenjoy.library.util.ble;

import com.google.gson.annotations.SerializedName;

public class BleLogModel {

    /**
     * 当前连接次数
     */
    @SerializedName("num")
    public int num;

    /**
     * 所用时间
     */
    @SerializedName("finishTime")
    public String finishTime;

    /**
     * 蓝牙连接时长
     */
    @SerializedName("connectedTime")
    public long connectedTime;

    @SerializedName("isSuccess")
    public boolean isSuccess;

    @SerializedName("des")
    public String des;

    /**
     * 开门步骤
     */
    @SerializedName("step")
    public int step;

    /**
     * 操作 write notify 主动断开
     */
    @SerializedName("operation")
    public String operation;
}
