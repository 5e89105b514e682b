/*
 * Holds a record that Realm persists and Gson fills from JSON, pairing a garden's GardenId and
 * GardenName with its XLToken string. The getters and setters read and write the public fields
 * directly.
 */
package com.melvidex.everyenjoy.tenement.model.xl;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

/**
 * 小邻信息表
 */

@RealmClass
public class XLKey implements RealmModel {

    @SerializedName("GardenName")
    public String GardenName;

    @SerializedName("GardenId")
    public int GardenId;

    @SerializedName("XLToken")
    public String XLToken;

    public String getGardenName() {
        return GardenName;
    }

    public void setGardenName(String gardenName) {
        GardenName = gardenName;
    }

    public int getGardenId() {
        return GardenId;
    }

    public void setGardenId(int gardenId) {
        GardenId = gardenId;
    }

    public String getXLToken() {
        return XLToken;
    }

    /**
     * The parameter shadows the field, so this is needed; without it the assignment would set the
     * parameter to itself.
     */
    public void setXLToken(String XLToken) {
        this.XLToken = XLToken;
    }
}
