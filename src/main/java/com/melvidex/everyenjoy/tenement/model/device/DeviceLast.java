/*
 * Holds the latest maintenance record of a device. device is an int reference to the device, state
 * is an int code, and all times are kept as unparsed strings.
 */
package com.melvidex.everyenjoy.tenement.model.device;

import com.google.gson.annotations.SerializedName;

/**
 * 当前设备最近一次维保详情基类
 */
public class DeviceLast {
    @SerializedName("completeTime")
    public String completeTime;

    @SerializedName("createTime")
    public String createTime;

    @SerializedName("device")
    public int device;

    @SerializedName("deviceType")
    public String deviceType;

    @SerializedName("id")
    public int id;

    @SerializedName("meterRead")
    public String meterRead;

    @SerializedName("override")
    public String override;

    /**
     * A missing state key leaves 0, which cannot be told apart from a state of 0 that was actually
     * sent.
     */
    @SerializedName("state")
    public int state;
}
