/*
 * Holds one lift record from JSON: id, name, lift number, garden id, a checked or unchecked state,
 * and update and creation times kept as strings.
 */
package com.melvidex.everyenjoy.tenement.model.gba.lift;

import com.google.gson.annotations.SerializedName;

public class LiftDevice {

    //主键ID
    @SerializedName("id")
    public int id;

    /**
     * Display name, separate from the lift number in macName.
     */
    @SerializedName("name")
    public String name;

    //电梯编号
    @SerializedName("macName")
    public String macName;

    @SerializedName("gardenId")
    public int gardenId;

    //状态0、未校核，1、已校核
    @SerializedName("state")
    public int state;

    //最近更新时间
    @SerializedName("operTime")
    public String operTime;

    //创建时间
    @SerializedName("createTime")
    public String createTime;


}
