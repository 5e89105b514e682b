/*
 * Gson response with two integer limits, staffTopSend and staffTopGet, on top of EmptyResult's
 * fields.
 */
package com.melvidex.everyenjoy.tenement.model;

import com.google.gson.annotations.SerializedName;

public class StaffTopResult extends EmptyResult {

    @SerializedName("staffTopSend")
    public int staffTopSend; // 每日最多拨出次数
    @SerializedName("staffTopGet")
    public int staffTopGet; // 每日最多拨入次数

}
