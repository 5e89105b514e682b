// Stand-in for FastBle's BleScanCallback: the course of a scan.
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class BleScanCallback {
    public abstract void onScanStarted(boolean success);

    /** A device that matches the scan rule, the first time it is seen. */
    public abstract void onScanning(BleDevice bleDevice);

    /** Each sighting of a matching device, repeats included (its signal strength updated). */
    public void onChange(BleDevice bleDevice) {
    }

    /** Every matching device seen, once the scan time is up or the scan was cancelled. */
    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
