/*
 * Base for a device's open protocol. It holds the device MAC and its BleType, and open() calls the
 * subclass's doOpen. Subclasses supply the GATT UUIDs, the open and failure payloads and the
 * parsing of replies. Failures are sent to ConnectDoorManager.showFailed and successes to
 * DoorManager.onSuccess.
 */
package com.dorvator.ble.door.operate;

import android.content.Context;

import com.dorvator.ble.door.BleLogModel;
import com.dorvator.ble.door.BleType;

import java.util.List;

public abstract class GLCallback {
    protected BleType type;
    protected String mac;
    protected List<String> sonNameList;
    private BleType bleType;

    public BleType getBleType() {
        return type;
    }

    public void setBleType(BleType type) {
        this.type = type;
    }

    public GLCallback(String mac) {
        this.mac = mac;
    }

    public void open() {
        doOpen(mac);
    }

    /**
     * type is stored before onNoAuth runs so that the subclass can read it.
     */
    public void noAuth(Context context, String mac, BleType type) {
        this.type = type;
        onNoAuth(context, mac);
    }

    public abstract void doOpen(String mac);


    public abstract void onNoAuth(Context context, String mac);

    public abstract String getServiceUUID();

    public abstract String getNotifyUUID();

    public abstract String getWriteUUID();


    /**
     * 解析蓝牙返回值
     *
     * @param data 返回值字节数组
     * @return 解析结果
     */
    public abstract String parseResult(byte[] data);

    public abstract byte[] getOpenMessage();

    public abstract byte[] getFailureMessage();

    /**
     * 开门失败
     */
    public void postFailed(String msg, String mac) {
        ConnectDoorManager.showFailed(msg, mac);
    }

    /**
     * 开门成功
     */
    public void onSuccess(String mac, BleLogModel bleLog) {
        DoorManager.onSuccess(mac);
    }

    /**
     * A door count of 0 is treated as 2; for example, a type reporting 0 doors gives 2, and one
     * reporting 4 gives 4.
     */
    public int getRealDoorCount() {
        return type.getDoorCount() == 0 ? 2 : type.getDoorCount();
    }
}
