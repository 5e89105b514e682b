/*
 * Describes one answer option of a question, with a checked flag set through its setter. Its
 * questionId is a String, while StandardQuestion.id and AnswerModel.questionId are ints, so
 * matching them needs a conversion.
 */
package com.melvidex.everyenjoy.tenement.model.standard.question;

import com.google.gson.annotations.SerializedName;

public class StandardOption{

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("questionId")
    public String questionId;
    @SerializedName("operTime")
    public String operTime;
    @SerializedName("createTime")
    public String createTime;
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    // options can be selected, unlike the question itself
    public boolean isCheckAble() {
        return true;
    }

}
