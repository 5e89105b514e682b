/*
 * Holds one venue repair record parsed by Gson. It links a venueId and a maintainId with a
 * customNo, a customName, text info, photos as ImageBase items and an integer state.
 */
package com.melvidex.everyenjoy.tenement.model.venue;

import com.melvidex.everyenjoy.tenement.model.ImageBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 场地维修实体类
 */

public class VenueMaintain {

    @SerializedName("id")
    public int id;

    @SerializedName("venueId")
    public int venueId;

    @SerializedName("maintainId")
    public int maintainId;

    @SerializedName("customNo")
    public String customNo;

    @SerializedName("customName")
    public String customName;

    @SerializedName("info")
    public String info;

    @SerializedName("photos")
    public List<ImageBase> photos;

    @SerializedName("state")
    public int state;

}
