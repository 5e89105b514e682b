/*
 * Holds one comment entry as Gson reads it from JSON. Every field is public and bound by
 * @SerializedName to a key of the same name, so renaming a Java field does not change the JSON
 * key.
 */
package com.melvidex.everyenjoy.tenement.model.activities;

import com.google.gson.annotations.SerializedName;

/**
 * 活动评论列表基类
 */
public class ActivityComment {

    @SerializedName("activityId")
    public int activityId;

    @SerializedName("avatarUri")
    public String avatarUri;

    @SerializedName("comments")
    public String comments;

    /**
     * This is a single String, not a list. A key missing from the JSON leaves int fields at 0 and
     * String fields such as this one at null.
     */
    @SerializedName("commentsFiles")
    public String commentsFiles;

    @SerializedName("commentsId")
    public int commentsId;

    @SerializedName("commentsTime")
    public String commentsTime;

    @SerializedName("gender")
    public int gender;

    @SerializedName("nickName")
    public String nickName;

    @SerializedName("userId")
    public int userId;

    @SerializedName("userName")
    public String userName;
}
