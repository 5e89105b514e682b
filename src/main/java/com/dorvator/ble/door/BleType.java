package com.dorvator.ble.door;

/**
 * Kind of door device (index of its name prefix) and the number of doors behind it.
 */
public class BleType {
    private int type;
    private int doorCount;

    public BleType(int type, int doorCount) {
        this.type = type;
        this.doorCount = doorCount;
    }

    public int getType() {
        return type;
    }

    public int getDoorCount() {
        return doorCount;
    }
}
