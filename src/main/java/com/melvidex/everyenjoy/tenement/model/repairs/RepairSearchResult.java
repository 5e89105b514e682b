/*
 * Search response built on EmptyResult, carrying SelectRepairModel entries under the JSON key
 * "list".
 */
package com.melvidex.everyenjoy.tenement.model.repairs;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RepairSearchResult extends EmptyResult {
    @SerializedName("list")
    public List<SelectRepairModel> list;
}
