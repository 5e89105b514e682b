/*
 * Gson-mapped evaluation set where oneEvaluation is an int but twoEvaluation and threeEvaluation
 * are Strings.
 */
package com.melvidex.everyenjoy.tenement.model.repairs;

import com.google.gson.annotations.SerializedName;

public class EvaluateType {
    @SerializedName("oneEvaluation")
    public int oneEvaluation;
    @SerializedName("twoEvaluation")
    public String twoEvaluation;
    @SerializedName("threeEvaluation")
    public String threeEvaluation;
}
