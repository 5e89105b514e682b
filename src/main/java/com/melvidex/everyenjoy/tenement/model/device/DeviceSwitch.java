/*
 * Holds one device switch record with its duty person's name and phone, machine room and times.
 * parentId, state and type are int codes that default to 0 when their keys are absent.
 */
package com.melvidex.everyenjoy.tenement.model.device;

import com.google.gson.annotations.SerializedName;

public class DeviceSwitch {
    @SerializedName("createTime")
    public String createTime;

    @SerializedName("deviceName")
    public String deviceName;

    @SerializedName("dutyPersonName")
    public String dutyPersonName;

    @SerializedName("dutyPersonPhone")
    public String dutyPersonPhone;

    @SerializedName("gardenId")
    public int gardenId;

    @SerializedName("id")
    public int id;

    @SerializedName("machineRoomName")
    public String machineRoomName;

    @SerializedName("operTime")
    public String operTime;

    @SerializedName("parentId")
    public int parentId;

    @SerializedName("state")
    public int state;

    @SerializedName("type")
    public int type;
}
