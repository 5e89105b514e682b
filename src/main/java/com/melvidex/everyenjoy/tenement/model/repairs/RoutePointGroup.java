/*
 * Gson-mapped patrol line entry inside a RoutePointStatusResult. Its per-point results are nested
 * in pointList as RoutePointStatus items.
 */
package com.melvidex.everyenjoy.tenement.model.repairs;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoutePointGroup {

    @SerializedName("createTime")
    public String createTime;

    @SerializedName("excPosition")
    public String excPosition;
    /**
     * files is a single String, unlike the urls lists in RoutePointStatus.
     */
    @SerializedName("files")
    public String files;
    @SerializedName("id")
    public int id;
    @SerializedName("info")
    public String info;
    @SerializedName("maintainId")
    public int maintainId;
    @SerializedName("name")
    public String name;
    @SerializedName("state")
    public int state;
    /**
     * staffId is a String here, while RoutePointStatus.staffId is an int.
     */
    @SerializedName("staffId")
    public String staffId;
    /**
     * 巡检日志-子项
     */
    @SerializedName("pointList")
    public List<RoutePointStatus> pointList;
    /**
     * 巡检点的人员安排-parent
     */
    @SerializedName("patrolPointLine")
    public int patrolPointLine;
    /**
     * 巡检点的人员安排-parent
     */
    @SerializedName("patrolPointLineInfo")
    public String patrolPointLineInfo;

}
