/*
 * Describes one device as Gson reads it: id, name, numeric type and state, a parent id, machine
 * room, duty person name and phone, and garden id. Both times stay strings, so any date parsing is
 * left to callers.
 */
package com.melvidex.everyenjoy.tenement.model.gba;

import com.google.gson.annotations.SerializedName;

public class Device {

    //id
    @SerializedName("id")
    public int id;
    //设备名称
    @SerializedName("deviceName")
    public String deviceName;
    //设备类型
    @SerializedName("type")
    public int type;
    //状态
    @SerializedName("state")
    public int state;
    //关键机器编号
    @SerializedName("parentId")
    public int parentId;
    @SerializedName("machineRoomName")
    public String machineRoomName;
    @SerializedName("dutyPersonName")
    public String dutyPersonName;
    /**
     * Phone is a plain string with no format check.
     */
    @SerializedName("dutyPersonPhone")
    public String dutyPersonPhone;
    @SerializedName("gardenId")
    public int gardenId;

    //最近更新时间
    @SerializedName("operTime")
    public String operTime;
    //创建时间
    @SerializedName("createTime")
    public String createTime;


}
