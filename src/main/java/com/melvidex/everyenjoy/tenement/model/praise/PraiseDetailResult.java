/*
 * Gson response for the detail of one praise entry; its fields sit directly on the EmptyResult
 * subclass rather than in a nested object.
 */
package com.melvidex.everyenjoy.tenement.model.praise;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PraiseDetailResult extends EmptyResult {

    /**
     * gardenId is a String here but an int in PraiseDetail, so values from the two need conversion
     * before comparing.
     */
    @SerializedName("gardenId")
    public String gardenId;
    @SerializedName("pneId")
    public String pneId;
    @SerializedName("info")
    public String info;
    @SerializedName("maintainTypeName")
    public String maintainTypeName;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("isCancel")
    public int isCancel;
    @SerializedName("isPraise")
    public int isPraise;
    @SerializedName("weeklyInspectionId")
    public int weeklyInspectionId;
    /**
     * complainTypes and urls are null, not empty, when their keys are absent.
     */
    @SerializedName("complainTypes")
    public List<String> complainTypes;
    @SerializedName("urls")
    public List<String> urls;

}
