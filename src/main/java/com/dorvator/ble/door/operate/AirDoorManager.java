/*
 * Opens doors by BLE advertising ("air" mode) through static state, falling back to
 * ConnectDoorManager. addDevice takes scan results: while idle, it keeps a device stronger than
 * -90 dBm as bestModel and calls openDoor. openDoor reads the sub-door count from the fourth name
 * character and either advertises at once or asks DoorManager.chooseDoor, which answers through
 * onMuchChoose. doOpen advertises "GDBO" plus a 3DES command, ensures a reply scan and arms a 5 s
 * timeout. While DOING, GDBR adverts reach onResult, and clearDevices returns to INIT for the next
 * attempt.
 */
package com.dorvator.ble.door.operate;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.dorvator.ble.door.BleStatus;
import com.dorvator.ble.door.MyBleModel;
import com.dorvator.ble.door.NewBleUtil;
import com.dorvator.ble.util.DesUtil;
import com.dorvator.ble.util.PatternUtils;

public class AirDoorManager {
    public static long chooseTime = 500L;
    public static MyBleModel bestModel;
    private static final String TAG = "AirDoorManager";
    /**
     * INIT allows a new open, DOING routes replies to onResult, and RESULT or FAILED block new
     * opens until clearDevices.
     */
    private static final int STATE_INIT = 0;
    private static final int STATE_DOING = STATE_INIT + 2;
    private static final int STATE_RESULT = STATE_INIT + 3;
    private static final int STATE_FAILED = STATE_INIT + 4;
    private static int state;
    /**
     * Sub-door count of bestModel, or 0 when it has a single door.
     */
    private static int currentDoorCount;
    /**
     * Created when the class loads, so it binds to the Looper of the thread that first touches
     * AirDoorManager.
     */
    public static Handler mHandler = new Handler();
    /**
     * Runs when no matching reply arrives within 5 s. It logs step 6 and calls showFailed with
     * fallback on, so an existing bestModel is retried by connection; without one, a toast is
     * shown.
     */
    public static Runnable timeOutRun = new Runnable() {
        @Override
        public void run() {
            if (bestModel != null) {
                NewBleUtil.putLog(bestModel.getDevice().getMac(), 6, false, "wait_timeout");
                showFailed("回调超时", bestModel.getDevice().getMac(), "Advertising timeOut : " + bestModel.getDevice().getMac());
            } else {
                showOperateMsg(TAG + " : bestModel is null");
                showFailed("回调超时", null, "Advertising timeOut : " + bestModel);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                NewBleUtil.stopAdvertising();
            }
        }
    };

    private static void showOperateMsg(String msg) {
        DoorManager.operateMsg(msg);
    }

    private int selected = 1;

    //选中开门
    public static void openDoor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (bestModel == null) {
                return;
            }
            state = STATE_DOING;
            String deviceName = bestModel.getDevice().getName();
            String mac = bestModel.getDevice().getMac();
            int airCount = 1;
            //默认一个门磁
            if (PatternUtils.isNumber(deviceName.substring(3, 4))) {
                airCount = Integer.parseInt(deviceName.substring(3, 4));
            }
            //只有一个门磁时记为0
            currentDoorCount = airCount > 1 ? airCount : 0;

            // The name after its 4-character prefix is the encryption key, matching the key used
            // by DoorConfig.
            String d = bestModel.getDevice().getName().substring(4);
            String macAdress = mac.replace(":", "").substring(6);

            if (airCount == 1) {
                doOpen(macAdress, d, 1);
            } else if (airCount > 1) {
                showFloorsDialog(mac, airCount);
            }
        }
    }

    /**
     * Encrypts the 6-digit MAC tail plus "O" plus the sub-door number, e.g. "DDEEFFO1".
     * Advertising starts before the reply scan is checked, and the 5 s timeout is armed last.
     */
    private static void doOpen(String macAdress, String d, int sonNum) {
        showOperateMsg(TAG + " : startAdvertising : " + macAdress);
        NewBleUtil.startAdvertising("GDBO" + DesUtil.get3DesString(macAdress
                + "O" + sonNum, d));
        showOperateMsg(TAG + " : startAdvertising isScanning : " + NewBleUtil.isScanning());
        if (!NewBleUtil.isScanning()) {
            showOperateMsg(TAG + " : searchAirResult : " + macAdress);
            DoorManager.searchAirResult();
        }
        mHandler.postDelayed(timeOutRun, 5 * 1000);//等待广播结果超时
    }

    /**
     * Called after a sub-door is picked; the key still comes from bestModel's name, so bestModel
     * must be set.
     */
    public static void onMuchChoose(String doorMac, int sonNum) {
        String d = bestModel.getDevice().getName().substring(4);
        String macAdress = doorMac.replace(":", "").substring(6);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            doOpen(macAdress, d, sonNum);
        }
    }

    public static boolean isDoing() {
        return state == STATE_DOING;
    }

    private static void showFloorsDialog(String mac, int airCount) {
        DoorManager.operateMsg(TAG + " : showFloorsDialog");
        DoorManager.chooseDoor(mac, airCount);
    }

    /**
     * Below API 21, marks FAILED and hands the device to the connection path.
     */
    public static void addDevice(MyBleModel realDevice) {
        showOperateMsg(TAG + " : addDevice");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setFailed();
            ConnectDoorManager.addDevice(realDevice);
            return;
        }
        //正在开门
        if (state == STATE_DOING) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && realDevice.getDevice().getName().startsWith("GDBR") && realDevice.getDevice().getName().length() == 20) {
                showOperateMsg(TAG + " : addDevice result");
                onResult(realDevice);
            }
            showOperateMsg(TAG + " : addDevice STATE_DOING");
            return;
        }

        //信号弱于-90视为距离过远
        if (realDevice.getDevice().getRssi() < -90) {
            NewBleUtil.putLog(realDevice.getDevice().getMac(), 0, false, "device_too_far");
            showFailed("设备距离远，请靠近重试", realDevice.getDevice().getMac(), "device_too_far", false);
            return;
        }
        // bestModel is replaced even in RESULT or FAILED, but openDoor only starts from INIT.
        bestModel = realDevice;
        if (state == STATE_INIT) {
            showOperateMsg(TAG + " : addDevice air startChoose");
            openDoor();
        } else {
            showOperateMsg(TAG + " : addDevice ! STATE_INIT");
        }
    }

    /**
     * The decrypted 8-character reply holds "OD" at 0..1, the outcome at 2 and the MAC tail at
     * 5..7. For MAC "AA:BB:CC:DD:EE:FF" the tail is "EFF". Mismatching replies are ignored and the
     * timeout keeps running.
     */
    private static void onResult(MyBleModel realDevice) {
        if (state != STATE_DOING) {
            return;
        }
        showOperateMsg(TAG + " : testDoor : onResult");
        String deviceName = realDevice.getDevice().getName();
        String mac = realDevice.getDevice().getMac();
        String result = DesUtil.getDe3DesString(deviceName.substring(4));
        if (!TextUtils.isEmpty(result) && result.length() == 8) {

            String macEnd = mac.replace(":", "").substring(9);
            String macNumber = result.substring(5);

            if (macNumber.equals(macEnd) && result.substring(0, 2).equals("OD")) {
                state = STATE_RESULT;
                showOperateMsg(TAG + " : onResult : " + realDevice.getDevice().getMac());
                mHandler.removeCallbacks(timeOutRun);
                NewBleUtil.stopAdvertising();
                if (result.substring(2, 3).equals("S")) {
                    // The log uses bestModel's MAC, while DoorManager.onSuccess gets the replying
                    // device's MAC.
                    NewBleUtil.putLog(bestModel.getDevice().getMac(), 6, true);
                    DoorManager.onSuccess(mac);
                    showOperateMsg(TAG + " : testDoor : opened");
                } else {
                    NewBleUtil.putLog(bestModel.getDevice().getMac(), 6, false, "result_failed");
                    showFailed("开门失败", mac, "result_failed");
                }
            }
        }
    }

    private static void setFailed() {
        showOperateMsg(TAG + " : setFailed");
        state = STATE_FAILED;
    }

    private static MyBleModel getBestModel() {
        return bestModel;
    }

    /**
     * Returns to INIT so the next addDevice can open again; any exception from stopAdvertising is
     * swallowed.
     */
    public static void clearDevices() {
        state = STATE_INIT;
        bestModel = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                NewBleUtil.stopAdvertising();
            } catch (Exception ignored) { }
        }

    }

    /**
     * Reports a count only for the current bestModel; any other MAC, or no bestModel, gives 0.
     */
    public static int getRealDoorCount(String doorMacName) {
        if (bestModel != null) {
            if (bestModel.getDevice().getMac().equals(doorMacName)) {
                return currentDoorCount;
            }
        }
        return 0;
    }

    public static void showFailed(String failedMsg, String mac) {
        showFailed(failedMsg, mac, failedMsg);
    }

    public static void showFailed(String failedMsg, String mac, String operateMsg) {
        showFailed(failedMsg, mac, operateMsg, true);
    }

    /**
     * Always sets FAILED. With a bestModel and needCon, it retries by connection without showing
     * failedMsg; without needCon, it marks the model FAILED and lets DoorManager show the message;
     * with no bestModel, it only toasts.
     */
    public static void showFailed(String failedMsg, String mac, String operateMsg, boolean needCon) {
        showOperateMsg(TAG + " : " + (TextUtils.isEmpty(operateMsg) ? "air ad failed" : operateMsg));
        setFailed();
        if (bestModel != null) {
            if (needCon) {
                if (bestModel != null) {
                    ConnectDoorManager.addDevice(bestModel);
                }
            } else {
                bestModel.setStatus(BleStatus.FAILED);
                DoorManager.showFailed(failedMsg, mac);
            }
        } else {
            ToastUtils.showToastShort(failedMsg);
        }
    }
}
