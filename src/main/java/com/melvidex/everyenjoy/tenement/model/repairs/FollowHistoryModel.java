/*
 * Gson-mapped entry for one follow-up step, listed by FollowHistoryResult, recording the operating
 * user, three remarks, attached urls and timing.
 */
package com.melvidex.everyenjoy.tenement.model.repairs;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FollowHistoryModel {
    @SerializedName("operUserid")
    public int operUserid;
    @SerializedName("operUserMobile")
    public String operUserMobile;
    @SerializedName("operUserName")
    public String operUserName;
    @SerializedName("remark1")
    public String remark1;
    @SerializedName("remark2")
    public String remark2;
    @SerializedName("remark3")
    public String remark3;
    @SerializedName("isTel")
    public int isTel;
    /**
     * Null when the key is absent; otherwise Gson keeps the JSON array order.
     */
    @SerializedName("urls")
    public List<String> urls;
    @SerializedName("markUserid")
    public int markUserid;
    @SerializedName("id")
    public int id;
    /**
     * Spelled maintainid here but maintainId in CheckRepairItem; keys match case-sensitively, so
     * each class must keep its own spelling.
     */
    @SerializedName("maintainid")
    public int maintainid;
    @SerializedName("type")
    public int type;
    @SerializedName("action")
    public String action;
    @SerializedName("source")
    public int source;
    @SerializedName("content")
    public String content;
    @SerializedName("costtime")
    public int costtime;
    @SerializedName("createtime")
    public String createtime;
}
