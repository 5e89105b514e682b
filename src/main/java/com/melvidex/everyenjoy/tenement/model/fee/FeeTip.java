/*
 * Holds one tip entry whose public fields Gson binds to JSON keys; createTime arrives as text, not
 * a number.
 */
package com.melvidex.everyenjoy.tenement.model.fee;

import com.google.gson.annotations.SerializedName;

public class FeeTip {
    @SerializedName("info")
    public String info;
    @SerializedName("userId")
    public int userId;
    @SerializedName("roomId")
    public int roomId;
    @SerializedName("id")
    public int id;
    @SerializedName("createPerson")
    public int createPerson;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("contact")
    public int contact;

}
