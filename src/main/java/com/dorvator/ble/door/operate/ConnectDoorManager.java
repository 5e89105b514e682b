/*
 * Runs one Bluetooth door-open attempt at a time, with all state held in static fields. addDevice
 * blocks re-entry, stores the device model, builds a GLCallback variant from the device name,
 * rejects weak signals and then hands control to the callback's open. connectDevice connects and
 * then either subscribes to notifications and writes the open message, or writes the failure
 * message directly. The callback parses each notification into a single success report, guarded by
 * isOpened, or into a failure. showFailed or clearDevices must run before another addDevice is
 * accepted.
 */
package com.dorvator.ble.door.operate;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.clj.fastble.BleManager;
import com.dorvator.ble.door.BleStatus;
import com.dorvator.ble.door.BleType;
import com.dorvator.ble.door.MyBleModel;
import com.dorvator.ble.door.NewBleUtil;
import com.dorvator.ble.util.AESUtil;
import com.dorvator.ble.util.PatternUtils;

public class ConnectDoorManager {
    private static final String TAG = "ConnectDoorManager";
    /**
     * getDeviceType uses the matching index as the type, so this order must stay aligned with the
     * GL_TYPE constants: "GeLin" is 0, "GL.DC" is 1 and "GDB" is 2.
     */
    public static final String[] nameLike = new String[]{"GeLin", "GL.DC", "GDB"};
    public static final int GL_TYPE_UNKNOWN = -1;
    public static final int GL_TYPE_NORMAL = 0;
    public static final int GL_TYPE_MANY = 1;
    public static final int GL_TYPE_AIR_MANY = 2;

    /**
     * Set by the first non-error notification; from then on write and notify failures are ignored
     * and no second success is reported, until clearDevices resets it.
     */
    public static boolean isOpened;
    /**
     * Re-entry guard for addDevice, released by showFailed when a model is present and by
     * clearDevices.
     */
    private static boolean isDoing;
    private static GLCallback myCallback;

    public static MyBleModel myBleModel;

    public static void addDevice(MyBleModel bleModel) {
        // A second call while an attempt is running is dropped silently, without any failure
        // callback.
        if (isDoing) {
            return;
        }else{
            isDoing = true;
        }
        myBleModel = bleModel;
        showOperateMsg(TAG + " : addDevice : " + myBleModel.getDevice().getMac());

        // The callback is created before the signal check, so a device rejected as too far still
        // leaves myCallback set.
        initDevice(myBleModel.getDevice().getMac(), myBleModel.getDevice().getName());
        // Signal threshold in dBm: -95 is rejected, while -90 passes and continues.
        if (myBleModel.getDevice().getRssi() < -90) {
            NewBleUtil.putLog(myBleModel.getDevice().getMac(), 0, false, "device_too_far");
            showFailed("设备距离远，请靠近重试",myBleModel.getDevice().getMac());
            return;
        }
        showOperateMsg(TAG + " : addDevice : 2");

        myCallback.open();
    }

    private static BleType initDevice(String mac, String name) {
        BleType bleType = getDeviceType(name);

        createCallback(mac, name, bleType);

        return bleType;
    }

    private static void createCallback(String mac, String name, BleType bleType) {
        // An unknown name (-1) and a normal one (0) both fall through to SingleDoorCallback.
        if (bleType.getType() == GL_TYPE_MANY) {
            myCallback = new MuchDoorCallback(mac);
        } else if (bleType.getType() == GL_TYPE_AIR_MANY) {
            myCallback = new AirMuchDoorCallback(mac, name);
        } else {
            myCallback = new SingleDoorCallback(mac);
        }
        myCallback.setBleType(bleType);
    }

    private static void showOperateMsg(String msg) {
        DoorManager.operateMsg(msg);
    }

    //连接蓝牙，成功后有权限则订阅，否则直接异常写
    public static void connectDevice(final String mac, final boolean hasAuth, final BleType type) {
        showOperateMsg(TAG + " : connectDevice : " + mac);

        NewBleUtil.connect(new NewBleUtil.BleListener() {
            @Override
            public void onSuccess(String mac) {
                showOperateMsg("connect success : " + mac);
                if (hasAuth) {
                    notifyDevice(mac, type);
                } else {
                    failedWrite(mac);//不需要读，直接进行异常写
                }
            }

            @Override
            public void onFailed(final String msg, final int code, final String mac) {
                // myCallback may already be null if clearDevices ran while the connection was
                // pending.
                if (myCallback != null) {
                    myCallback.postFailed(msg, mac);
                } else {
                    showOperateMsg("device lost : " + mac);
                }
            }
        }, mac);

    }

    //连接成功后，订阅亚信息
    private static void notifyDevice(final String mac, final BleType type) {
        if (myCallback == null) {
            return;
        }
        // The open message is written only after the subscription succeeds, so the device's reply
        // arrives on an active notification.
        NewBleUtil.addNotify(myCallback.getServiceUUID(), myCallback.getNotifyUUID(), new NewBleUtil.BleListener() {
            @Override
            public void onSuccess(String mac) {
                openWrite(mac);
            }

            @Override
            public void onNotify(byte[] datas, String mac) {
                if (myCallback == null) {
                    return;
                }
                String result = myCallback.parseResult(datas);
                showOperateMsg("result msg : " + result);

                // Any empty or error result sets the count to 1, which disables the one-time
                // reconnect in onFailed below.
                if (TextUtils.isEmpty(result) || result.contains("DATEERROR") || result.contains("ERROR")) {
                    if (myBleModel != null) {
                        myBleModel.setReNotifyCount(1);
                    }
                }

                if (TextUtils.isEmpty(result)) {
                    NewBleUtil.putLog(mac, 5, false, "notify_empty");
                    showFailed("开门结果为空",mac);
                    return;
                }
                // "DATEERROR" also contains "ERROR", so this check must stay before the generic
                // one to keep its specific message.
                if (result.contains("DATEERROR")) {
                    NewBleUtil.putLog(mac, 5, false, "notify_date_error");
                    showFailed("日期错误",mac);
                    return;
                }
                if (result.contains("ERROR")) {
                    NewBleUtil.putLog(mac, 5, false, "notify_error");
                    showFailed("开门失败",mac);
                    return;
                }
                showOperateMsg("result isOpened : " + isOpened);

                if (!isOpened) {
                    isOpened = true;
                    // Success is reported even when the result lacks "OK"; only the log entry
                    // records it as a parse failure.
                    NewBleUtil.putLog(mac, 5, result.contains("OK"), result.contains("OK") ? null : "result parse failed");

                    if (myCallback != null) {
                        myCallback.onSuccess(mac, NewBleUtil.getLog(mac));
                    }
                }

                // Disconnects after every non-error result, including repeated notifications after
                // success.
                NewBleUtil.disconnectBle(mac);//主动断开
            }

            @Override
            public void onFailed(final String msg, final int code, final String mac) {
                if (!isOpened) {
                    if (myBleModel != null && myBleModel.getReNotifyCount() == 0) {//首次失败时断开并在500ms后重连一次
                        BleManager.getInstance().disconnect(myBleModel.getDevice());
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again because, during the 500 ms, clearDevices may null
                                // the model or an error notification may raise the count;
                                // incrementing to 1 before reconnecting limits the retry to one.
                                if (myBleModel != null && myBleModel.getReNotifyCount() == 0) {
                                    myBleModel.setReNotifyCount(myBleModel.getReNotifyCount() + 1);
                                    connectDevice(mac, true, type);
                                } else {
                                    if (myCallback != null) {
                                        myCallback.postFailed(msg, mac);
                                    }
                                }
                            }
                        }, 500);
                    } else {
                        if (myCallback != null) {
                            myCallback.postFailed(msg, mac);
                        }
                    }
                }
            }
        }, mac);
    }

    public static boolean isFailed() {
        // Reads myBleModel without a null check, so it is only meaningful while an attempt is
        // active.
        return myBleModel.getStatus() == BleStatus.FAILED;
    }


    //正常开门写
    private static void openWrite(String mac) {
        writeToDevice(mac, myCallback.getOpenMessage(), true, !(myCallback instanceof AirMuchDoorCallback));
    }

    //直接异常写
    private static void failedWrite(String mac) {
        // Used when the connection has no auth: no subscription happens, so no result notification
        // can follow this write.
        writeToDevice(mac, myCallback.getFailureMessage(), false);
    }

    private static void writeToDevice(String mac, byte[] message, boolean needUpdate) {
        writeToDevice(mac, message, needUpdate, true);
    }

    private static void writeToDevice(final String mac, final byte[] message, final boolean needUpdate, boolean needEncrypt) {
        // A null message or a cleared callback drops the write with no failure reported; only an
        // empty mac reports one, with an empty mac.
        if (message == null) {
            return;
        }
        if (myCallback == null) {
            return;
        }
        if (TextUtils.isEmpty(mac)) {
            myCallback.postFailed("deviceKey is Empty", "");
            return;
        }
        NewBleUtil.BleListener listener = new NewBleUtil.BleListener() {
            @Override
            public void onSuccess(String mac) {
                showOperateMsg("write success : " + mac);
            }

            @Override
            public void onFailed(String msg, int code, String mac) {
                // After the door has opened, write errors are ignored.
                if (!isOpened) {
                    if (myCallback != null) {
                        showOperateMsg("write onFailed " + code + " : " + mac);
                        myCallback.postFailed(msg, mac);
                    }
                }
            }
        };
        NewBleUtil.write(myCallback.getServiceUUID(), myCallback.getWriteUUID(), message, listener, mac, needUpdate);
    }

    private static BleType getDeviceType(String name) {
        // Stays -1 when no prefix matches.
        int choose = GL_TYPE_UNKNOWN;
        for (int i = 0; i < nameLike.length; i++) {
            if (name.startsWith(nameLike[i])) {
                choose = i;
                break;
            }
        }
        String num = "";
        // The door digit sits right after the three-letter "GDB" prefix, at index 3; other names
        // use index 5. For example, "GDB4x" gives BleType(2, 4) and "GL.DC3" gives BleType(1, 3).
        // A short name or a non-numeric character gives 0.
        if (choose == GL_TYPE_AIR_MANY) {
            if (name.length() >= 4) {
                num = name.substring(3, 4);
            }
        } else {
            if (name.length() >= 6) {
                num = name.substring(5, 6);
            }
        }
        int numInt = 0;

        if (PatternUtils.isNumber(num)) {
            numInt = Integer.parseInt(num);
        }
        return new BleType(choose, numInt);
    }

    public static byte[] encryptAES128(String encryptedContent, byte[] keyBytes) throws Exception {
        StringBuilder stringBuilder = new StringBuilder(encryptedContent);
        // AES/ECB/NoPadding needs a multiple of 16 bytes, so the text is filled with digits of the
        // clock. With a 13-digit millis value, the doubled string has 26 characters and
        // substring(r + 10) yields 16 - r of them. For example, length 20 gives r = 4 and 12 added
        // characters, for 32 in total.
        if (encryptedContent.length() % 16 > 0) {
            String millis = String.valueOf(System.currentTimeMillis());
            stringBuilder.append((millis + millis).substring(encryptedContent.length() % 16 + 10));
        }
        // The byte count matches the character count only for single-byte characters under the
        // platform charset, so other input can break the 16-byte alignment.
        byte[] byteContent = stringBuilder.toString().getBytes();
        return AESUtil.encrypt(keyBytes, "AES/ECB/NoPadding", byteContent);
    }

    public static void onMuchChoose(String mac, int realDoorAllIndex) {
        // Only a multi-door callback with more than one real door takes the chosen index, which is
        // passed on as a string.
        if (myCallback instanceof MuchDoorCallback && myCallback.getRealDoorCount() > 1) {
            ((MuchDoorCallback) myCallback).afterChoose(mac, String.valueOf(realDoorAllIndex));
        }
    }

    //清场
    public static void clearDevices() {
        // Resets every static field so the next addDevice is accepted, then drops all BLE
        // connections.
        isOpened = false;
        myBleModel = null;
        isDoing = false;
        myCallback = null;
        NewBleUtil.disconnectAllBle();
    }

    public static int getRealDoorCount(String mac) {
        // Returns 0 for other callback types or for a different mac, compared case-insensitively.
        if (myCallback instanceof MuchDoorCallback && myCallback.mac.equalsIgnoreCase(mac)) {
            return myCallback.getRealDoorCount();
        }
        return 0;
    }

    public static void showFailed(String msg, String mac) {
        // With a model present, it marks FAILED and releases isDoing; after clearDevices, only a
        // toast is shown.
        if (myBleModel != null) {
            myBleModel.setStatus(BleStatus.FAILED);
            isDoing = false;
            DoorManager.showFailed(msg, mac);
        } else {
            ToastUtils.showToastShort(msg);
        }
    }

}
