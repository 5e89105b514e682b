/*
 * Gson response describing one patrol: its name, content, garden name, the name of the person on
 * duty and a workDay integer, besides EmptyResult's fields.
 */
package com.melvidex.everyenjoy.tenement.model;

import com.google.gson.annotations.SerializedName;

public class PatrolDetailResult extends EmptyResult{

    @SerializedName("content")
    public String content;
    @SerializedName("dutyPersonName")
    public String dutyPersonName;
    @SerializedName("gardenName")
    public String gardenName;
    @SerializedName("name")
    public String name;
    @SerializedName("workDay")
    public int    workDay;

}
