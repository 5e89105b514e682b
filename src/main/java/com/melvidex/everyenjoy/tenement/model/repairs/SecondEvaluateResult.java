/*
 * Paged response of second evaluations, with SecondEvaluateType entries under "list" and the page
 * total under "pageCount".
 */
package com.melvidex.everyenjoy.tenement.model.repairs;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SecondEvaluateResult extends EmptyResult {

    @SerializedName("list")
    public List<SecondEvaluateType> list;
    @SerializedName("pageCount")
    public int pageCount;
}
