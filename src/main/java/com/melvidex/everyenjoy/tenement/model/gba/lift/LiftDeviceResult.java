/*
 * Extends EmptyResult with the LiftDevice list Gson fills from the list key; no page count is
 * read.
 */
package com.melvidex.everyenjoy.tenement.model.gba.lift;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiftDeviceResult extends EmptyResult {
    @SerializedName("list")
    public List<LiftDevice> list;
}
