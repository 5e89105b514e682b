/*
 * Holds one device maintenance entry: the device it refers to, its maintenance id and state, meter
 * reading and text info, and attachments. files carries attachments as a single string, while urls
 * holds image addresses as a list.
 */
package com.melvidex.everyenjoy.tenement.model.device;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 设备设施保养列表基类
 */
public class DeviceModel {
    @SerializedName("completeTime")
    public String completeTime;//完

    @SerializedName("device")
    public int device;

    @SerializedName("deviceName")
    public String deviceName;

    @SerializedName("id")
    public int id;

    @SerializedName("info")
    public String info;//信息

    @SerializedName("maintainId")
    public int maintainId;//维修ID

    @SerializedName("meterRead")
    public String meterRead;//读表

    @SerializedName("override")
    public String override;//超

    @SerializedName("state")
    public int state;//状

    @SerializedName("deviceType")
    public String deviceType;//类

    @SerializedName("deviceInfo")
    public String deviceInfo;//设备信息

    /**
     * files and urls are read independently from JSON. Nothing in this class derives one from the
     * other.
     */
    @SerializedName("files")
    public String files;

    @SerializedName("createTime")
    public String createTime;//创建时间

    @SerializedName("urls")
    public List<String> urls;//图片列表
}
