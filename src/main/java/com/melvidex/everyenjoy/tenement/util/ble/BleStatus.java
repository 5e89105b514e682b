/*
 * Outcome of a Bluetooth door operation: success, failure, or the initial state.
 */
package com.melvidex.everyenjoy.tenement.util.ble;

public enum BleStatus
{
    SUCCESS,
    FAILED,
    INIT// 初始状态
}
