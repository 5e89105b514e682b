/*
 * Builds and reads the encrypted messages for one Bluetooth LE door lock by filling in the hooks
 * of GLCallback. Outgoing commands are padded by encryptAES128 and then AES-encrypted in ECB mode
 * with no padding under NewBleUtil.key. Replies are decrypted with the same key, so both
 * directions depend on that key being a valid AES key.
 */
package com.dorvator.ble.door.operate;

import android.content.Context;

import com.dorvator.ble.door.NewBleUtil;
import com.dorvator.ble.util.AESUtil;
import com.dorvator.ble.util.LogUtil;

public class SingleDoorCallback extends GLCallback {
    public SingleDoorCallback(String macAddr) {
        super(macAddr);
    }

    @Override
    public void doOpen(String macAddr) {
        LogUtil.e("SingleDoorCallback", "doOpen : " + macAddr);
        ConnectDoorManager.connectDevice(macAddr, true, type);
    }

    @Override
    public String parseResult(byte[] bytes) {
        String result = null;
        try {
            // The two-argument decrypt defaults to ECB without padding. Any decryption or charset
            // failure is printed and yields null, so callers get null rather than an exception.
            result = new String(AESUtil.decrypt(NewBleUtil.key, bytes), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public byte[] getOpenMessage() {
        byte[] bytes = null;
        try {
            bytes = encryptAES128("AT+OPENLOCK", NewBleUtil.key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * 对命令进行补位
     * @param msg  命令
     * @param key  密钥
     * @return  byte[]
     * @throws Exception 异常
     */
    private byte[] encryptAES128(String msg, byte[] key) throws Exception
    {
        StringBuilder sb = new StringBuilder(msg);
        // Appends 8 - i trailing digits of the current time in milliseconds. For the 11-character
        // commands here, i is 3, so substring(8) of a 13-digit time gives 5 digits and the message
        // becomes 16 bytes, exactly one AES block.
        int i = msg.length()%8;
        if(i>0) {
            String extend = String.valueOf(System.currentTimeMillis()).substring(i+5);
            sb.append(extend);
        }
        msg = sb.toString();
        return AESUtil.encrypt(key, AESUtil.MODEL_ECB_NOPADDING, msg.getBytes());
    }

    @Override
    public byte[] getFailureMessage() {
        byte[] bytes = null;
        try {
            bytes = encryptAES128("AT+NOPERMIS", NewBleUtil.key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    @Override
    public void onNoAuth(Context context, String deviceType) {

    }

    @Override
    public String getNotifyUUID() {
        return "0000fff6-0000-1000-8000-00805f9b34fb";
    }

    @Override
    public String getServiceUUID() {
        return "0000fff0-0000-1000-8000-00805f9b34fb";
    }

    @Override
    public String getWriteUUID() {
        // Writes go to the same characteristic that sends notifications, under service fff0.
        return "0000fff6-0000-1000-8000-00805f9b34fb";
    }
}
