/*
 * Gson response wrapper for a page of PraiseDetail entries plus a pageCount, which stays 0 if that
 * key is missing.
 */
package com.melvidex.everyenjoy.tenement.model.praise;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PraiseResult extends EmptyResult {

    @SerializedName("pageCount")
    public int pageCount;
    @SerializedName("list")
    public List<PraiseDetail> list;

}
