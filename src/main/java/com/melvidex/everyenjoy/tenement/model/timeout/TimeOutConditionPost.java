/*
 * Holds the body sent with the chosen timeout conditions. It repeats the id, isRequired and isOdd
 * of TimeOutConditionTagParent, but carries tags as plain integers.
 */
package com.melvidex.everyenjoy.tenement.model.timeout;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 超时提交选择的条件
 */

public class TimeOutConditionPost {

    @SerializedName("id")
    public int id;

    @SerializedName("isRequired")
    public int isRequired;

    @SerializedName("isOdd")
    public int isOdd;

    @SerializedName("tags")
    public List<Integer> tags;

}
