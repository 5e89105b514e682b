/*
 * Response body whose doors key Gson parses into a list of DoorModel, on top of the fields
 * EmptyResult carries.
 */
package com.melvidex.everyenjoy.tenement.model.door;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DoorResult extends EmptyResult {

    @SerializedName("doors")
    public List<DoorModel> doors;
}
