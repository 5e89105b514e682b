/*
 * Holds the detail response for one venue repair, with the VenueMaintain record under detail and a
 * separate list of string urls.
 */
package com.melvidex.everyenjoy.tenement.model.venue;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 设施详情返回
 */

public class VenueMaintainResult extends EmptyResult {

    @SerializedName("urls")
    public List<String> urls;

    @SerializedName("detail")
    public VenueMaintain detail;

}
