/*
 * Gson-mapped summary of one patrol route. It links to a garden, patrol type, point sequence,
 * personnel allocation and planar graph through int ids.
 */
package com.melvidex.everyenjoy.tenement.model.repairs;

import com.google.gson.annotations.SerializedName;

public class RouteModel {

    @SerializedName("createTime")
    public String createTime;
    @SerializedName("id")
    public int id;
    @SerializedName("gardenId")
    public int gardenId;
    @SerializedName("name")
    public String name;
    @SerializedName("patrolTypeId")
    public int patrolTypeId;
    @SerializedName("patrolPointSequenceId")
    public int patrolPointSequenceId;
    @SerializedName("patrolPersonnelAllocationId")
    public int patrolPersonnelAllocationId;
    @SerializedName("planarGraphId")
    public int planarGraphId;
    /**
     * patrolPointLinePerson and patrolPointLineSeq stay raw Strings here.
     * RouteResult.PatrolPointLine carries the same two fields.
     */
    @SerializedName("patrolPointLinePerson")
    public String patrolPointLinePerson;
    @SerializedName("patrolPointLineSeq")
    public String patrolPointLineSeq;

}
