/*
 * Extends EmptyResult with the week-of-year number and the InspectAdvice list read from dataList.
 */
package com.melvidex.everyenjoy.tenement.model.inspect;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InspectListResult extends EmptyResult {

    @SerializedName("weekOfYear")
    public int weekOfYear;
    @SerializedName("dataList")
    public List<InspectAdvice> dataList;
}
