/*
 * Carries one building entry read from JSON and linked to its community through garden.
 */
package com.melvidex.everyenjoy.tenement.model.building;

import com.google.gson.annotations.SerializedName;

/**
 * 小区楼列表
 */
public class BuildingModel {
    //小区楼ID
    @SerializedName(value = "id")
    public int id;

    //小区ID
    @SerializedName(value = "garden")
    public int garden;

    /**
     * house and unit are numeric values stored alongside the display text in houseName and
     * unitName. Either stays 0 when its key is absent.
     */
    @SerializedName(value = "house")
    public int house;

    @SerializedName(value = "unit")
    public int unit;

    @SerializedName(value = "unitName")
    public String unitName;

    @SerializedName(value = "houseName")
    public String houseName;

    //员工ID
    @SerializedName(value = "staffId")
    public int staffId;

    //创建时间
    @SerializedName(value = "createTime")
    public String createTime;
}
