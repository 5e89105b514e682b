/*
 * Holds one training video from JSON: ids, garden id, finish and general state codes, linked paper
 * id, title, URL and times. The JSON names differ for title, url and operateTime.
 */
package com.melvidex.everyenjoy.tenement.model.learn;

import com.google.gson.annotations.SerializedName;

public class ClassVideo {

    //视频id
    @SerializedName("id")
    public int id;

    @SerializedName("gardenId")
    public String gardenId;

    @SerializedName("finishState")
    public int finishState;
    @SerializedName("state")
    public int state;

    @SerializedName("paperId")
    public int paperId;

    //视频名称
    @SerializedName("name")
    public String title;

    @SerializedName("videoURL")
    public String url;


    @SerializedName("createTime")
    public String createTime;
    //最近更新时间
    @SerializedName("operTime")
    public String operateTime;

    /**
     * True only when state equals 1; finishState is not consulted.
     */
    public boolean isComplete() {
        return state == 1;
    }
}
