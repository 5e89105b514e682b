/*
 * Holds an authorization row that Realm persists as a RealmModel and that Gson also reads from
 * JSON. Each row ties a GardenId to an EndDate, an XlDeviceNum and a Floor string, and the getters
 * and setters reach the same public fields.
 */
package com.melvidex.everyenjoy.tenement.model.xl;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

/**
 * 小邻授权表
 */

@RealmClass
public class XLAuthModel implements RealmModel {

    @SerializedName("EndDate")
    public long EndDate;

    @SerializedName("GardenId")
    public int GardenId;

    @SerializedName("XlDeviceNum")
    public int XlDeviceNum;

    @SerializedName("Floor")
    public String Floor;

    /**
     * Realm and Gson both create instances through the implicit no-argument constructor, so any
     * added constructor must keep a no-argument one.
     */
    public long getEndDate() {
        return EndDate;
    }

    public void setEndDate(long endDate) {
        EndDate = endDate;
    }

    public int getGardenId() {
        return GardenId;
    }

    public void setGardenId(int gardenId) {
        GardenId = gardenId;
    }

    public int getXlDeviceNum() {
        return XlDeviceNum;
    }

    public void setXlDeviceNum(int xlDeviceNum) {
        XlDeviceNum = xlDeviceNum;
    }

    public String getFloor() {
        return Floor;
    }

    public void setFloor(String floor) {
        Floor = floor;
    }
}
