/*
 * Describes one device on a loop, holding its name, numbers, state and a state timestamp behind
 * plain getters and setters. It implements Serializable, and every field is a primitive or a
 * String, so a whole instance can go through Java serialization without any other type needing to
 * be serializable. No field carries @SerializedName, so a reflection-based mapper such as Gson
 * uses the field names themselves as keys, and renaming a field changes its key.
 */
package com.melvidex.everyenjoy.tenement.model.fire;

import java.io.Serializable;

public class FireLoopDevice implements Serializable {
    private String devName;
    private int devNum;
    private int id;
    private int state;
    private int loopNum;

    private int machineDeviceId;

    private long stateTime;

    public long getStateTime() {
        return stateTime;
    }

    public void setStateTime(long stateTime) {
        this.stateTime = stateTime;
    }

    public int getMachineDeviceId() {
        return machineDeviceId;
    }

    public void setMachineDeviceId(int machineDeviceId) {
        this.machineDeviceId = machineDeviceId;
    }

    public int getLoopNum() {
        return loopNum;
    }

    public void setLoopNum(int loopNum) {
        this.loopNum = loopNum;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDevNum() {
        return devNum;
    }

    public void setDevNum(int devNum) {
        this.devNum = devNum;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }
}
