/*
 * Gson-mapped evaluation record that pairs an int oneEvaluationLevel with twoEvaluation text, plus
 * an int flag and a createTime string.
 */
package com.melvidex.everyenjoy.tenement.model.repairs;

import com.google.gson.annotations.SerializedName;

public class SecondEvaluateType {
    @SerializedName("id")
    public int id;

    @SerializedName("oneEvaluationLevel")
    public int oneEvaluationLevel;
    @SerializedName("twoEvaluation")
    public String twoEvaluation;
    @SerializedName("flag")
    public int flag;
    @SerializedName("createTime")
    public String createTime;
}
