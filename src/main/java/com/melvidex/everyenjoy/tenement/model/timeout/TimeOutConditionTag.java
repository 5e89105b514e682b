/*
 * Holds one selectable timeout tag. Gson fills label from the JSON key name, getLabel returns that
 * value, and isGroup always returns false.
 */
package com.melvidex.everyenjoy.tenement.model.timeout;

import com.google.gson.annotations.SerializedName;

/**
 * 超时检查标签
 */

public class TimeOutConditionTag implements TimeOutConditionBase {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String label;

    @SerializedName("pid")
    public int pid;

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public boolean isGroup() {
        return false;
    }

}
