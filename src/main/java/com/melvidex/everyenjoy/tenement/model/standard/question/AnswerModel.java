/*
 * Records one answer, tying a chosen option id to its question, patrol standard and maintain ids;
 * any id missing from the reply stays 0.
 */
package com.melvidex.everyenjoy.tenement.model.standard.question;

import com.google.gson.annotations.SerializedName;

public class AnswerModel {

    @SerializedName("id")
    public int id;
    @SerializedName("patrolStandardId")
    public int patrolStandardId;
    @SerializedName("maintainId")
    public int maintainId;
    @SerializedName("questionId")
    public int questionId;
    @SerializedName("questionOptionId")
    public int questionOptionId;
    @SerializedName("createTime")
    public String createTime;
}
