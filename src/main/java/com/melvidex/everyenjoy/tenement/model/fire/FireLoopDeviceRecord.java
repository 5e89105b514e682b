/*
 * Records one value for a loop device, linked to its parents through machineDeviceId and
 * loopDeviceId and tagged with paramType and createTime. Every field is a primitive, so an
 * instance never holds null, and any value that is not set reads as 0. Unlike FireLoopDevice, this
 * class does not implement Serializable, so writing it with ObjectOutputStream throws
 * NotSerializableException.
 */
package com.melvidex.everyenjoy.tenement.model.fire;

public class FireLoopDeviceRecord {
    private int id;
    private int machineDeviceId;
    private int loopDeviceId;
    private int value;
    private int paramType;
    private long createTime;

    public int getParamType() {
        return paramType;
    }

    public void setParamType(int paramType) {
        this.paramType = paramType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getMachineDeviceId() {
        return machineDeviceId;
    }

    public void setMachineDeviceId(int machineDeviceId) {
        this.machineDeviceId = machineDeviceId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getLoopDeviceId() {
        return loopDeviceId;
    }

    public void setLoopDeviceId(int loopDeviceId) {
        this.loopDeviceId = loopDeviceId;
    }
}
