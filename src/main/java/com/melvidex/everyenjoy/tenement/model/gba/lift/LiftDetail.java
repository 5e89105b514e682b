/*
 * Holds one display row of lift detail data as Gson reads it: key and shown name, a string value
 * and unit, lift name, a type code, device id and creation time.
 */
package com.melvidex.everyenjoy.tenement.model.gba.lift;

import com.google.gson.annotations.SerializedName;

public class LiftDetail {
    @SerializedName("showKeyName")
    public String showKeyName;

    //值
    @SerializedName("value")
    public String value;

    //单位
    @SerializedName("unit")
    public String unit;

    //电梯名称
    @SerializedName("deviceName")
    public String deviceName;
    /**
     * Raw key; showKeyName holds the label, and deviceId here is a string.
     */
    @SerializedName("key")
    public String key;

    //type  加速记 上位机是否连接
    @SerializedName("type")
    public int type;

    //设备id
    @SerializedName("deviceId")
    public String deviceId;
    //创建时间
    @SerializedName("createTime")
    public String createTime;
}
