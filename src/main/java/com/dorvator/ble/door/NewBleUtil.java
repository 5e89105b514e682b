/*
 * Scans for, connects to and exchanges data with BLE devices through the FastBle BleManager
 * singleton, and can also advertise this phone as a BLE peripheral under a given name. A caller
 * normally runs searchBle, then connect, addNotify and write in that order, and each step reports
 * back through a BleListener keyed by the device MAC. All state is static and shared: deviceMap
 * holds the devices found by the scan, deviceLog keeps a per-device record of steps, and
 * timeOutRunMap holds one pending operation-timeout runnable per device. A destroy flag set by
 * destroy() makes every later callback disconnect all devices instead of reporting, until
 * resetStateToSearch or resetStateToOperate clears it.
 */
package com.dorvator.ble.door;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.utils.HexUtil;
import com.dorvator.ble.door.operate.AirDoorManager;
import com.dorvator.ble.door.operate.DoorManager;
import com.dorvator.ble.util.AESUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Static-only helper; nothing here is instance state, so every caller shares the same scan, device
 * map, timeouts and destroy flag.
 */
public class NewBleUtil {
    private static final String TAG = "NewBleUtil";

    public final static byte[] key = "YOUR_AES_KEY_16B".getBytes();

    /**
     * Set when a connect or advertise starts and zeroed by disconnectAllBle; getCostTime measures
     * elapsed time from it.
     */
    public static long startTime = 0;

    private static OnDeviceRemoveListener removeListener;
    /**
     * Scan window in milliseconds. scanDuration starts at the default and only grows, because
     * searchBle overwrites it only for requests longer than 5000 ms; the value then carries over
     * to later calls that do not pass a time.
     */
    private static final long defaultScanTime = 5 * 1000;
    private static long scanDuration = defaultScanTime;

    /**
     * Error codes handed to BleListener.onFailed; the operation timeout uses -1 instead of one of
     * these.
     */
    public static int CODE_NO_DEVICE           = 0;
    public static int CODE_CONNECT_FAILED      = 1;
    public static int CODE_NOTIFY_FAILED       = 2;
    public static int CODE_WRITE_FAILED         = 3;
    public static int CODE_LOST_CONNECTION     = 4;
    public static int CODE_NO_AUTH             = 5;
    public static int NOT_SUPPORT_BLE          = 6;
    public static int CODE_OPEN_FAILED         = 7;
    public static int CODE_UNKNOWN_DEVICE      = 8;
    public static int CODE_DEVICE_LOST         = 9;

    private static int retryDelayMillis        = 1500;         // 重试延迟时间
    /**
     * Indexed by the operateIndex given to putLog: 0 find, 2 connect, 3 notify, 4 write, 5
     * notify_result, 6 advertising.
     */
    public static String[] operations = {"find", "check_auth", "connect", "notify", "write", "notify_result", "advertising"};
    /**
     * Devices found by the scan, keyed by MAC. connect, addNotify and write all refuse a MAC that
     * is missing here, and putLog ignores it.
     */
    public static final Map<String, MyBleModel> deviceMap  = new ConcurrentHashMap<>();

    /**
     * One BleLogModel per MAC, rebuilt step by step through putLog and cleared at the start of
     * each new search.
     */
    private static Map<String, BleLogModel> deviceLog = new ConcurrentHashMap<>();

    /**
     * Serialises onScanning and onScanFinished so that a finished scan is never handled while a
     * result is still being added.
     */
    private static final Object lock = new Object();

    /**
     * Bluetooth adapter name saved before advertising under another name, so that it can be
     * restored later.
     */
    private static String sysBleName;

    /**
     * The shorter overloads fill in defaults: contains-style name matching, a prompt when
     * Bluetooth is off, the current scanDuration, a full state reset, and no exclusion list.
     */
    public static void searchBle(Application context, BleListener listener, String ... nameLike) {
        searchBle(context, listener, true, nameLike);
    }

    public static void searchBle(Application context, BleListener listener, boolean likeType, String ... nameLike) {
        searchBle(context, listener, likeType, true, nameLike);
    }

    public static void searchBle(Application context, BleListener listener, boolean likeType, boolean notifyOpen, String ... nameLike) {
        searchBle(context, listener, likeType, notifyOpen, scanDuration, nameLike);
    }

    public static void searchBle(Application context, BleListener listener, boolean likeType, boolean notifyOpen, long _scanTime, String ... nameLike) {
        searchBle(context, listener, likeType, notifyOpen, _scanTime, true, nameLike);
    }

    public static void searchBle(Application context, BleListener listener, boolean likeType, boolean notifyOpen, long _scanTime, boolean stateToSearch, String ... nameLike) {
        searchBle(context, listener, likeType, notifyOpen, _scanTime, stateToSearch, null, nameLike);
    }

    /**
     * Resets state, configures BleManager (8 s operation timeout, 3 reconnects 600 ms apart, 8 s
     * connect timeout, name filter and scan time), checks BLE support and adapter state, then
     * starts the scan.
     */
    public static void searchBle(Application context, BleListener listener, boolean likeType, boolean notifyOpen, long _scanTime, boolean stateToSearch, String[] notLike, String ... nameLike) {
        // 初始化状态
        if (stateToSearch) {
            // Clears the previous scan's devices, logs and pending timeouts, and lifts the destroy
            // flag.
            resetStateToSearch();
        }
        // 扫描时间
        if (_scanTime > defaultScanTime) {
            // Rounds down to whole seconds, e.g. 7500 becomes 7000. Values of 5000 or less leave
            // the previous scanDuration in place.
            scanDuration = _scanTime / 1000 * 1000;
        }

        //初始化Ble模块
        BleManager.getInstance().init(context);
        //配置Ble模块
        BleManager.getInstance().setOperateTimeout(operateTimeout);
        //设置ble重连次数和重连间隔
        BleManager.getInstance().setReConnectCount(3, 600);
        //设置连接时超时的时长，区别于操作超时
        BleManager.getInstance().setConnectOverTime(8000);
        //配置Ble扫描规则
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setDeviceName(likeType, nameLike)     // 只扫描指定名字的设备
                .setScanTimeOut(scanDuration)              // 扫描超时时间
                .build();
        //请在初始化结束后再配置 Ble扫描规则
        BleManager.getInstance().initScanRule(scanRuleConfig);

        // 查看设备是否支持Ble模块
        if (!BleManager.getInstance().isSupportBle()) {
            // Passes a null key and no disconnect, because no device is involved yet.
            showFailed("您的手机不支持Ble设备", listener, NOT_SUPPORT_BLE, null, false);
            return;
        }

        // The application context is not an Activity, so checkBluetoothEnable shows no dialog
        // here; it simply returns false and the scan is skipped without any callback.
        if (checkBluetoothEnable(context.getApplicationContext(), notifyOpen)) {
            // Checked again because destroy() may have been called since the reset at the top of
            // this method.
            if (isDestroy) {
                // 取消执行
                return;
            }
            // Replaces the static exclusion list for every later isTrueDevice check; a null
            // notLike from the shorter overloads turns exclusion off.
            mNotLike = notLike;
            search(listener, nameLike);
        }
    }

    public static void setRemoveListener(OnDeviceRemoveListener listener) {
        removeListener = listener;
    }

    private static void showOperateMsg(String msg) {
        DoorManager.operateMsg(msg);
    }

    /**
     * 状态初始化
     */
    public static void resetStateToSearch() {
        // Stops any running scan before clearing deviceMap, so that a late scan result is not
        // added into the newly emptied map.
        cancelScan();
        resetStateToOperate();
        deviceLog.clear();
        deviceMap.clear();
    }

    /**
     * 重置部分状态,使可以操作
     */
    public static void resetStateToOperate() {
        // Creates the timeout Handler on the calling thread's Looper the first time; this must run
        // before startHandler or stopHandler, which use the handler and map without null checks.
        if (timeOutHandler == null) {
            timeOutHandler = new Handler();
            timeOutRunMap = new ConcurrentHashMap<>();
        } else {
            for (Runnable runnable : timeOutRunMap.values()) {
                timeOutHandler.removeCallbacks(runnable);
            }
            timeOutRunMap.clear();
        }
        timeout = false;
        isDestroy = false;
    }

    // 操作超时
    private static Handler timeOutHandler;
    /**
     * Pending operation timeouts keyed by MAC, so one device's reply cancels only its own timer.
     */
    private static Map<String, TimeoutRunnable> timeOutRunMap;
    private static boolean timeout = false;
    private static boolean isDestroy = false;
    /**
     * Shared by the BleManager operate timeout and by the per-device timers posted in
     * startHandler.
     */
    private static final int operateTimeout = 8000;

    /**
     * Arms an 8 s timer for one device; an empty key is ignored. The timer is cleared by
     * stopHandler when a notification arrives or when any failure goes through the four-argument
     * showFailed.
     */
    private static void startHandler(BleListener listener, String deviceKey) {
        if (TextUtils.isEmpty(deviceKey)) {
            return;
        }

        TimeoutRunnable timeoutRunnable = new TimeoutRunnable();
        timeoutRunnable.setListener(listener);
        timeoutRunnable.setMac(deviceKey);
        timeOutRunMap.put(deviceKey, timeoutRunnable);
        timeOutHandler.postDelayed(timeoutRunnable, operateTimeout);
    }

    /**
     * Fires when no reply arrived within operateTimeout; it logs the failure against the connect
     * step and reports code -1 through showFailed, which also disconnects the device.
     */
    public static class TimeoutRunnable implements Runnable {
        public BleListener listener;
        public String mac;

        public void setListener(BleListener listener) {
            this.listener = listener;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        @Override
        public void run() {
            // After destroy() no timeout is reported, since the caller has already torn everything
            // down.
            if (isDestroy) {
                return;
            }
            showOperateMsg(TAG + " : handler running");
            putLog(mac, 2, false, "operate_timeout");
            showFailed("操作超时", listener, -1, mac);
        }
    }

    public static void stopHandler(String deviceKey) {
        if (TextUtils.isEmpty(deviceKey)) {
            return;
        }
        // remove returns null for a key with no timer.
        TimeoutRunnable timeoutRunnable = timeOutRunMap.remove(deviceKey);
        timeOutHandler.removeCallbacks(timeoutRunnable);
    }


    /**
     * Result of the advertising started by startAdvertising; on failure the saved adapter name is
     * restored before the error is reported.
     */
    private static AdvertiseCallback mAdvertiseCallback = new AdvertiseCallback() {
        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            super.onStartSuccess(settingsInEffect);
            showOperateMsg("开启广播成功");
        }

        @Override
        public void onStartFailure(int errorCode) {
            super.onStartFailure(errorCode);
            showOperateMsg("开启广播失败！！！");
            if (!TextUtils.isEmpty(sysBleName)) {
                BleManager.getInstance().getBluetoothAdapter().setName(sysBleName);
            }
            // An already-running advertisement only logs a message; any other error code is
            // reported to AirDoorManager as unsupported advertising for its bestModel device.
            if (AdvertiseCallback.ADVERTISE_FAILED_ALREADY_STARTED == errorCode) {
                showOperateMsg("开启广播失败！！！errorCode");
            } else {
                AirDoorManager.showFailed("not_support_advertise", AirDoorManager.bestModel.getDevice().getMac());
            }
        }
    };

    /**
     * 搜索
     */
    private static void search(final BleListener listener, final String ... nameLike) {

        // 初始化定时器
        initTimer();

        // The timer is started before the scan so that stale devices are checked every second
        // while results arrive.
        BleManager.getInstance().scan(new MySearchCallback(listener, nameLike));
    }

    /**
     * Keeps an existing model and swaps in the fresh BleDevice, so fields already set on the
     * stored model stay the same.
     */
    private static void addDeviceMap(MyBleModel model) {
        Map<String, MyBleModel> deviceMap = NewBleUtil.deviceMap;
        if (!deviceMap.containsKey(model.getDevice().getMac()) || deviceMap.get(model.getDevice().getMac()) == null) {
            deviceMap.put(model.getDevice().getMac(), model);
        } else {
            deviceMap.get(model.getDevice().getMac()).setDevice(model.getDevice());
        }
    }

    private static CountDownTimer countDownTimer;
    private static void initTimer() {
        stopTimer();
        // Runs for the scan window (or 6 s when scanDuration is 0) with a 1 s tick; e.g. 5000 ms
        // gives about five ticks of removeNotExistDevice.
        countDownTimer = new CountDownTimer(scanDuration == 0 ? 6 * 1000 : scanDuration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                removeNotExistDevice();
            }

            @Override
            public void onFinish() {
                // Only when scanDuration is 0 does a finished window restart the timer while the
                // scan is still running.
                if (scanDuration == 0 && NewBleUtil.isScanning()) {
                    countDownTimer.start();
                }
                cancel();
            }
        }.start();
    }

    private static void stopTimer() {
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * A device counts as gone when its find stamp is more than 5 s old and it is still marked
     * alive; e.g. at now = 20000 ms, a stamp of 14000 ms qualifies.
     */
    private static void removeNotExistDevice() {
        List<MyBleModel> removeList = new ArrayList<>();
        for (MyBleModel model : deviceMap.values()) {
            // Collected first and changed afterwards, so the map is not changed while its values
            // are being walked.
            if (model.getFindStamp() < System.currentTimeMillis() - 5 * 1000 && model.isAlive()) {
                removeList.add(model);
            }
        }

        for (MyBleModel model : removeList) {
            // The listener decides: only when onRemove returns true is the model marked not alive,
            // and it stays in deviceMap either way.
            if (removeListener != null && removeListener.onRemove(model)) {
                setInvalid(model.getDevice().getMac());
            }
        }
    }

    private static void setInvalid(String device) {
        Map<String, MyBleModel> deviceMap = NewBleUtil.deviceMap;
        if (deviceMap.get(device) != null) {
            deviceMap.get(device).setAlive(false);
        }
    }

    /**
     * 未找到设备
     */
    private static void onNoDevice(final BleListener listener) {
        showFailed("未找到设备, 请靠近设备重试\n(或重启蓝牙)", listener, CODE_NO_DEVICE, null, false);
    }

    private static Handler bleHandler;
    private static Runnable bleRun;
    private static boolean isBleHandlerRun = false;
    private static void startBleHandler(final BleListener listener, final String failedMessage, final int ERROR_CODE
            , final OnResetBleListener onResetBleListener) {
        bleHandler = new Handler();
        bleRun = new Runnable() {
            @Override
            public void run() {
                isBleHandlerRun = false;
                if (onResetBleListener != null) {
                    onResetBleListener.onFailed();
                }
            }
        };
        bleHandler.postDelayed(bleRun, operateTimeout);
        isBleHandlerRun = true;
    }

    /**
     * Cancels the reset-timeout runnable if one was posted and clears isBleHandlerRun; it does
     * nothing when no runnable exists.
     */
    private static void stopBleHandler() {
        if (bleHandler != null && bleRun != null) {
            bleHandler.removeCallbacks(bleRun);
            isBleHandlerRun = false;
        }
    }


    public static BleLogModel getLog(String mac) {
        // Null for an empty MAC or for a device that has no log yet.
        return deviceLog == null || TextUtils.isEmpty(mac) || deviceLog.get(mac) == null ? null : deviceLog.get(mac);
    }

    public static void putLog(String deviceKey, int operateIndex, boolean success) {
        putLog(deviceKey, operateIndex, success, null);
    }

    /**
     * Appends one step to a device's log; devices not in deviceMap are ignored, so logging needs
     * the device to have been found by the scan.
     */
    public static void putLog(String deviceKey, int operateIndex, boolean success, String des) {
        if (TextUtils.isEmpty(deviceKey) || !deviceMap.containsKey(deviceKey)) {
            return;
        }
        BleLogModel logModel = deviceLog.containsKey(deviceKey) && deviceLog.get(deviceKey) != null
                ? deviceLog.get(deviceKey) : new BleLogModel();
        // On the first entry the device name is copied and the finishTime list is created; later
        // calls reuse both.
        if (!deviceLog.containsKey(deviceKey) || deviceLog.get(deviceKey) == null) {
            logModel.deviceName = deviceMap.get(deviceKey).getDevice().getName();
            logModel.finishTime = new ArrayList<>();
        }
        // Each entry is "millis,index", e.g. "1700000000000,2" for a connect step.
        logModel.finishTime.add(System.currentTimeMillis() + "," + operateIndex);
        logModel.step = operateIndex;
        logModel.operation = operations[operateIndex];
        logModel.isSuccess = success;
        logModel.des = des;
        // Auth end date and RSSI are recorded only on failure or on the final steps 5 and 6, so a
        // successful run captures them once at the end.
        if (!success || operateIndex == 5 || operateIndex == 6) {
            logModel.authEndDate = deviceMap.get(deviceKey).getEndDate();
            logModel.rssi = deviceMap.get(deviceKey).getDevice().getRssi();
        }
        // Logged on both success and failure of a connect, so connectedTime is the time of the
        // last connect outcome.
        if (operateIndex == 2) {
            // 记录连接耗时
            logModel.connectedTime = System.currentTimeMillis();
        }
        deviceLog.put(deviceKey, logModel);
    }

    /**
     * 连接设备
     */
    public static void connect(final BleListener listener, final String deviceKey) {
        // A device must have been found by the scan first; if not, this reports CODE_DEVICE_LOST
        // without any disconnect.
        if (deviceMap.get(deviceKey) == null) {
            showFailed("设备超出距离", listener, CODE_DEVICE_LOST, deviceKey, false);
            return;
        }
        // Starts the clock that getCostTime reads.
        setStartTime();
        BleManager.getInstance().connect(deviceKey, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                showOperateMsg(TAG + " : startConnect" + String.valueOf(System.currentTimeMillis()));
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                if (timeout) {
                    return;
                }
                showOperateMsg(TAG + " : onConnectFail : " + deviceKey);
                showOperateMsg(TAG + " : exception : " + exception.getDescription());
                showOperateMsg(TAG + " : deviceMap.size() : " + deviceMap.size());

                // An exception code of 100 is logged and reported as a connect timeout; every
                // other code as a plain connect failure.
                putLog(deviceKey, 2, false, (exception.getCode() == 100 ? "connect_timeout_" : "connect_failed_") + exception.getDescription());
                showFailed(exception.getCode() == 100 ? "连接超时" : "蓝牙连接失败"
                        , listener, CODE_CONNECT_FAILED, deviceKey, false);
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                showOperateMsg(TAG + " : onConnectSuccess timeout : " + timeout);
                showOperateMsg(TAG + " : onConnectSuccess isDestroy : " + isDestroy);
                if (timeout) {
                    return;
                }
                // A connection that completes after destroy() is dropped at once, together with
                // every other connection.
                if (isDestroy) {
                    disconnectAllBle();
                    return;
                }
                putLog(deviceKey, 2, true);
                showOperateMsg(TAG + " : onConnectSuccess");
                showOperateMsg(TAG + " : " + System.currentTimeMillis());
                showOperateMsg(TAG + " :  " + String.valueOf(System.currentTimeMillis()));
                listener.onSuccess(deviceKey);
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // Only a drop not started by this side is reported as a lost connection;
                // disconnects made through disconnectBle stay silent.
                if (!isActiveDisConnected) {
                    putLog(deviceKey, 2, false, "disconnect");
                    showFailed("失去连接", listener, CODE_LOST_CONNECTION, deviceKey, false);
                }
                showOperateMsg(TAG + " : onDisConnected : " + isActiveDisConnected);
                showOperateMsg(TAG + " : onDisConnected mac : " + (bleDevice == null ? "null" : bleDevice.getMac()));
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {

            }
        });
    }

    public static void setStartTime() {
        startTime = System.currentTimeMillis();
    }

    /**
     * 连接超时
     */
    private static void onConnectOverTime(BleListener listener, String failedMessage, int errorCode, String deviceKey) {
        listener.onFailed(failedMessage, errorCode, deviceKey);
    }

    /**
     * 停止扫描
     */
    public static void cancelScan() {
        // BleManager is only asked to cancel while it reports a scan in progress.
        if (isScanning()) {
            //停止扫描
            BleManager.getInstance().cancelScan();
        }
    }

    public static boolean isScanning() {
        return BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING;
    }

    /**
     * 监听蓝牙返回
     */
    public static void addNotify(final String serviceUUID, final String notifyUUID, final BleListener listener, final String deviceKey) {
        Map<String, MyBleModel> deviceMap = NewBleUtil.deviceMap;
        // Looked up again so a device dropped from deviceMap since connect gives CODE_DEVICE_LOST
        // instead of a null device.
        if (deviceMap.get(deviceKey) == null) {
            showFailed("设备超出距离", listener, CODE_DEVICE_LOST, deviceKey, false);
            showOperateMsg(TAG + " : deviceMap isEmpty");
            return;
        }
        BleManager.getInstance().notify(deviceMap.get(deviceKey).getDevice(), serviceUUID, notifyUUID, new BleNotifyCallback() {
            @Override
            public void onNotifySuccess() {
                showOperateMsg(TAG + " : onNotifySuccess");
                if (isDestroy) {
                    disconnectAllBle();
                    return;
                }
                putLog(deviceKey, 3, true);
                listener.onSuccess(deviceKey);
            }

            @Override
            public void onNotifyFailure(BleException exception) {
                if (deviceMap.get(deviceKey) == null) {
                    showOperateMsg(TAG + " : onNotifyFailure notify deviceMap.get(deviceKey) null");
                }
                if (deviceMap.containsKey(deviceKey)) {
                    showOperateMsg(TAG + " : onNotifyFailure notify deviceMap containsKey : " + deviceKey);
                }
                // With a reNotifyCount below 1, the timer is stopped and the raw failure is passed
                // on without disconnecting, leaving the caller free to subscribe again; otherwise
                // the failure is logged and the device is disconnected.
                if (deviceMap.get(deviceKey) != null && deviceMap.get(deviceKey).getReNotifyCount() < 1) {
                    showOperateMsg(TAG + " : onNotifyFailure notify retry ");
                    stopHandler(deviceKey);
                    listener.onFailed("notify failed", CODE_NOTIFY_FAILED, deviceKey);
                } else {
                    showOperateMsg(TAG + " : onNotifyFailure notify failed " + exception.getCode() + " des : " + exception.getDescription());
                    putLog(deviceKey, 3, false, exception.getCode() + "_notify_failed_" + exception.getDescription());
                    showFailed("订阅失败", listener, CODE_NOTIFY_FAILED, deviceKey);
                }
            }

            @Override
            public void onCharacteristicChanged(byte[] data) {

                showOperateMsg(TAG + " : notify data : " + "111");
                // A reply ends the operation, so the device's timeout armed by write is cancelled
                // before anything else.
                stopHandler(deviceKey);
                showOperateMsg(TAG + " : notify data : " + "222");
                try {
                    if (isDestroy) {
                        disconnectAllBle();
                        return;
                    }
                    showOperateMsg(TAG + " : wtf notify data : " + HexUtil.formatHexString(data));
                    listener.onNotify(data, deviceKey);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 写入数据, doCallback 为 true 时开启操作超时计时
     */
    public static void write(final String serviceUUID, final String writeUUID, byte[] data, final BleListener listener, final String deviceKey, boolean doCallback) {
        Map<String, MyBleModel> deviceMap = NewBleUtil.deviceMap;
        if (deviceMap.get(deviceKey) == null) {
            showFailed("设备超出距离", listener, CODE_DEVICE_LOST, deviceKey, false);
            return;
        }
        // Only writes that expect a notified reply arm the 8 s timeout; a plain write relies on
        // the write callback alone.
        if (doCallback) {
            startHandler(listener, deviceKey);
        }
        BleManager.getInstance().write(deviceMap.get(deviceKey).getDevice(), serviceUUID, writeUUID, data, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                showOperateMsg(TAG + " : onWriteSuccess");
                putLog(deviceKey, 4, true);
                // The write is logged before the destroy check, so the log shows it even when the
                // result is thrown away.
                if (isDestroy) {
                    disconnectAllBle();
                    return;
                }
                listener.onSuccess(deviceKey);
            }

            @Override
            public void onWriteFailure(BleException exception) {
                showOperateMsg(TAG + " : onWriteFailure");
                putLog(deviceKey, 4, false, exception.getCode() + "_write_failed_" + exception.getDescription());
                showFailed("通讯失败", listener, CODE_WRITE_FAILED, deviceKey);
            }
        });
    }

    /**
     * 开启广播
     */
    public static void startAdvertising(final String name) {
        showOperateMsg(TAG + " : startAdvertising ---- ");

        setStartTime();

        // The LE advertiser APIs used below need API 21 or later, so older systems return without
        // advertising.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            showOperateMsg(TAG + " : startAdvertising return");
            return;
        }
        showOperateMsg(TAG + " : startAdvertising ---- 1");
        String tempName = BleManager.getInstance().getBluetoothAdapter().getName();
        showOperateMsg(TAG + " : startAdvertising ---- 2");
        // The current adapter name is kept as the one to restore when none is saved yet, or when
        // it does not start with "GDB".
        if (TextUtils.isEmpty(sysBleName) || (!TextUtils.isEmpty(tempName) && !tempName.startsWith("GDB"))) {
            sysBleName = tempName;
        }
        showOperateMsg(TAG + " : startAdvertising ---- 3");
        BleManager.getInstance().getBluetoothAdapter().setName(name);

        // Renaming the adapter does not take effect at once, so a background thread waits for the
        // new name before advertising starts.
        new Thread() {
            @Override
            public void run() {
                super.run();
                showOperateMsg(TAG + " : startAdvertising run");
                int tryCount = 0;
                // Polls every 80 ms and gives up silently after 20 tries (about 1.6 s), in which
                // case advertising never starts and no failure is reported.
                while (!name.equals(BleManager.getInstance().getBluetoothAdapter().getName())) {
                    // 等待， 直到名字设置成功
                    try {
                        sleep(80);
                        tryCount ++;
                        if (tryCount >= 20) {
                            return;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                showOperateMsg(TAG + " : startAdvertising handler");
                // The advertise call is posted back to the main thread; a null advertiser means
                // the phone cannot advertise, which is reported to AirDoorManager.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (BleManager.getInstance().getBluetoothAdapter().getBluetoothLeAdvertiser() != null) {
                        showOperateMsg(TAG + " : start 广播");
                        //开启广播
                        BleManager.getInstance().getBluetoothAdapter().getBluetoothLeAdvertiser().startAdvertising(createAdvSettings(true, 0),
                                createAdvertiseData(true),
                                createScanAdvertiseData((short) 12, (short) 23, (byte) 34),
                                mAdvertiseCallback);
                    } else {
                        showOperateMsg(TAG + " : not support 广播");
                        // 设备不支持广播
                        AirDoorManager.showFailed("not_support_advertise", AirDoorManager.bestModel.getDevice().getMac());
                    }
                });
            }
        }.start();

        showOperateMsg(TAG + " : startAdvertising ---- ***");
    }

    /**
     * 扫描响应数据
     */
    private static AdvertiseData createScanAdvertiseData(short major, short minor, byte txPower) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return null;
        }
        AdvertiseData.Builder dataBuilder = new AdvertiseData.Builder();
        dataBuilder.setIncludeDeviceName(true);
        return dataBuilder.build();
    }

    private static AdvertiseSettings createAdvSettings(boolean connectable, int timeoutMillis) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return null;
        }
        AdvertiseSettings.Builder builder = new AdvertiseSettings.Builder();
        //广播模式: 低延迟, 发射功率: 高
        builder.setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY).setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH);
        builder.setConnectable(connectable);
        // A timeout of 0, as passed by startAdvertising, means advertising runs until
        // stopAdvertising is called.
        builder.setTimeout(timeoutMillis);
        return builder.build();
    }
    private static AdvertiseData createAdvertiseData(boolean includeDeviceName) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return null;
        }
        AdvertiseData.Builder dataBuilder = new AdvertiseData.Builder();
        //发射功率
        dataBuilder.setIncludeTxPowerLevel(true);
        //设备的广播名
        dataBuilder.setIncludeDeviceName(includeDeviceName);
        return dataBuilder.build();
    }

    /**
     * 关闭广播
     */
    public static void stopAdvertising() {
        // Below API 21 nothing was advertised, and without an adapter there is nothing to stop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        if (BleManager.getInstance().getBluetoothAdapter() == null) {
            return;
        }

        // The saved name is restored both before and after stopping, so it is set again even if
        // stopping the advertiser changed the name.
        if (!TextUtils.isEmpty(sysBleName)) {
            BleManager.getInstance().getBluetoothAdapter().setName(sysBleName);
        }

        if (BleManager.getInstance().getBluetoothAdapter().getBluetoothLeAdvertiser() != null) {
            BleManager.getInstance().getBluetoothAdapter().getBluetoothLeAdvertiser().stopAdvertising(mAdvertiseCallback);
        }

        if (!TextUtils.isEmpty(sysBleName)) {
            BleManager.getInstance().getBluetoothAdapter().setName(sysBleName);
        }
    }

    /**
     * Initialises BleManager with the application as a side effect, so it can be called before
     * searchBle.
     */
    public static boolean isSupportBle(Application context) {
        //初始化Ble模块
        BleManager.getInstance().init(context);

        return BleManager.getInstance().isSupportBle();
    }

    public static boolean checkBluetoothEnable(Context activity) {
        return checkBluetoothEnable(activity, false);
    }

    /**
     * 检查蓝牙是否开启
     */
    public static boolean checkBluetoothEnable(final Context activity, boolean isNotify) {
        // A null adapter means the phone has no Bluetooth; this method then returns true and
        // leaves the support check to BleManager.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // If Bluetooth is available but disabled, optionally shows a dialog offering to enable it.
        if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
            // The prompt needs an Activity context and an explicit request; the positive button
            // turns Bluetooth on directly through the adapter.
            if (activity instanceof Activity && isNotify) {
                new AlertDialog.Builder(activity)
                        .setMessage("请开启蓝牙")
                        .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                BluetoothAdapter.getDefaultAdapter().enable();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
            // Returns false whether or not the dialog was shown, so the caller's operation stops
            // here and is not resumed when the user enables Bluetooth.
            return false;
        }
        return true;
    }

    /**
     * Failure inside an active operation: cancels the device's timeout, reports, then disconnects
     * the device.
     */
    public static void showFailed(String message, BleListener listener, int errorCode, String deviceKey) {
        stopHandler(deviceKey);
        showFailed(message, listener, errorCode, deviceKey, true);
    }

    public static void showFailed(String message, BleListener listener, int errorCode, String deviceKey, boolean disconnect) {
        // After destroy() failures are not reported; every connection is closed instead.
        if (isDestroy) {
            disconnectAllBle();
            return;
        }
        if (listener != null) {
            listener.onFailed(message, errorCode, deviceKey);
        }
        if (disconnect) {
            disconnectBle(deviceKey);
        }
    }

    /**
     * Disconnects only a device that is still in deviceMap with a BleDevice attached; unknown keys
     * are ignored.
     */
    public static void disconnectBle(String macKey) {
        if (!TextUtils.isEmpty(macKey) && deviceMap.get(macKey) != null
                && deviceMap.get(macKey).getDevice() != null) {
            BleManager.getInstance().disconnect(deviceMap.get(macKey).getDevice());
        }
    }

    public static void disconnectAllBle() {
        clearStartTime();
        // Iterates over a copy of the keys so entries can change while the disconnects run.
        for (String key :
                deviceMap.keySet().toArray(new String[0])) {
            disconnectBle(key);
        }
    }

    /**
     * Names containing any of these strings are rejected even when they match a wanted name;
     * searchBle replaces this list on every scan.
     */
    private static String[] mNotLike = {"GDBO"};
    /**
     * 设备名是否符合: 包含任一 nameLike 且不包含任一 mNotLike
     */
    private static boolean isTrueDevice(BluetoothDevice bluetoothDevice, String[] nameLike) {
        String name = bluetoothDevice.getName();
        if (name == null) {
            return  false;
        }
        boolean match = false;
        for (String s : nameLike) {
            if (!name.contains(s)) {
                continue;
            }
            match = true;
            // An excluded name sets match back to false and the loop moves on to the next
            // nameLike, which hits the same exclusion, so any excluded substring rejects the name.
            if (mNotLike != null && mNotLike.length > 0) {
                for (String notLike : mNotLike) {
                    if (name.contains(notLike)) {
                        match = false;
                        break;
                    }
                }
            }
            if (match) {
                break;
            }
        }

        return !TextUtils.isEmpty(name) && match;
    }

    /**
     * Sets the flag first so that callbacks still in flight see it and disconnect instead of
     * reporting.
     */
    public static void destroy() {
        isDestroy = true;
        // 回调stop
        stopBleHandler();
        disconnectAllBle();
    }

    private static void removeAllCallback() {
        BleManager.getInstance().removeAllCallback();
    }

    /**
     * 近10秒时间容错
     */
    public static long getCostTime() {
        // Elapsed milliseconds since startTime, capped at 10 s: 3200 ms elapsed returns 3200,
        // 15000 returns 10000. With startTime cleared to 0 the result is the cap.
        return System.currentTimeMillis() - startTime <= 10 * 1000 ? System.currentTimeMillis() - startTime : 10 * 1000;
    }

    public static void clearStartTime() {
        startTime = 0;
    }


    public interface OnDeviceRemoveListener {
        boolean onRemove(MyBleModel model);
    }

    /**
     * Only onSuccess must be implemented; the other callbacks default to doing nothing.
     */
    public static abstract class BleListener {
        public abstract void onSuccess(String deviceKey);
        /**
         * 找到原始结果
         */
        public void onSearchSuccess(MyBleModel model) {}
        public void onFailed(String message, int errorCode, String deviceKey) {}
        public void onNotify(byte[] data, String deviceKey) {}
        public void onRead(String data, String deviceKey) {}
        public void onChange(MyBleModel model) {}
        public void onScanFinish(List<BleDevice> scanResultList) {}
    }

    public interface OnResetBleListener {
        void onSuccess();
        void onFailed();
    }

    /**
     * ============================================================================================以下加密部分
     */
    public static byte[] encryptTK(String encryptStr, byte[] key) throws Exception {
        // The date part is six characters; with "0" appended, the input grows by seven bytes, e.g.
        // a 9-byte encryptStr gives 16 bytes. AES without padding needs a whole number of 16-byte
        // blocks, so encryptStr must be sized to fit.
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyMMdd", Locale.SIMPLIFIED_CHINESE);
        //获取时间
        Date date = new Date(System.currentTimeMillis());
        return AESUtil.encrypt(key, "AES/ECB/NoPadding", (encryptStr + sdf2.format(date) + "0").getBytes());
    }

    /**
     * Receives BleManager scan results, applies the name filter again on top of the scan rule, and
     * feeds matching devices into deviceMap, deviceLog and the listener.
     */
    static class MySearchCallback extends BleScanCallback {

        private BleListener mListener;
        private String[] mNameLike;

        public MySearchCallback(BleListener listener, String[] nameLike) {
            mListener = listener;
            mNameLike = nameLike;
        }

        @Override
        public void onScanStarted(boolean success) {}

        @Override
        public void onScanning(BleDevice result) {
            // Results that arrive after destroy() trigger a full disconnect and are not stored.
            synchronized (lock) {
                if (isDestroy) {
                    // 取消执行
                    disconnectAllBle();
                    return;
                }
                // 根据设备名字加了个过滤
                if (isTrueDevice(result.getDevice(), mNameLike)) {
                    MyBleModel model = new MyBleModel();
                    model.setDevice(result);
                    // 添加到全局列表
                    addDeviceMap(model);
                    // 记录
                    putLog(result.getMac(), 0, true);
                    mListener.onSearchSuccess(model);
                }
            }
        }

        @Override
        public void onScanFinished(List<BleDevice> scanResultList) {
            synchronized (lock) {
                // No target device means the listener first gets CODE_NO_DEVICE through onFailed
                // and then onScanFinish with the same list.
                if (scanResultList == null || scanResultList.size() == 0) {
                    // 没有找到, 报错
                    NewBleUtil.onNoDevice(mListener);
                } else {
                    boolean hasTarget = false;
                    for (BleDevice device : scanResultList
                    ) {
                        if (device == null) {
                            continue;
                        }
                        if (isTrueDevice(device.getDevice(), mNameLike)) {
                            hasTarget = true;
                            break;
                        }
                    }
                    if (!hasTarget) {
                        NewBleUtil.onNoDevice(mListener);
                    } else {
                        if (mListener != null) {
                            mListener.onScanFinish(scanResultList);
                        }
                        // When a target was found, onScanFinish is called once and the method
                        // returns before the timer's onFinish, so the stale-device timer keeps
                        // running until its own end.
                        return;
                    }
                }
                if (mListener != null) {
                    mListener.onScanFinish(scanResultList);
                }
            }
            // Runs the timer's finish logic at once, which cancels the timer, unless scanDuration
            // is 0 and a scan is still running.
            countDownTimer.onFinish();
        }

        @Override
        public void onChange(BleDevice result) {
            // Unlike onScanning this runs outside the lock and without the destroy check; matching
            // devices update deviceMap and go to onChange.
            if (mListener != null && isTrueDevice(result.getDevice(), mNameLike)) {

                MyBleModel model = new MyBleModel();
                model.setDevice(result);
                // 添加到全局列表
                addDeviceMap(model);
                mListener.onChange(model);
            }
        }
    }
}
