/*
 * One image entry in CheckDetailResult.rimFiles; Gson fills each field by its exact key and leaves
 * ints at 0 when a key is missing.
 */
package com.melvidex.everyenjoy.tenement.model.repairs;

import com.google.gson.annotations.SerializedName;

public class CheckImage {
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("uri")
    public String uri;
    @SerializedName("fileType")
    public int fileType;
    @SerializedName("id")
    public int id;
    @SerializedName("rimid")
    public int rimid;
}
