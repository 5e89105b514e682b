/*
 * Extends EmptyResult with the DeviceAttribute list that Gson reads from the JSON key rbaDatas.
 */
package com.melvidex.everyenjoy.tenement.model.gba;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GBADetailResult extends EmptyResult {

    @SerializedName("rbaDatas")
    public List<DeviceAttribute> rbaDatas;
}
