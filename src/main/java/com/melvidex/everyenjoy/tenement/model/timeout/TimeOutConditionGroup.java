/*
 * Holds a group entry of the timeout condition list. getLabel shows groupName and isGroup always
 * returns true, which tells a group apart from a TimeOutConditionTag in a mixed list.
 */
package com.melvidex.everyenjoy.tenement.model.timeout;

import com.google.gson.annotations.SerializedName;

/**
 * 分组模型
 */

public class TimeOutConditionGroup implements TimeOutConditionBase {

    @SerializedName("groupName")
    public String groupName;

    @SerializedName("groupId")
    public int groupId;

    @Override
    public String getLabel() {
        return groupName;
    }

    @Override
    public boolean isGroup() {
        return true;
    }

}
