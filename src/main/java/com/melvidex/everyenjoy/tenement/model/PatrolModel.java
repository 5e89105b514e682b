/*
 * Gson model for a patrol entry that also feeds an indexlib suspension list, which groups rows by
 * their start string.
 */
package com.melvidex.everyenjoy.tenement.model;

import com.google.gson.annotations.SerializedName;
import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;

public class PatrolModel implements ISuspensionInterface {

    @SerializedName("start")
    public String start;
    @SerializedName("title")
    public String title;
    @SerializedName("workDay")
    public int    workDay;

    @SerializedName("id")
    public int id;

    @Override
    public String getSuspensionTag() {
        return start;
    }

    /**
     * Every entry opts in to showing a suspension header.
     */
    @Override
    public boolean isShowSuspension() {
        return true;
    }
}
