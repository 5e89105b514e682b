/*
 * Mutable per-device holder that pairs a FastBle device with its notify and write retry counters
 * and its connection status. The counters start at 0 and the status starts at INIT.
 */
package com.melvidex.everyenjoy.library.util.ble;

import com.clj.fastble.data.BleDevice;

public class MyBleModel {
    private BleDevice device;
    /**
     * 重试监听连接成功次数
     */
    private int reNotifyCount;
    /**
     * 重试开门/发送写命令次数
     */
    private int reWriteCount;
    /**
     * The status stays INIT until setStatus records SUCCESS or FAILED.
     */
    private BleStatus status = BleStatus.INIT;

    public int getReNotifyCount() {
        return reNotifyCount;
    }

    public void setReNotifyCount(int reNotifyCount) {
        this.reNotifyCount = reNotifyCount;
    }

    public int getReWriteCount() {
        return reWriteCount;
    }

    public void setReWriteCount(int reWriteCount) {
        this.reWriteCount = reWriteCount;
    }

    public BleDevice getDevice() {
        return device;
    }

    public void setDevice(BleDevice device) {
        this.device = device;
    }

    public BleStatus getStatus() {
        return status;
    }

    public void setStatus(BleStatus status) {
        this.status = status;
    }
}
