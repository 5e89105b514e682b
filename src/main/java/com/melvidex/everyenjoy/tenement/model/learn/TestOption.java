/*
 * Holds one answer option of a test question and also serves as an item for the index library's
 * suspension header interface.
 */
package com.melvidex.everyenjoy.tenement.model.learn;

import com.google.gson.annotations.SerializedName;
import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;

public class TestOption implements ISuspensionInterface {
    // 题目类型:0-单选题,1-多选题，2-填空题，3-问答题
    public int questionType;
    /**
     * 标题
     */
    public String questionTitle;

    @SerializedName("content")
    public String content;
    // 题目Id
    @SerializedName("questionId")
    public int questionId;
    //选项ID
    @SerializedName("id")
    public int id;
    @SerializedName("optionNum")
    public String optionNum;


    /**
     * The header text is the question title. questionType and questionTitle have no
     * SerializedName, so Gson matches them by field name.
     */
    @Override
    public String getSuspensionTag() {
        return questionTitle;
    }

    /**
     * Always true, so every option asks for a header.
     */
    @Override
    public boolean isShowSuspension() {
        return true;
    }
}
