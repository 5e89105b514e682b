/*
 * Gson-mapped row of a CheckRepairGroupResult page, bound to case-sensitive keys such as Id and
 * Name.
 */
package com.melvidex.everyenjoy.tenement.model.repairs;

import com.google.gson.annotations.SerializedName;

public class CheckRepairGroup {
    @SerializedName("Id")
    public int Id;
    @SerializedName("Name")
    public String Name;
    @SerializedName("RItime")
    public String RItime;
    @SerializedName("StaffId")
    public String StaffId;
    @SerializedName("StaffName")
    public String StaffName;
    /**
     * State, buhege, hege and total are independent ints; nothing here ties total to the other
     * counts, and each stays 0 if absent.
     */
    @SerializedName("State")
    public int State;
    @SerializedName("buhege")
    public int buhege;
    @SerializedName("hege")
    public int hege;
    @SerializedName("total")
    public int total;
}
