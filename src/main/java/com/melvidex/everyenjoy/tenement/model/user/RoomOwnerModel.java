/*
 * Holds an owner record parsed by Gson, with the garden, unit, house and room it belongs to. It
 * implements ISuspensionInterface, so an indexed list can group rows by getSuspensionTag and,
 * since isShowSuspension returns true, show that tag as a header. getUserName and getMobile give
 * one way to read a name and a phone, and UserModel overrides both.
 */
package com.melvidex.everyenjoy.tenement.model.user;

import com.google.gson.annotations.SerializedName;
import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;

/**
 * 业主信息
 */

public class RoomOwnerModel implements ISuspensionInterface {

    @SerializedName("Id")
    public int Id;

    @SerializedName("UnitId")
    public int UnitId;

    @SerializedName("UnitName")
    public String UnitName;

    @SerializedName("HouseId")
    public int HouseId;

    @SerializedName("HouseName")
    public String HouseName;

    @SerializedName("RoomId")
    public int RoomId;

    @SerializedName("RoomName")
    public String RoomName;

    @SerializedName("roomOwnerMobile")
    public String roomOwnerMobile;

    @SerializedName("roomOwnerName")
    public String roomOwnerName;

    @SerializedName("GardenId")
    public int GardenId;

    @SerializedName("GardenName")
    public String GardenName;

    // 响应索引字段
    public String getUserName() {
        return roomOwnerName;
    }

    /**
     * Like getUserName, this reads the owner field. Because UserModel overrides both getters, one
     * list can show bound users and owners through the same calls.
     */
    public String getMobile() {
        return roomOwnerMobile;
    }

    @Override
    public String getSuspensionTag() {
        // Every owner row gets this same constant tag, so all owners fall under one header, apart
        // from the tag that UserModel returns.
        return "原始业主";
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }
}
