/*
 * Holds one test question as Gson reads it: type, paper name, class, answer, score, state,
 * options, stem and range bounds, plus ids and creation time. It has no logic. The option list
 * nests TestOption entries.
 */
package com.melvidex.everyenjoy.tenement.model.learn;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestQuestion {

    //题型
    @SerializedName("questionType")
    public int questionType;
    // 大题名称
    @SerializedName("paperName")
    public String paperName;
    /**
     * The answer arrives as a single string, whatever the question type.
     */
    @SerializedName("answer")
    public String answer;
    //大题标识
    @SerializedName("questionClass")
    public int questionClass;
    //分值
    @SerializedName("questionFraction")
    public int questionFraction;
    //题目状态（0、正常，1、停用）
    @SerializedName("state")
    public int state;
    //选项数组
    @SerializedName("option")
    public List<TestOption> option;
    //id
    @SerializedName("id")
    public int id;
    /**
     * mttName and stem are free text, read as given.
     */
    @SerializedName("mttName")
    public String mttName;
    @SerializedName("stem")
    public String stem;
    //最小范围
    @SerializedName("beginNum")
    public String beginNum;
    //最大范围
    @SerializedName("maxNum")
    public String maxNum;
    //	idArr
    @SerializedName("idArr")
    public String idArr;

    /**
     * topicMaker and epqId are int codes, while beginNum, maxNum and idArr stay strings that
     * callers must parse.
     */
    @SerializedName("topicMaker")
    public int topicMaker;
    @SerializedName("epqId")
    public int epqId;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("paperId")
    public int paperId;
    @SerializedName("sidno")
    public String sidno;
}
