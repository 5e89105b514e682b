/*
 * Gson-mapped record for one team-work entry, held in RepairDetail's maintainTeamWork list. It
 * implements Serializable, and its ArrayList of url strings serializes along with it.
 */
package com.melvidex.everyenjoy.tenement.model.repairs;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class RepairTeamWork implements Serializable {
    /**
     * createTime is a long, while completeTime and planCompleteTime below are Strings, so the
     * times come in two different forms.
     */
    @SerializedName("createTime")
    public long createTime;
    @SerializedName("info")
    public String info;
    @SerializedName("remark")
    public String remark;
    @SerializedName("staffId")
    public int staffId;
    @SerializedName("staffName")
    public String staffName;
    @SerializedName("staffPhone")
    public String staffPhone;
    @SerializedName("state")
    public int state;
    @SerializedName("urls")
    public ArrayList<String> urls;
    @SerializedName("completeTime")
    public String completeTime;
    @SerializedName("planCompleteTime")
    public String planCompleteTime;

}
