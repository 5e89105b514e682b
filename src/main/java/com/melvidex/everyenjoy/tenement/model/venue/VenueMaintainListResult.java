/*
 * Holds the paged list response for venue repair records: list carries the VenueMaintain entries,
 * and pageCount comes from the key of the same name.
 */
package com.melvidex.everyenjoy.tenement.model.venue;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 设施返回列表
 */

public class VenueMaintainListResult extends EmptyResult {

    @SerializedName("pageCount")
    public int pageCount;

    @SerializedName("list")
    public List<VenueMaintain> list;

}
