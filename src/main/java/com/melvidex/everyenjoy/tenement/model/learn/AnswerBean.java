/*
 * Holds one test answer for Gson: question id, option content, question type and user answer, plus
 * an optionIds field that is never serialized.
 */
package com.melvidex.everyenjoy.tenement.model.learn;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AnswerBean {

    @Expose
    @SerializedName("questionId")
    public int questionId;
    @Expose
    @SerializedName("optionsContent")
    public String optionsContent;
    //题目类型(0、单选题，1、多选题，2、填空题，3、问答题）
    @Expose
    @SerializedName("questionType")
    public int questionType;
    // 用户答案
    @Expose
    @SerializedName("userAnswer")
    public String userAnswer;

    //多选题答案合集，拼完后删除
    @Expose(serialize = false,deserialize = false)
    public String optionIds;
}
