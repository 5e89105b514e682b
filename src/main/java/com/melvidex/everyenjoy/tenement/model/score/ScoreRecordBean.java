/*
 * Describes one score record as Gson reads it. It holds a rule name, the recorded score and its
 * time, and a point value. It also has three score tiers, each with a level label, a maintain id,
 * and a list of second-level labels.
 */
package com.melvidex.everyenjoy.tenement.model.score;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScoreRecordBean {

    @SerializedName("ruleName")
    public String ruleName;
    @SerializedName("scoreRecord")
    public float scoreRecord;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("point")
    public float point;
    @SerializedName("oneScore")
    public float oneScore;
    @SerializedName("onelevel")
    public String onelevel;
    @SerializedName("twoScore")
    public float twoScore;
    @SerializedName("twolevel")
    public String twolevel;
    @SerializedName("threeScore")
    public int threeScore;
    @SerializedName("threelevel")
    public String threelevel;
    @SerializedName("maintainId")
    public int maintainId;

    @SerializedName("twolevelList")
    public List<TwolevelList> twolevelList;


    /**
     * Being static lets Gson create list entries without an enclosing ScoreRecordBean.
     */
    public static class TwolevelList {
        @SerializedName("twolevel")
        public String twolevel;
    }
}
