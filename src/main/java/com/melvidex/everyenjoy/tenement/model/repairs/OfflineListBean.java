/*
 * Holds one offline order row with a getter and a setter for most values. staffName can only be
 * written here, and userId is set only through the second constructor. The no-argument constructor
 * leaves every value at 0 or null, to be filled in field by field.
 */
package com.melvidex.everyenjoy.tenement.model.repairs;

/**
 * A repair order kept for offline work, stored in the local database ("offline_repair") for the
 * staff member (userId). id is the order's id; it is made negative once the order has been done
 * offline and waits for upload. The name shown is the planned job's name, else the building,
 * unit and room, else name (garden or owner).
 */
public class OfflineListBean {

    // the table's key (a row id, declared first so TableInfo takes it); id stays an ordinary column
    private int _id;
    /**
     * The sign carries state: positive while the order has not been done offline, negative once it
     * has and is waiting for upload, with the order's id as the absolute value.
     */
    private int id;
    private int userId;
    private String name;
    private String houseName;
    private String unitName;
    private String roomName;
    private String quartzJobName;
    private int property;
    private String staffName;
    private String repairTypeName;

    public OfflineListBean() {
    }

    /**
     * Ties the row to the staff member; without this constructor userId stays 0.
     */
    public OfflineListBean(int userId) {
        this.userId = userId;
    }

    public int getId() {
        return id;
    }

    /**
     * Also where the sign is flipped: setId(-id) turns order 42 into -42 once it has been done
     * offline.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getQuartzJobName() {
        return quartzJobName;
    }

    public void setQuartzJobName(String quartzJobName) {
        this.quartzJobName = quartzJobName;
    }

    public int getProperty() {
        return property;
    }

    public void setProperty(int property) {
        this.property = property;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getRepairTypeName() {
        return repairTypeName;
    }

    public void setRepairTypeName(String repairTypeName) {
        this.repairTypeName = repairTypeName;
    }
}
