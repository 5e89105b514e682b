/*
 * Describes one question with its title, times and options, plus a checkedOptionId kept beside
 * them. Setting that id changes no option's checked flag, and checking an option does not update
 * it, so the two are updated separately.
 */
package com.melvidex.everyenjoy.tenement.model.standard.question;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StandardQuestion {

    @SerializedName("id")
    public int id;
    @SerializedName("questionModelId")
    public int questionModelId;
    @SerializedName("title")
    public String title;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("operTime")
    public String operTime;
    @SerializedName("questionOptions")
    public List<StandardOption> questionOptions;

    /**
     * Stays 0 until it is set, unless a reply carries a checkedOptionId key.
     */
    private int checkedOptionId;

    public int getCheckedOptionId() {
        return checkedOptionId;
    }

    public void setCheckedOptionId(int checkedOptionId) {
        this.checkedOptionId = checkedOptionId;
    }

    // the question header itself is not selectable, only its options
    public boolean isCheckAble() {
        return false;
    }
}
