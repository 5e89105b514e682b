/*
 * Gson model for one praise list entry, with garden, house, unit and room ids, text, a creation
 * time and image URLs.
 */
package com.melvidex.everyenjoy.tenement.model.praise;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PraiseDetail {

    @SerializedName("id")
    public int id;
    @SerializedName("files")
    public String files;
    @SerializedName("info")
    public String info;
    @SerializedName("unitId")
    public int unitId;
    @SerializedName("userId")
    public int userId;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("houseId")
    public int houseId;
    @SerializedName("roomId")
    public int roomId;
    @SerializedName("maintainTypeName")
    public String maintainTypeName;
    /**
     * isPraise and isCancel are int flags rather than booleans, and they default to 0 when the
     * JSON leaves them out.
     */
    @SerializedName("isPraise")
    public int isPraise;
    @SerializedName("gardenId")
    public int gardenId;
    @SerializedName("isCancel")
    public int isCancel;
    @SerializedName("urls")
    public List<String> urls;
}
