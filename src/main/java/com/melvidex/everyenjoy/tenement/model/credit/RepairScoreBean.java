/*
 * Holds one credit-score change tied to a maintenance record, with private fields reached through
 * getters and setters. With no @SerializedName, Gson binds each JSON key to the field of the same
 * name.
 */
package com.melvidex.everyenjoy.tenement.model.credit;

public class RepairScoreBean {
    private int maintainId;
    /**
     * maintainTypeId2 is a String, while maintainId and staffId are ints, so a numeric JSON value
     * for this key is stored as text.
     */
    private String maintainTypeId2;
    private int staffId;
    private float point;

    public String getMaintainTypeId2() {
        return maintainTypeId2;
    }

    public void setMaintainTypeId2(String maintainTypeId2) {
        this.maintainTypeId2 = maintainTypeId2;
    }

    public int getMaintainId() {
        return maintainId;
    }

    public void setMaintainId(int maintainId) {
        this.maintainId = maintainId;
    }

    public int getStaffId() {
        return staffId;
    }

    public void setStaffId(int staffId) {
        this.staffId = staffId;
    }

    public float getPoint() {
        return point;
    }

    public void setPoint(float point) {
        this.point = point;
    }
}
