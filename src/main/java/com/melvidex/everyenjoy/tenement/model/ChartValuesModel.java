/*
 * Gson response of maintenance statistics, with paired Count and Total integers for the Doing,
 * Get, Good and Put groups, plus a yearly Get count.
 */
package com.melvidex.everyenjoy.tenement.model;

import com.google.gson.annotations.SerializedName;

public class ChartValuesModel extends EmptyResult{

    /**
     * These JSON keys start with a capital letter and match the field names exactly; a missing key
     * leaves its field at 0.
     */
    @SerializedName("DoingMaintainCount")
    public int DoingMaintainCount;
    @SerializedName("DoingMaintainTotal")
    public int DoingMaintainTotal;
    @SerializedName("GetMaintainCount")
    public int GetMaintainCount;
    @SerializedName("GetMaintainTotal")
    public int GetMaintainTotal;
    @SerializedName("GoodMaintainCount")
    public int GoodMaintainCount;
    @SerializedName("GoodMaintainTotal")
    public int GoodMaintainTotal;
    @SerializedName("PutMaintainCount")
    public int PutMaintainCount;
    @SerializedName("PutMaintainTotal")
    public int PutMaintainTotal;
    @SerializedName("YearGetMaintainCount")
    public int YearGetMaintainCount;

}
