/*
 * One page of CheckRepairGroup rows plus pageCount; list is null and pageCount 0 when the response
 * omits them.
 */
package com.melvidex.everyenjoy.tenement.model.repairs;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckRepairGroupResult extends EmptyResult {
    @SerializedName("list")
    public List<CheckRepairGroup> list;
    @SerializedName("pageCount")
    public int pageCount;
}
