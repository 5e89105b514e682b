/*
 * Holds an id and name pair read from JSON. id defaults to 0 when its key is missing.
 */
package com.melvidex.everyenjoy.tenement.model.device;

import com.google.gson.annotations.SerializedName;

/**
 * 维修列表基类
 */
public class Device4RepairList {
    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;
}
