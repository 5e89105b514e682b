/*
 * Adds a "list" of FeeTip items to EmptyResult; Gson leaves it null when the key is absent.
 */
package com.melvidex.everyenjoy.tenement.model.fee;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeeTipResult extends EmptyResult {

    @SerializedName("list")
    public List<FeeTip> list;
}
