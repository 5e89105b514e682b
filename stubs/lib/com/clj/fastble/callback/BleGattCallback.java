// Stand-in for FastBle's BleGattCallback: the course of a connection.
package com.clj.fastble.callback;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

public abstract class BleGattCallback {
    public abstract void onStartConnect();

    public abstract void onConnectFail(BleDevice bleDevice, BleException exception);

    /** The device's services were discovered (status GATT_SUCCESS) or not; before onConnectSuccess. */
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
    }

    /** Connected and its services discovered. */
    public abstract void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

    public abstract void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}
