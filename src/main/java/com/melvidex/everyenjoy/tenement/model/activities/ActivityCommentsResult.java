/*
 * Adds three comment lists to the EmptyResult fields, read from the keys list, list1 and list2.
 * Each list is null when its key is missing from the response.
 */
package com.melvidex.everyenjoy.tenement.model.activities;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 获得活动评论列表
 */
public class ActivityCommentsResult extends EmptyResult {

    @SerializedName("list")
    public List<ActivityComment> list;

    @SerializedName("list1")
    public List<ActivityComment> list1;

    @SerializedName("list2")
    public List<ActivityComment> list2;
}
