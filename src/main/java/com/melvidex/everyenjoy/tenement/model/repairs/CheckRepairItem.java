/*
 * Gson-mapped row of a CheckRepairListResult page, describing one repair entry with its submitter,
 * location names and state codes.
 */
package com.melvidex.everyenjoy.tenement.model.repairs;

import com.google.gson.annotations.SerializedName;

public class CheckRepairItem {
    @SerializedName("SendSource")
    public int SendSource;
    @SerializedName("UserName")
    public String UserName;
    /**
     * Typed Object, so Gson builds whatever the JSON holds, such as a map for an object or a
     * Double for a number, and callers must check the type.
     */
    @SerializedName("user")
    public Object user;
    @SerializedName("UserId")
    public int UserId;
    /**
     * Gson matches keys case-sensitively, so a lowercase id key would leave Id at 0.
     */
    @SerializedName("Id")
    public int Id;
    @SerializedName("Type")
    public String Type;
    @SerializedName("IdNo")
    public String IdNo;
    @SerializedName("Garden")
    public String Garden;
    @SerializedName("CreateTime")
    public String CreateTime;
    @SerializedName("Normal")
    public int Normal;
    @SerializedName("State")
    public int State;
    @SerializedName("gardenName")
    public String gardenName;
    @SerializedName("unitName")
    public String unitName;
    @SerializedName("houseName")
    public String houseName;
    @SerializedName("roomName")
    public String roomName;
    @SerializedName("maintainId")
    public int maintainId;
}
