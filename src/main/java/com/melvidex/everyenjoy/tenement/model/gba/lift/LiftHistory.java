/*
 * Holds one state history entry for a lift: id, state name, lift id, creation time as a string and
 * an int value.
 */
package com.melvidex.everyenjoy.tenement.model.gba.lift;

import com.google.gson.annotations.SerializedName;

public class LiftHistory {
    //主键ID
    @SerializedName("id")
    public int id;

    //	stateName
    @SerializedName("stateName")
    public String stateName;
    @SerializedName("liftId")
    public int liftId;
    @SerializedName("createTime")
    public String createTime;
    /**
     * An int here, while LiftDetail keeps its value as a string.
     */
    @SerializedName("value")
    public int value;
}
