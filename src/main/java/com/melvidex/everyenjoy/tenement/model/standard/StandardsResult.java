/*
 * Holds the patrol record reply: two counts and two StandardModel lists. None of the fields has
 * SerializedName, so Gson reads each one from a key equal to its field name. Nothing here derives
 * a count from a list size, so each count is whatever the reply or a setter supplied.
 */
package com.melvidex.everyenjoy.tenement.model.standard;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;

import java.util.List;

public class StandardsResult extends EmptyResult {

    //查询当前巡更记录的数据
    private int maintainPatrolCount;
    // 待巡
    private int maintainPatrolToDoCount;
    // 已巡
    private List<StandardModel> maintainPatrol;
    // 待巡
    private List<StandardModel> maintainPatrolToDo;

    /**
     * Returns the stored count, not the size of either list.
     */
    public int getMaintainPatrolCount() {
        return maintainPatrolCount;
    }

    public void setMaintainPatrolCount(int maintainPatrolCount) {
        this.maintainPatrolCount = maintainPatrolCount;
    }

    public int getMaintainPatrolToDoCount() {
        return maintainPatrolToDoCount;
    }

    public void setMaintainPatrolToDoCount(int maintainPatrolToDoCount) {
        this.maintainPatrolToDoCount = maintainPatrolToDoCount;
    }

    public List<StandardModel> getMaintainPatrol() {
        return maintainPatrol;
    }

    public void setMaintainPatrol(List<StandardModel> maintainPatrol) {
        this.maintainPatrol = maintainPatrol;
    }

    public List<StandardModel> getMaintainPatrolToDo() {
        return maintainPatrolToDo;
    }

    public void setMaintainPatrolToDo(List<StandardModel> maintainPatrolToDo) {
        this.maintainPatrolToDo = maintainPatrolToDo;
    }
}
