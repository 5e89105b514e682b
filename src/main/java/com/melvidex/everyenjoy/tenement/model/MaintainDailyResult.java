/*
 * Gson response with one toRemind integer flag, beside EmptyResult's fields.
 */
package com.melvidex.everyenjoy.tenement.model;

import com.google.gson.annotations.SerializedName;

public class MaintainDailyResult extends EmptyResult {

    @SerializedName("toRemind")
    public int toRemind; // 0 需要提醒
}
