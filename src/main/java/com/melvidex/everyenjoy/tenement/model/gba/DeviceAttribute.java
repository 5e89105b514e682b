/*
 * Holds one key and value attribute of a device: raw key and display name, a string value with its
 * unit, a type code, the owning device id and creation time.
 */
package com.melvidex.everyenjoy.tenement.model.gba;

import com.google.gson.annotations.SerializedName;

public class DeviceAttribute {

    //属性名
     @SerializedName("key")
     public  String key;
    //显示属性名
     @SerializedName("showKeyName")
     public String showKeyName;

    //属性值
    @SerializedName("value")
    public String value;

    //单位
    @SerializedName("unit")
    public String unit;
    //type
    @SerializedName("type")
    public int type;

    @SerializedName("deviceId")
    public int deviceId;

    /**
     * Kept as a long, while Device keeps its times as strings.
     */
    @SerializedName("createTime")
    public long createTime;
}
