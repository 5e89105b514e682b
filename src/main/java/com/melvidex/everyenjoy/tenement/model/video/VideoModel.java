/*
 * Holds one monitoring camera entry in a garden, parsed by Gson. Every field except id and
 * gardenId is a string, createTime and operTime included, so times stay as the text received.
 */
package com.melvidex.everyenjoy.tenement.model.video;

import com.google.gson.annotations.SerializedName;

/**
 * 监控视频
 */

public class VideoModel {

    @SerializedName("id")
    public int id;

    @SerializedName("gardenId")
    public int gardenId;

    @SerializedName("tdNumber")
    public String tdNumber;

    @SerializedName("monitorPositionName")
    public String monitorPositionName;

    @SerializedName("createTime")
    public String createTime;

    @SerializedName("AppId")
    public String AppId;

    @SerializedName("StreamId")
    public String StreamId;

    @SerializedName("ysNumber")
    public String ysNumber;

    @SerializedName("operTime")
    public String operTime;

    @SerializedName("videoURL")
    public String videoURL;
}
