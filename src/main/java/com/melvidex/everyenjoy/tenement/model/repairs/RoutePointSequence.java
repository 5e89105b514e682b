/*
 * Target type that RouteResult.getPointSequence parses SequenceJson into, one entry per point with
 * pointId, pointName and seq.
 */
package com.melvidex.everyenjoy.tenement.model.repairs;

import com.google.gson.annotations.SerializedName;

public class RoutePointSequence {

    /**
     * 巡检点ID
     */
    @SerializedName("pointId")
    public String pointId;
    /**
     * 巡检点
     */
    @SerializedName("pointName")
    public String pointName;

    /**
     * 巡检点的起始位置
     */
    @SerializedName("seq")
    public int seq;
}
