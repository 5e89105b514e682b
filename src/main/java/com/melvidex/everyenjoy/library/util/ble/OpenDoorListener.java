/*
 * Door-opening callbacks keyed by door serial. Success and failure also carry a BleLogModel.
 */
package com.melvidex.everyenjoy.library.util.ble;

public interface OpenDoorListener {
    void onDoorSearched(String doorSN);
    void onOpenDoorSucceeded(String doorSN, BleLogModel log);
    void onOpenDoorFailed(String doorSN, String message, BleLogModel log);
}
