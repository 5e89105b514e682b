/*
 * Response listing patrol line groups under the key "maintainPatrolPointLine", each a
 * RoutePointGroup with its points.
 */
package com.melvidex.everyenjoy.tenement.model.repairs;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoutePointStatusResult extends EmptyResult {

    @SerializedName("maintainPatrolPointLine")
    public List<RoutePointGroup> maintainPatrolPointLine;

}
