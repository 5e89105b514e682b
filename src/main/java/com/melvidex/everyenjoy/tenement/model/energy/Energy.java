/*
 * Gson-mapped record with an id, a link id and source, a type and a remark. It is Serializable, so
 * whole instances can go through Java object serialization.
 */
package com.melvidex.everyenjoy.tenement.model.energy;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 记录实体的类
 */
public class Energy implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("linkId")
    public int linkId;

    @SerializedName("linkSource")
    public int linkSource;

    @SerializedName("remark")
    public String remark;

    @SerializedName("type")
    public int type;
}
