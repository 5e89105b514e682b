/*
 * Response carrying a staff id from the capitalised key "StaffId" and an int count.
 */
package com.melvidex.everyenjoy.tenement.model.repairs;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

public class UnqualifiedCountResult extends EmptyResult {

    @SerializedName("StaffId")
    public int StaffId;
    @SerializedName("count")
    public int count;
}
