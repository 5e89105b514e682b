/*
 * Gson response carrying three integers under the keys toCallBack, toComplain and toEvaluate,
 * beside EmptyResult's fields.
 */
package com.melvidex.everyenjoy.tenement.model;

import com.google.gson.annotations.SerializedName;

public class MissionTipsResult extends EmptyResult {

    @SerializedName("toCallBack")
    public int toCallBack;
    @SerializedName("toComplain")
    public int toComplain;
    @SerializedName("toEvaluate")
    public int toEvaluate;

}
