/*
 * Response body whose data key Gson parses into a list of NetDoor, alongside the EmptyResult
 * fields.
 */
package com.melvidex.everyenjoy.tenement.model.door.net;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NetDoorListResult extends EmptyResult {

    @SerializedName("data")
    public List<NetDoor> data;
}
