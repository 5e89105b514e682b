/*
 * Connection result state for a device. MyBleModel starts each device at INIT.
 */
package com.melvidex.everyenjoy.library.util.ble;

/**
 * 设备连接结果状态
 */
public enum BleStatus {
    SUCCESS,
    FAILED,
    INIT
}
