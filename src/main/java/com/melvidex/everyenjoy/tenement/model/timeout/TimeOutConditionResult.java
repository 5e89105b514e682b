/*
 * Holds the timeout check conditions as TimeOutConditionTagParent entries, and each entry nests
 * its own list of tags.
 */
package com.melvidex.everyenjoy.tenement.model.timeout;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 超时检查条件列表
 */

public class TimeOutConditionResult extends EmptyResult {

    @SerializedName("list")
    public List<TimeOutConditionTagParent> list;

}
