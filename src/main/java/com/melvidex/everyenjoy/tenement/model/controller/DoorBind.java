/*
 * Holds one door-access binding read from JSON. It implements Serializable, so an instance can be
 * written out whole with Java serialization, provided every field type is serializable too (all
 * are String or int here).
 */
package com.melvidex.everyenjoy.tenement.model.controller;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 门禁列表基类
 */
public class DoorBind implements Serializable {
    @SerializedName("createTime")
    public String createTime;

    @SerializedName("doorMacName")
    public String doorMacName;

    @SerializedName("doorName")
    public String doorName;

    /**
     * gardenId is a String here, unlike the int gardenId in other models. Gson stores a JSON
     * number sent for this key as its text.
     */
    @SerializedName("gardenId")
    public String gardenId;

    @SerializedName("gardenName")
    public String gardenName;

    @SerializedName("house")
    public String house;

    @SerializedName("houseName")
    public String houseName;

    /**
     * id is the only int field. Gson throws on a non-numeric value here, while the String fields
     * accept any scalar.
     */
    @SerializedName("id")
    public int id;

    @SerializedName("operTime")
    public String operTime;

    @SerializedName("type")
    public String type;

    @SerializedName("unit")
    public String unit;

    @SerializedName("unitName")
    public String unitName;
}
