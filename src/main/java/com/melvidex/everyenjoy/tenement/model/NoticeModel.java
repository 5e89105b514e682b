/*
 * Gson model for one notice, with its ids, title, content, avatar, target URI and two integer
 * codes, sendType and type.
 */
package com.melvidex.everyenjoy.tenement.model;

import com.google.gson.annotations.SerializedName;

public class NoticeModel {

    @SerializedName("id")
    public           int    id;
    /**
     * The creation time comes in two fields, a long createTime and a separate createTimeStr
     * string, and Gson fills each from its own key.
     */
    @SerializedName("createTime")
    public           long   createTime;
    @SerializedName("gardenId")
    public           int    gardenId;
    @SerializedName("title")
    public           String title;
    @SerializedName("content")
    public           String content;
    @SerializedName("sendType")
    public           int    sendType;
    @SerializedName("targetUri")
    public           String targetUri;
    @SerializedName("avatar")
    public           String avatar;
    @SerializedName("createTimeStr")
    public           String    createTimeStr;
    @SerializedName("type")
    public           int    type;

}
