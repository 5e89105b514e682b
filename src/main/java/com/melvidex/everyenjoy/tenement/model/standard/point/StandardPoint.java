/*
 * Describes one serializable patrol point with its standard id, text, point value, state, count
 * and two time strings.
 */
package com.melvidex.everyenjoy.tenement.model.standard.point;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StandardPoint implements Serializable {

    @SerializedName("id")
    public int id;
    @SerializedName("patrolStandard")
    public int patrolStandard;
    @SerializedName("info")
    public String info;
    @SerializedName("point")
    public int point;
    /**
     * Gson builds the object through its no-argument constructor, so this stays 1 when the reply
     * has no state key.
     */
    @SerializedName("state")
    public int state = 1;
    @SerializedName("operTime")
    public String operTime;
    @SerializedName("counts")
    public int counts;
    @SerializedName("createTime")
    public String createTime;
}
