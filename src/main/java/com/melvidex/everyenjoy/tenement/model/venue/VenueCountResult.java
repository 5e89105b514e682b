/*
 * Holds venue repair statistics as two counts, total and done, read from JSON keys of the same
 * names.
 */
package com.melvidex.everyenjoy.tenement.model.venue;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

/**
 * 场地维修统计返回
 */

public class VenueCountResult extends EmptyResult {

    @SerializedName("total")
    public int total;

    @SerializedName("done")
    public int done;

}
