/*
 * Holds one ranking row: id, name, image, maintainer name and count, a type code, and rank and
 * sale amount, both kept as strings.
 */
package com.melvidex.everyenjoy.tenement.model.home;

import com.google.gson.annotations.SerializedName;

public class RankingBean {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("image")
    public String image;
    @SerializedName("maintainName")
    public String maintainName;
    @SerializedName("maintainCount")
    public int maintainCount;
    @SerializedName("type")
    public int type;
    /**
     * A string, so numeric ordering needs parsing first.
     */
    @SerializedName("rank")
    public String rank;
    @SerializedName("saleAmount")
    public String saleAmount;   // 总量


}
