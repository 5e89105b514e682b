/*
 * Gson response carrying an isClose integer and a list of ActivityModel entries, on top of
 * EmptyResult's fields.
 */
package com.melvidex.everyenjoy.tenement.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivitiesResult extends EmptyResult {

    @SerializedName("isClose")
    public int             isClose;
    @SerializedName("list")
    public List<ActivityModel> list;

}
