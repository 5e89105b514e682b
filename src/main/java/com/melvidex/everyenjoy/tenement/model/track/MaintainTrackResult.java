/*
 * Holds a maintenance patrol stage response, mapping the JSON key list to a list of BDLocationDB
 * objects from the location package.
 */
package com.melvidex.everyenjoy.tenement.model.track;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.location.BDLocationDB;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 巡维阶段结果
 */

public class MaintainTrackResult extends EmptyResult {

    @SerializedName("list")
    public List<BDLocationDB> list;

}
