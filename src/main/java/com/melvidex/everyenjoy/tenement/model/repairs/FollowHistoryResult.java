/*
 * Gson target wrapping a list of FollowHistoryModel entries; unlike the paged results, it has no
 * pageCount.
 */
package com.melvidex.everyenjoy.tenement.model.repairs;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FollowHistoryResult extends EmptyResult {
    @SerializedName("list")
    public List<FollowHistoryModel> list;
}
