/*
 * Gson-mapped result for a single patrol point inside a RoutePointGroup. It is Serializable, and
 * urls holds its image links as strings.
 */
package com.melvidex.everyenjoy.tenement.model.repairs;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RoutePointStatus implements Serializable{

    @SerializedName("createTime")
    public String createTime;
    @SerializedName("id")
    public int id;
    @SerializedName("info")
    public String info;
    @SerializedName("maintainPatrolPointLineId")
    public int maintainPatrolPointLineId;

    /**
     * seq is a String here, unlike the int seq in RoutePointSequence.
     */
    @SerializedName("seq")
    public String seq;
    @SerializedName("staffId")
    public int staffId;
    @SerializedName("state")
    public int state;
    @SerializedName("pointName")
    public String pointName;
    @SerializedName("urls")
    public List<String> urls;

}
