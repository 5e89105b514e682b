/*
 * Opens devices that may have several doors. doOpen opens door "1" directly when the type has one
 * door; otherwise it asks the UI through DoorManager.chooseDoor and expects afterChoose(mac, door)
 * with the chosen number. afterChoose stores that number and connects through ConnectDoorManager
 * with this type. getOpenMessage builds the encrypted command from the stored number, and
 * parseResult decrypts replies with the same NewBleUtil.key. type must be set before doOpen.
 */
package com.dorvator.ble.door.operate;

import android.content.Context;

import com.dorvator.ble.door.BleLogModel;
import com.dorvator.ble.door.NewBleUtil;
import com.dorvator.ble.util.AESUtil;
import com.dorvator.ble.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class MuchDoorCallback extends GLCallback {
    private String currentNumber;
    private static final String TAG = "MuchDoorCallback";

    public MuchDoorCallback(String mac) {
        super(mac);
    }

    @Override
    public void doOpen(final String mac) {
        DoorManager.operateMsg("MuchDoorCallback : doOpen ");
        if (type.getDoorCount() == 1) {
            afterChoose(mac,"1");
        } else {
            DoorManager.operateMsg("MuchDoorCallback : doOpen " + mac);
            DoorManager.chooseDoor(mac, type.getDoorCount());
        }
    }

    @Override
    public void onNoAuth(Context context, String mac) {

    }

    @Override
    public String getServiceUUID() {
        return "0000fff0-0000-1000-8000-00805f9b34fb";
    }

    @Override
    public String getNotifyUUID() {
        return "0000fff1-0000-1000-8000-00805f9b34fb";
    }

    @Override
    public String getWriteUUID() {
        return "0000fff2-0000-1000-8000-00805f9b34fb";
    }

    @Override
    public void postFailed(String msg, String mac) {
        super.postFailed(msg,mac);

    }

    @Override
    public void onSuccess(String mac, BleLogModel bleLog) {
        LogUtil.e(TAG, "much onSuccess");
        super.onSuccess(mac, bleLog);

    }

    /**
     * 在选择完对应门之后，进行打开操作
     * 门禁--->发送开门数据
     */
    private void afterChoose(String mac) {
        NewBleUtil.clearStartTime();
        ConnectDoorManager.connectDevice(mac, true,type);
    }

    /**
     * Door numbers longer than two characters cannot fit the two-digit field of the command, so
     * they are logged and reported as a failure without connecting.
     */
    public void afterChoose(String doorMac ,String  door) {
        if (door.length() > 2) {
            NewBleUtil.stopHandler(doorMac);
            NewBleUtil.putLog(doorMac, 4, false, "door data error(son num > 99)");
            postFailed("门禁数据错误，请联系物业",doorMac);
            return;
        }
        this.currentNumber = door;
        afterChoose(doorMac);
    }

    @Override
    public String parseResult(byte[] value) {
        String str = null;
        try {
            // Returns null if decryption or UTF-8 decoding throws.
            str = new String(AESUtil.decrypt(NewBleUtil.key, value), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    @Override
    public byte[] getOpenMessage() {
        byte[] bytes = null;
        try {
            // The plain text is "AT+MJ", the door number padded to two digits, two random digits
            // and the date as yyMMdd. For example, door "3" gives "AT+MJ03", two random digits and
            // six date digits, 15 characters in all. Any exception makes the result null.
            bytes = encryptAES128(String.format("AT+MJ%1$s" + new Random().nextInt(10) + new Random().nextInt(10) + "%2$s", currentNumber.length() == 1 ? "0" + currentNumber : currentNumber, new SimpleDateFormat("yyMMdd", Locale.SIMPLIFIED_CHINESE).format(new Date(System.currentTimeMillis()))), NewBleUtil.key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    private byte[] encryptAES128(String data, byte[] keyBytes) throws Exception {
        StringBuilder originStr = new StringBuilder(data);
        if (data.length() % 8 > 0) {
            // NoPadding needs whole blocks, so the tail of the 13-digit millisecond timestamp
            // fills the length up to a multiple of 8. For 15 characters, 15 % 8 = 7, so
            // substring(12) adds 1 digit and the length becomes 16.
            originStr.append(String.valueOf(System.currentTimeMillis()).substring(data.length() % 8 + 5));//用时间戳末尾数字补全到8的倍数位
        }

        return AESUtil.encrypt(keyBytes, "AES/ECB/NoPadding", originStr.toString().getBytes());
    }

    @Override
    public byte[] getFailureMessage() {
        // No failure payload is defined for this device type.
        return null;
    }
}
