/*
 * Holds a parent entry of the timeout condition response, which owns its TimeOutConditionTag
 * children. isRequired and isOdd arrive as ints, not booleans, so callers compare numbers.
 */
package com.melvidex.everyenjoy.tenement.model.timeout;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 超时检查标签父级
 */

public class TimeOutConditionTagParent {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("isRequired")
    public int isRequired;

    @SerializedName("isOdd")
    public int isOdd;

    @SerializedName("tags")
    public List<TimeOutConditionTag> tags;

}
