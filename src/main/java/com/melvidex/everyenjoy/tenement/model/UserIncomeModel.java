/*
 * Gson model for one staff member's income: StaffId, IdNo, and the float totals sumLabor and
 * waitLabor.
 */
package com.melvidex.everyenjoy.tenement.model;

import com.google.gson.annotations.SerializedName;

public class UserIncomeModel {

    @SerializedName("StaffId")
    public int StaffId;
    @SerializedName("IdNo")
    public String IdNo;
    @SerializedName("sumLabor")
    public float sumLabor;
    @SerializedName("waitLabor")
    public float waitLabor;

}
