/*
 * Holds one score-change record. createTime is a long, not formatted text, and point is a float,
 * so fractional changes such as 0.5 are kept.
 */
package com.melvidex.everyenjoy.tenement.model.credit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 行为分记录列表基类
 */
public class ActionRecordBean implements Serializable {

    @SerializedName("createName")
    public String createName;

    @SerializedName("createTime")
    public long createTime;

    @SerializedName("fj")
    public String fj;

    @SerializedName("point")
    public float point;

    @SerializedName("remark")
    public String remark;

    @SerializedName("staffId")
    public int staffId;

}
