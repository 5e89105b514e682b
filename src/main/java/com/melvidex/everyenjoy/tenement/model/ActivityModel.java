/*
 * Gson-mapped record of one activity: its times as strings, its place, content, image and contact
 * phone, plus integer counts and ids such as cost, totalNum, joinNum and eachNum.
 */
package com.melvidex.everyenjoy.tenement.model;

import com.google.gson.annotations.SerializedName;

public class ActivityModel {

    /**
     * Time fields are kept as the raw strings from the JSON, and nothing here parses them.
     */
    @SerializedName("beginTime")
    public String beginTime;
    @SerializedName("closeTime")
    public String closeTime;
    @SerializedName("content")
    public String content;
    /**
     * Numeric fields are primitives, so a key missing from the JSON leaves them at 0 rather than
     * null.
     */
    @SerializedName("cost")
    public int    cost;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("eachNum")
    public int    eachNum;
    @SerializedName("endTime")
    public String endTime;
    @SerializedName("expire")
    public int    expire;
    @SerializedName("gardenId")
    public int    gardenId;
    @SerializedName("homeShow")
    public int    homeShow;
    @SerializedName("id")
    public int    id;
    @SerializedName("image")
    public String image;
    @SerializedName("joinNum")
    public int    joinNum;
    @SerializedName("name")
    public String name;
    @SerializedName("operTime")
    public String operTime;
    @SerializedName("orderBy")
    public int    orderBy;
    @SerializedName("place")
    public String place;
    @SerializedName("signUp")
    public String signUp;
    @SerializedName("targetUri")
    public String targetUri;
    @SerializedName("telephone")
    public String telephone;
    @SerializedName("totalNum")
    public int    totalNum;

}
