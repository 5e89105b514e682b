/*
 * Extends EmptyResult with the LiftHistory entries that Gson reads from the list key.
 */
package com.melvidex.everyenjoy.tenement.model.gba.lift;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiftHistoryResult extends EmptyResult {

    @SerializedName("list")
    public List<LiftHistory> list;
}
