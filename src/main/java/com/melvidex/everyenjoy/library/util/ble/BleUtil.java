/*
 * Drives Bluetooth LE devices through the static BleManager singleton: a scan filtered by name
 * fragments, then connect, notification subscribe and write, each keyed by MAC. searchBle resets
 * the shared static state, configures timeouts and a scan rule, and scans. Matching devices go
 * into deviceMap and are reported through a BleListener; callers then call connect, addNotify and
 * write per MAC. Every failure passes through showFailed, which filters what reaches the listener
 * and then disconnects. A first empty scan toggles the adapter off and on and scans once more, and
 * destroy makes later callbacks disconnect instead of reporting.
 */
package com.melvidex.everyenjoy.library.util.ble;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.util.AESUtil;
import com.melvidex.everyenjoy.library.util.HexUtil;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is static, so all callers in the process share one deviceMap, one set of flags and
 * one set of timeout handlers.
 */
public class BleUtil {

    /**
     * Key bytes passed to AESUtil.decrypt for every notification payload received in addNotify;
     * getBytes uses the platform default charset.
     */
    public static final byte[] key = "AES_KEY_16_BYTES".getBytes();

    /**
     * Error codes handed to BleListener.onFailed. showFailed lets CODE_NO_DEVICE through even when
     * deviceMap is empty, and the per-operation timeout reports -1 rather than any of these.
     */
    public static int CODE_NO_DEVICE = 0;
    public static int CODE_CONNECT_FAILED = 1;
    public static int CODE_NOTIFY_FAILED = 2;
    public static int CODE_WRITE_FAILED = 3;
    public static int CODE_LOST_CONNECTION = 4;
    public static int CODE_NO_AUTH = 5;
    public static int NOT_SUPPORT_BLE = 6;
    public static int CODE_OPEN_FAILED = 7;
    public static int CODE_UNKNOWN_DEVICE = 8;

    private static final String TAG = "BleUtil";

    /**
     * One 8000 ms value serves as BleManager's operate timeout and connect overtime, the per-MAC
     * TimeoutRunnable delay and the adapter-reset watchdog delay.
     */
    private static final int operateTimeout = 8000;
    private static int retryDelayMillis = 1500;
    private static String[] nameLikeArr;
    private static Activity mActivity;
    private static Handler timeOutHandler;
    /**
     * At most one pending TimeoutRunnable per MAC. It is created together with timeOutHandler in
     * resetState, so startHandler and stopHandler need searchBle or resetState to have run first.
     */
    private static Map<String,TimeoutRunnable> timeOutRunMap;
    private static Handler bleHandler;
    private static Runnable bleRun;
    public static boolean success;
    /**
     * Indexed by the step argument of putLog: 0 for search, 2 for connect, 3 for notify and 4 for
     * write in this file.
     */
    public static String[] operations = new String[]{"find","check_auth","connect","notify","write","notify_result"};
    /**
     * MAC to model for devices accepted in the current scan. Its size caps the scan and decides in
     * showFailed whether a failure reaches the listener.
     */
    public static final Map<String, MyBleModel> deviceMap = new HashMap<>();
    /**
     * Connect callbacks return early while this is true; resetState sets it back to false.
     */
    private static boolean timeout;
    /**
     * Set by destroy and cleared by resetState. Scan, connect, notify and write callbacks that
     * arrive while it is set disconnect every device instead of reporting.
     */
    private static boolean isDestroy;
    /**
     * Serializes onScanning and onScanFinished so the deviceMap size check and insertion happen as
     * one step.
     */
    private final static Object lock = new Object();

    private static BluetoothMonitorReceiver blueReceiver;
    /**
     * True only while a reset watchdog is pending. The receiver callbacks ignore adapter state
     * changes when it is false, so a user toggling Bluetooth outside a reset is not acted on.
     */
    private static boolean isBleHandlerRun;
    /**
     * 0 means one adapter reset and rescan is still allowed after an empty scan; reSearch
     * increments it. onScanFinish is forwarded to the listener only when it is above 0.
     */
    public static int searchTimes = 0;
    /**
     * Counts connect failures that happened with one tracked device and no success. Once it
     * exceeds 1, a connect failure asks showFailed to disconnect.
     */
    public static int connectTimes = 0;
    /**
     * Preference key holding the time a connect sequence started. connect writes it,
     * clearStartTime and disconnectAllBle remove it, and getCostTime reads it.
     */
    public static final String KEY_BLE_START = "key.ble.start";
    private static final long scanDuration = 5000;


    /**
     * @param listener 结果返回接口
     * @param nameLike    搜索的蓝牙名字片段
     */
    public static void searchBle(final Activity activity, final BleListener listener, final String... nameLike) {
        // Fuzzy name matching with at most 3 devices accepted.
        searchBle(activity, listener, true,3,nameLike);
    }

    public static void searchBle(final Activity activity, final BleListener listener, boolean fuzzy, int max,final String... nameLike) {
        // Response defaults to true, which allows the enable dialog and one adapter-reset retry.
        searchBle(activity, listener,fuzzy,max,true,nameLike);
    }

    public static void searchBle(final Activity activity, final BleListener listener, boolean fuzzy, int max, boolean response,final String... nameLike) {
        mActivity = activity;
        resetState();
        // With response false the count starts at 1, so an empty scan fails at once, and
        // onScanFinish results are forwarded from the first scan.
        searchTimes = response ? 0 : 1;
        if(deviceMap.size() > 0){
            Trace.w(TAG,"deviceMap is not Empty, some ble is connected");
        }
        Trace.w(TAG,"deviceMap is not Empty, some ble is connected" + " +++++++++++");
        // Earlier entries are dropped from the map without a disconnect call here.
        deviceMap.clear();
        // The manager is initialised with the application context on every search, before the
        // timeouts and scan rule are set.
        BleManager.getInstance().init(activity.getApplication());
        BleManager.getInstance()
                .setOperateTimeout(operateTimeout);
        // The manager retries a connection 3 times, waiting 600 ms between attempts.
        BleManager.getInstance().setReConnectCount(3, 600);
        BleManager.getInstance().setConnectOverTime(operateTimeout);
        // The scan stops itself after scanDuration; isTrueDevice applies its own case-sensitive
        // substring check on top of this filter.
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setDeviceName(fuzzy,nameLike)     // 只扫描指定广播名的设备
                .setScanTimeOut(scanDuration)              // 扫描超时时间
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
        // The failure carries a null MAC. With deviceMap just cleared, CODE_NO_DEVICE reaches
        // onFailed unless success is set.
        if (!BleManager.getInstance().isSupportBle()) {
            showFailed("您的手机不支持Ble设备", listener, CODE_NO_DEVICE, null);
            return;
        }
        // When the adapter is off this returns false, showing the enable dialog if response is
        // true, and no scan starts and no listener callback is made.
        if(checkBluetoothEnable(activity,response)){
            if(isDestroy)return;
            search(listener, max, nameLike);
        }
    }

    /**
     * Prepares a new search. It cancels any running scan and creates the timeout Handler on the
     * first call, bound to the calling thread's Looper. It then clears the flags and the
     * per-device log.
     */
    public static void resetState(){
        cancelScan();
        if(timeOutHandler == null){
            timeOutHandler = new Handler();
            timeOutRunMap = new HashMap<>();
        }else{
            timeOutRunMap.clear();
        }
        timeout = false;
        Trace.e(TAG,"destroy" + " false");
        isDestroy = false;
        success = false;
        deviceLog.clear();
    }

    /**
     * Per-MAC watchdog posted by startHandler. When it fires it logs an operate_timeout failure
     * and reports code -1 through showFailed, which also disconnects that MAC.
     */
    public static class TimeoutRunnable implements Runnable{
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
            // After destroy a late timeout reports nothing.
            if(isDestroy)return;
            Trace.e(TAG,"handler running");
            // Recorded as step 2, connect, whichever operation was waiting.
            putLog(mac, 2, false, "operate_timeout");
            BleUtil.showFailed("操作超时", listener, -1, mac);
        }
    }

    /**
     * Arms the watdog for one MAC; an empty MAC arms nothing. stopHandler with the same MAC, a
     * notification or any showFailed for that MAC cancels it before the 8 s elapse.
     */
    private static void startHandler(BleListener listener, String mac){
        if(TextUtils.isEmpty(mac))return;
        Trace.e(TAG,"startHandler 1 ："  + mac);
        TimeoutRunnable timeOutRun = new TimeoutRunnable();
        timeOutRun.setListener(listener);
        timeOutRun.setMac(mac);
        timeOutRunMap.put(mac,timeOutRun);
        timeOutHandler.postDelayed(timeOutRun, operateTimeout);
        Trace.e(TAG,"startHandler 2 ："  + mac);
    }

    public static void stopHandler(String mac){
        if(TextUtils.isEmpty(mac)) return;
        Trace.e(TAG,"stopHandler 1 ："  + mac);
        // The map entry is removed before its runnable is taken off the handler queue.
        TimeoutRunnable r = timeOutRunMap.remove(mac);
        timeOutHandler.removeCallbacks(r);
    }

    /**
     * @param listener 结果返回接口
     * @param nameLike    搜索的蓝牙名字片段
     */
    private static void search(final BleListener listener, final int max, final String... nameLike) {
        Trace.d(TAG, "searchDoor : " + "onStartDiscovery()");
        // Clears the stored start time so the next connect starts a new cost-time measurement.
        clearStartTime();
        nameLikeArr = nameLike;

        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                Trace.e(TAG,"scan Start : " + success);
            }

            @Override
            public void onScanning(final BleDevice bleDevice) {
                synchronized (lock) {
                    // A result arriving after destroy disconnects everything and is not stored.
                    if (isDestroy) {
                        disconnectAllBle();
                        Trace.e(TAG, "onScanning isDestroy");
                        return;
                    }
                    // deviceMap is keyed by MAC, so a MAC seen again replaces its model and is
                    // reported again. Each accepted device is logged as step 0.
                    if (isTrueDevice(bleDevice.getDevice(), nameLike) && deviceMap.size() < max) {
                        final MyBleModel model = new MyBleModel();
                        model.setDevice(bleDevice);
                        deviceMap.put(bleDevice.getMac(), model);
                        putLog(bleDevice.getMac(),0, true);
                        listener.onSearchSuccess(bleDevice.getMac(), bleDevice.getName());
                        Trace.e(TAG, "onScanning deviceMap.size() < max");
                    } else if (deviceMap.size() >= max) {
                        Trace.e(TAG, "onScanning deviceMap.size() >= max");
                        Trace.e(TAG, "onScanning deviceMap : " + deviceMap.toString());
                        cancelScan();
                    } else {
                        Trace.e(TAG, "onScanning bleDevice.Name : " + bleDevice.getName());
                    }
                    Trace.e(TAG, "onScanning complete");
                }
            }


            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                Trace.e(TAG,"onScanFinished");
                synchronized (lock) {
                    // The raw result list is handed over only after a retry, or from the start
                    // when response was false.
                    if(listener != null && searchTimes > 0) {
                        listener.onScanFinish(scanResultList);
                    }
                    // One matching device in the results is enough to return, since matches were
                    // already reported in onScanning; only a list with no match, or an empty or
                    // null list, leads to onNoDevice.
                    if (scanResultList != null && scanResultList.size() != 0) {
                        for (BleDevice item : scanResultList) {
                            if (item != null) {
                                if (isTrueDevice(item.getDevice(), nameLike)) {
                                    Trace.e(TAG, "onScanFinished isTrueDevice : " + item.getMac());
                                    return;
                                }
                            }
                        }
                        onNoDevice(listener, max, nameLike);
                    } else {
                        onNoDevice(listener, max, nameLike);
                    }
                }
            }

            @Override
            public void onChange(BleDevice bleDevice) {
                if(listener != null){
                    listener.onChange(bleDevice);
                }
            }
        });
    }


    /**
     * On the first empty scan the adapter is reset and the scan repeated once; after that, or when
     * the reset fails, CODE_NO_DEVICE is reported with a null MAC.
     */
    private static void onNoDevice(final BleListener listener, final int max, final String... nameLike) {
        Trace.e("onScanFinished onNoDevice");
        Trace.e("onScanFinished searchTimes : " + searchTimes);
        if (searchTimes == 0) {
            Trace.e("onScanFinished disable");
            resetBle(listener,max, "未找到设备, 请靠近设备重试\n(或重启蓝牙)", CODE_NO_DEVICE,new OnResetBleListener(){

                @Override
                public void onSuccess() {
                    reSearch(listener, max, nameLike);
                }

                @Override
                public void onFailed() {
                    showFailed("未找到设备, 请靠近设备重试\n(或重启蓝牙)", listener, CODE_NO_DEVICE, null);
                }
            });
        } else {
            showFailed("未找到设备, 请靠近设备重试\n(或重启蓝牙)", listener, CODE_NO_DEVICE, null);
        }
    }

    /**
     * After a 500 ms delay it asks the adapter to turn on. A false return from enable() reports
     * the given code; otherwise it rescans through reSearch.
     */
    private static void enableBle(final BleListener listener, final int max, final String failedMessage, final int ERROR_CODE, final String... nameLike) {

        new Handler().postDelayed(new Runnable(){
            public void run() {
                boolean enableResult = BluetoothAdapter.getDefaultAdapter().enable();
                Trace.e("onScanFinished disable " + enableResult);
                if (enableResult) {
                    reSearch(listener, max, nameLike);
                } else {
                    showFailed(failedMessage, listener, ERROR_CODE, null);
                }
            }
        }, 500);
    }

    /**
     * Turns the adapter off and waits for it to come back on. The disable leads to onClosed, which
     * calls enable() and arms a new watchdog. onOpened then cancels that watchdog and calls
     * onSuccess. If either 8 s watchdog fires first, onFailed is called instead.
     */
    public static void resetBle(final BleListener listener, final int max, final String failedMessage, final int ERROR_CODE, final OnResetBleListener onResetBleListener) {
        // The receiver and its change listener are built only on the first call after destroy.
        // Later calls reuse them, so state changes are handled with the listeners captured by that
        // first call.
        if(mActivity != null && blueReceiver == null){
            BluetoothMonitorReceiver.OnBleChangeListener changeListener = new BluetoothMonitorReceiver.OnBleChangeListener() {
                @Override
                public void onOpening() {

                }

                @Override
                public void onOpened() {
                    // Adapter changes outside a pending reset watchdog are ignored.
                    if(!isBleHandlerRun)return;
                    stopBleHandler();

                    if(onResetBleListener != null){
                        onResetBleListener.onSuccess();
                    }
                }

                @Override
                public void onClosing() {

                }

                @Override
                public void onClosed() {
                    if(!isBleHandlerRun)return;
                    stopBleHandler();
                    boolean enableBleResult = BluetoothAdapter.getDefaultAdapter().enable();
                    Trace.e("enableBleResult : " + enableBleResult);
                    Trace.e("isBlueEnable : " + BleManager.getInstance().isBlueEnable());
                    // A refused enable() request, or an adapter already reported enabled at this
                    // point, ends the reset as failed.
                    if(!enableBleResult || BleManager.getInstance().isBlueEnable()){
                        if(onResetBleListener != null)onResetBleListener.onFailed();
                        return;
                    }
                    // A fresh 8 s watchdog covers the turn-on phase.
                    startBleHandler(listener, failedMessage, ERROR_CODE, onResetBleListener);
                }
            };
             blueReceiver = new BluetoothMonitorReceiver(changeListener);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            mActivity.registerReceiver(blueReceiver, intentFilter);
        }
        // The adapter is disabled on every call, whether or not the receiver was just registered.
        boolean disableBleResult = BluetoothAdapter.getDefaultAdapter().disable();
        Trace.e("disableResult : " + disableBleResult);
        startBleHandler(listener, failedMessage, ERROR_CODE, onResetBleListener);
    }

    /**
     * Each call creates a new Handler and runnable and overwrites the stored references. It sets
     * isBleHandlerRun, and when the runnable fires after operateTimeout it clears the flag and
     * calls onFailed.
     */
    private static void startBleHandler(final BleListener listener, final String failedMessage, final int ERROR_CODE, final OnResetBleListener onResetBleListener) {
        bleHandler = new Handler();
        bleRun = new Runnable() {
            @Override
            public void run() {
                isBleHandlerRun = false;
                if(onResetBleListener != null){
                    onResetBleListener.onFailed();
                }
            }
        };
        bleHandler.postDelayed(bleRun, operateTimeout);
        isBleHandlerRun = true;
    }

    /**
     * Cancels only the most recently armed watchdog runnable.
     */
    private static void stopBleHandler(){
        if(bleHandler != null && bleRun != null){
            bleHandler.removeCallbacks(bleRun);
            isBleHandlerRun = false;
        }
    }

    /**
     * Increments searchTimes first so a second empty scan goes straight to showFailed. It scans
     * only if the adapter reports enabled.
     */
    private static void  reSearch(BleListener listener, int max, String... nameLike){
        searchTimes++;
        if(BleManager.getInstance().isBlueEnable()) {
            Trace.e(TAG, "onScanFinished BlueEnable");
            search(listener, max, nameLike);
        }else{
            showFailed("未找到设备, 请靠近设备重试\n(或重启蓝牙)", listener, CODE_NO_DEVICE, null);
        }
    }

    /**
     * onSuccess is the only abstract callback. It fires after connect, after the notification
     * subscription and after each write callback, so implementations must track which step they
     * requested.
     */
    public abstract static class BleListener{
        public void onSearchSuccess(String deviceId, String deviceName){};
        public abstract void onSuccess(String deviceId);
        public void onFailed(String message, int errorCode, String deviceId){};
        public void onNotify(String message, String deviceId){};
        public void onRead(String message, String deviceId) {};
        public void onChange(BleDevice bleDevice){};
        public void onScanFinish(List<BleDevice> scanResultList){};
    }

    /**
     * Result of resetBle: onSuccess when the adapter came back on in time, onFailed otherwise.
     */
    public interface OnResetBleListener{
        public void onSuccess();
        public void onFailed();
    }

    /**
     * Latest log model per MAC, replaced on each putLog and cleared by resetState.
     */
    private static Map<String,BleLogModel> deviceLog = new HashMap<String, BleLogModel>();

    public static BleLogModel getLog(String mac){
        if(deviceLog == null || deviceLog.get(mac) == null){
            return null;
        }
        return deviceLog.get(mac);
    }


    public static void putLog(String mac, int step, boolean isSuccess){
        putLog(mac, step, isSuccess,null);
    }

    /**
     * Builds a new model for every call and carries history from the previous one. Example: step 0
     * at time 1000 gives finishTime "{1000,0}". Step 2 at 1500 appends ",{1500,2}" and sets
     * connectedTime to 1500. Step 3 at 1800 appends again and copies 1500.
     */
    public static void putLog(String mac, int step, boolean isSuccess, String des) {

        if (TextUtils.isEmpty(mac)) {
            Trace.e("putLog : " + "mac is empty");
            return;
        }
        Trace.e("putLog : " + "mac is " + mac);
        Trace.e("putLog : " + "step is " + step);
        Trace.e("putLog : " + "des is " + des);
        Trace.e("putLog : " + "isSuccess " + isSuccess);
        BleLogModel logModel = new BleLogModel();
        logModel.step = step;
        // step must lie within the operations array, 0 to 5, or this indexing throws.
        logModel.operation = operations[step];
        logModel.isSuccess = isSuccess;
        logModel.des = des;
        if(!deviceLog.containsKey(mac)){
            logModel.finishTime = "{" + String.valueOf(System.currentTimeMillis()) + "," + step + "}";
        }else {
            logModel.finishTime = deviceLog.get(mac).finishTime + "," + "{" + String.valueOf(System.currentTimeMillis()) + "," + step + "}";
            // Steps 0 and 1 on an existing entry, and the first entry for a MAC at any step, leave
            // connectedTime at its default.
            if (step > 2) {
                logModel.connectedTime = deviceLog.get(mac).connectedTime;
            } else if (step == 2) {
                logModel.connectedTime = System.currentTimeMillis();
            }
        }
        deviceLog.put(mac,logModel);
    }


    /**
     * 连接设备
     */
    public static void connect(final BleListener listener, final String deviceId) {
        if (deviceMap.get(deviceId) == null) {
            return;
        }

        // The start time is kept if it is under 25 s old. Example: started at t, reconnecting at
        // t+10 s keeps t, while at t+30 s it is overwritten.
        if(PreferenceUtil.readLong(KEY_BLE_START) == 0 || (System.currentTimeMillis() - PreferenceUtil.readLong(KEY_BLE_START)) > 25000L){
            PreferenceUtil.write(KEY_BLE_START, System.currentTimeMillis());
        }
        BleManager.getInstance().connect(deviceId, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                Trace.w(TAG, String.valueOf(System.currentTimeMillis()));
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                // Failures for a MAC already removed from deviceMap are ignored.
                if (deviceMap.get(deviceId) == null || timeout) return;

                Trace.w(TAG, "onConnectFail : " + deviceId);
                Trace.e(TAG, "exception : " + exception.getDescription());
                Trace.e(TAG, "deviceMap.size() : " + deviceMap.size());
                Trace.e(TAG, "success : " + success);
                // Only a lone, not yet successful device triggers the cancel scan and
                // disconnect-all path.
                if(!success && deviceMap.size() == 1) {
                    cancelScan();
                    disconnectAllBle();
                    connectTimes++;
                }
                // Exception code 100 is logged and reported as a timeout; any other code counts as
                // a plain connect failure.
                putLog(deviceId, 2, false,(exception.getCode() == 100 ? "connect_timeout_" : "connect_failed_") + exception.getDescription());
                // Disconnect is requested when success is set, the map size is not 1, or
                // connectTimes exceeds 1. Example: one device failing for the first time gives
                // connectTimes 1 and false.
                BleUtil.showFailed(exception.getCode() == 100 ? "连接超时" : "蓝牙连接失败",listener, CODE_CONNECT_FAILED, deviceId,(success || deviceMap.size() != 1 || connectTimes > 1));
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                if (timeout) return;
                if(isDestroy){
                    disconnectAllBle();
                    return;
                }
                putLog(deviceId, 2, true);
                Trace.w(TAG, "onConnectSuccess");
                Trace.w(TAG, String.valueOf(System.currentTimeMillis()));
                listener.onSuccess( deviceId);
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // Only a disconnect not started by this side is reported as CODE_LOST_CONNECTION;
                // disconnects requested through BleManager stay silent.
                if (!isActiveDisConnected) {
                    putLog(deviceId, 2, false, "disconnect");
                    BleUtil.showFailed("失去连接", listener, CODE_LOST_CONNECTION, deviceId);
                }
                Trace.w(TAG, "onDisConnected : " + isActiveDisConnected);
                Trace.w(TAG, "onDisConnected mac : " + (bleDevice == null ? "null" : bleDevice.getMac()));
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                Trace.w(TAG, "onServicesDiscovered : onServicesDiscovered received: " + HexUtil.formatHexString(new byte[]{(byte) status}));
                // Service discovery status is only logged; nothing waits on it.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    Trace.w(TAG, "onServicesDiscovered : onServicesDiscovered GATT_SUCCESS");
                }
            }
        });
    }

    /**
     * Goes straight to listener.onFailed, skipping the device-count and success filters of
     * showFailed.
     */
    private static void onConnectOverTime(BleListener listener, String msg, int ERROR_CODE, String deviceId) {
        listener.onFailed(msg, ERROR_CODE, deviceId);
    }

    /**
     * Cancels only while the manager reports an active scan.
     */
    public static void cancelScan() {

        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan();
        }
    }

    /**
     * Subscribes to one characteristic of a stored MAC. Success logs step 3 and calls onSuccess.
     * Each notification cancels that MAC's watchdog, decrypts the payload with key and passes
     * UTF-8 text to onNotify. Decrypt or decoding exceptions are printed and dropped.
     */
    public static void addNotify(final String serviceUUID, final String notifyUUID, final BleListener listener, final String deviceId) {
        if (deviceMap.get(deviceId) == null) {
            Trace.w(TAG, "deviceMap isEmpty");
            return;
        }

        BleManager.getInstance().notify(
                deviceMap.get(deviceId).getDevice(),
                serviceUUID,
                notifyUUID, new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        Trace.w(TAG, "onNotifySuccess");
                        if (isDestroy) {
                            disconnectAllBle();
                            return;
                        }
                        putLog(deviceId, 3, true);
                        listener.onSuccess(deviceId);
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        if(deviceMap.get(deviceId) == null)Trace.w(TAG,"onNotifyFailure notify deviceMap.get(deviceKey) null");
                        if(deviceMap.containsKey(deviceId))Trace.w(TAG,"onNotifyFailure notify deviceMap containsKey : " + deviceId);
                        // While the model's re-notify count is below 1, the failure goes straight
                        // to the listener without showFailed, so the device stays connected and
                        // the caller can subscribe again. Otherwise it is logged and reported
                        // through showFailed, which disconnects.
                        if(deviceMap.get(deviceId) != null && deviceMap.get(deviceId).getReNotifyCount() < 1){
                            Trace.w(TAG, "onNotifyFailure notify retry ");
                            stopHandler(deviceId);
                            listener.onFailed("notify failed", CODE_NOTIFY_FAILED, deviceId);
                        }else {
                            Trace.w(TAG, "onNotifyFailure notify failed " + exception.getCode() + " des : " + exception.getDescription());
                            putLog(deviceId, 3, false,exception.getCode() + "_notify_failed_" + exception.getDescription());
                            BleUtil.showFailed("订阅失败", listener, CODE_NOTIFY_FAILED, deviceId);
                        }
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        Trace.e(TAG, "notify data : 111");
                        // The watchdog is cancelled before the destroy check, so any notification
                        // counts as a response.
                        stopHandler(deviceId);
                        Trace.e(TAG, "notify data : 222");
                        try {
                            if (isDestroy) {
                                disconnectAllBle();
                                return;
                            }
                            Trace.e(TAG, "wtf notify data : " + HexUtil.formatHexString(data));
                            listener.onNotify(new String(AESUtil.decrypt(key, data), "utf-8"), deviceId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * Writes data to one characteristic of a stored MAC. With needCallHander, a watchdog is armed
     * first and waits 8 s for a notification that cancels it.
     */
    public static void write(final String serviceUUID, final String writeUUID, byte[] data, final BleListener listener,
                             final String deviceId, boolean needCallHander) {
        if (deviceMap.get(deviceId) == null) {
            return;
        }
        if(needCallHander)startHandler(listener, deviceId);
        BleManager.getInstance().write(
                deviceMap.get(deviceId).getDevice(),
                serviceUUID,
                writeUUID,
                data,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        Trace.w(TAG, "onWriteSuccess");
                        // Step 4 is logged even when destroy has already been called.
                        putLog(deviceId, 4, true);
                        if (isDestroy) {
                            disconnectAllBle();
                            return;
                        }
                        // onSuccess runs each time the manager invokes this callback; current and
                        // total are not compared.
                        listener.onSuccess(deviceId);
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        Trace.w(TAG, "onWriteFailure");
                        putLog(deviceId, 4, false, exception.getCode() + "_write_failed_" + exception.getDescription());
                        BleUtil.showFailed("通讯失败", listener, CODE_WRITE_FAILED, deviceId);
                    }
                });
    }

    /**
     * Logs each characteristic's UUID once per property it has: read, write, notify or indicate.
     */
    private static void logServices(BluetoothGatt gatt) {
        for (BluetoothGattService service : gatt.getServices()) {
            Trace.w(TAG, " : service.getUuid() : " + service.getUuid());
            for (final BluetoothGattCharacteristic gattCharacteristic : service.getCharacteristics()) {
                gattCharacteristic.getProperties();
                final int charaProp = gattCharacteristic.getProperties();
                if ((charaProp & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
                    Trace.e(TAG, "gattCharacteristic的UUID为:" + gattCharacteristic.getUuid());
                    Trace.e(TAG, "gattCharacteristic的属性为:  可读");
                }
                if ((charaProp & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
                    //有写权限
                    Trace.e(TAG, "gattCharacteristic的UUID为:" + gattCharacteristic.getUuid());
                    Trace.e(TAG, "gattCharacteristic的属性为:  可写");
                }
                if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                    // A null descriptor list skips the remaining property checks for this
                    // characteristic.
                    if (gattCharacteristic.getDescriptors() == null) continue;
                    Trace.e(TAG, "gattCharacteristic的UUID为:" + gattCharacteristic.getUuid());
                    Trace.e(TAG, "gattCharacteristic的属性为:  具备NOTIFY通知属性");

                }
                if ((charaProp & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0) {
                    if (gattCharacteristic.getDescriptors() == null) continue;
                    Trace.e(TAG, "gattCharacteristic的UUID为:" + gattCharacteristic.getUuid());
                    Trace.e(TAG, "gattCharacteristic的属性为:  具备INDICATE通知属性");
                }
            }
        }
    }

    /**
     * Initialises the manager with the given Application before asking, so it works before any
     * search.
     */
    public static boolean isSupportBle(Application application) {
        BleManager.getInstance().init(application);
        return BleManager.getInstance().isSupportBle();
    }

    public static boolean checkBluetoothEnable(Context context) {
        return checkBluetoothEnable(context,false);
    }

    /**
     * Returns true when there is no default adapter or when it is enabled. Otherwise it returns
     * false at once, and the dialog, shown only for an Activity with needTipsDialog, can request
     * enable() later.
     */
    public static boolean checkBluetoothEnable(Context context, boolean needTipsDialog) {
        if (BluetoothAdapter.getDefaultAdapter() != null &&
                !BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            if (context instanceof Activity && needTipsDialog) {
                new AlertDialog.Builder(context).setMessage("请开启蓝牙")
                        .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int which) {
                                BluetoothAdapter.getDefaultAdapter().enable();
                                dialog.dismiss();
                            }
                        }).setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }
            return false;
        }
        return true;
    }

    /**
     * Cancels the MAC's watchdog, then reports and always disconnects that MAC.
     */
    public static void showFailed(String msg, BleListener listener, int ERROR_CODE, String deviceId){

        stopHandler(deviceId);
        showFailed(msg,listener,ERROR_CODE,deviceId,true);
    }

    /**
     * The listener is told only when exactly one device is tracked, or none with CODE_NO_DEVICE,
     * and success is unset. Example: two tracked devices, one fails; no onFailed, but that MAC is
     * disconnected and removed, so a later failure of the other one is reported.
     */
    public static void showFailed(String msg, BleListener listener, int ERROR_CODE, String deviceId, boolean doDisconnect){
        Trace.e(TAG,"test errorCode : " + ERROR_CODE);
        Trace.e(TAG,"showFailed" + " isDestroy " + isDestroy);
        if(isDestroy){
            disconnectAllBle();
            return;
        }
        synchronized (deviceMap){
            Trace.e(TAG,"test showFailed");
            if(listener != null){
                Trace.e(TAG,"test showFailed" + " success == " + success);
                Trace.e(TAG,"test showFailed" + " deviceMap.size() == " + deviceMap.size());
                Trace.e(TAG,"test showFailed" + " (deviceMap.size() == 1 || (deviceMap.size() == 0 && errorCode == CODE_NO_DEVICE)) " + (deviceMap.size() == 1 || (deviceMap.size() == 0 && ERROR_CODE == CODE_NO_DEVICE)));
                if((deviceMap.size() == 1 || (deviceMap.size() == 0 && ERROR_CODE == CODE_NO_DEVICE)) && !success){
                    Trace.w(TAG,"test showFailed" + " listener.onFailed : " + deviceId);
                    listener.onFailed(msg,ERROR_CODE,deviceId);
                }else if(deviceMap.size() == 0 && ERROR_CODE == CODE_NO_DEVICE){
                    Trace.w(TAG,"test showFailed" + " CODE_NO_DEVICE : " + deviceId);
                }

            }else{
                Trace.e(TAG,"test showFailed listener == null");
            }
            if(doDisconnect) {
                Trace.w(TAG, "test showFailed" + " disconnectBle");
                disconnectBle(deviceId);
            }
        }
    }

    /**
     * Disconnects and removes a MAC only when it has a stored model with a device; otherwise only
     * logs.
     */
    public static void disconnectBle(String deviceId) {
        Trace.e(TAG, "disconnect" + " Ble deviceKey : " + deviceId);
        Trace.e(TAG, "disconnect Ble deviceMap.get(deviceKey) : " + deviceMap.get(deviceId));
        if (deviceMap.get(deviceId) != null){
            Trace.e(TAG, "disconnect" + " Ble deviceMap.get(deviceKey).getDevice() : " + deviceMap.get(deviceId).getDevice());
        }
        if (!TextUtils.isEmpty(deviceId) && deviceMap.get(deviceId) != null && deviceMap.get(deviceId).getDevice() != null) {
            BleManager.getInstance().disconnect(deviceMap.get(deviceId).getDevice());
            deviceMap.remove(deviceId);
            Trace.w(TAG,"onNotifyFailure notify disconnect ");
            Trace.e(TAG, "disconnect" + " Ble" + " : " + String.valueOf(System.currentTimeMillis()));
        }
    }

    /**
     * Clears the start time, then disconnects from a background thread using a snapshot of the
     * keys. It returns before the disconnects happen, so deviceMap may still hold entries right
     * after the call.
     */
    public static void disconnectAllBle() {
        PreferenceUtil.remove(KEY_BLE_START);
        new Thread(){

            @Override
            public void run() {
                super.run();
                String[] mac = deviceMap.keySet().toArray(new String[0]);
                for (String one: mac) {
                    disconnectBle(one);
                }
            }
        }.start();

    }

    /**
     * Case-sensitive substring match against any fragment; a null or empty advertised name never
     * matches. Example: fragments {"Door"} and name "MyDoor01" give true.
     */
    private static boolean isTrueDevice(BluetoothDevice device, String[] name) {
        boolean isTargetDevice = false;
        String bleName = device.getName();
        if(bleName == null)return false;
        for (String item : name) {
            if (bleName.contains(item)) {
                isTargetDevice = true;
                break;
            }
        }
        return !TextUtils.isEmpty(bleName) && isTargetDevice;
    }

    /**
     * Once true, showFailed stops calling onFailed and connect failures no longer take the
     * single-device disconnect-all path.
     */
    public static void setSuccess(boolean success) {
        BleUtil.success = success;
        Trace.w(TAG, "isSuccess : " + BleUtil.success);
    }

    /**
     * Cancels the reset watchdog, unregisters the adapter receiver if one is registered, sets
     * isDestroy, disconnects all devices and removes the manager's callbacks. A later searchBle
     * clears isDestroy again.
     */
    public static void destroy() {
        stopBleHandler();
        bleHandler = null;
        bleRun = null;
        if(mActivity != null && blueReceiver != null){
            mActivity.unregisterReceiver(blueReceiver);
        }
        mActivity = null;
        blueReceiver = null;
        Trace.e(TAG,"destroy" + " true");
        isDestroy = true;
        disconnectAllBle();
        removeAllCallback();

    }

    private static void removeAllCallback(){
        BleManager.getInstance().removeAllCallback();
    }

    /**
     * Milliseconds since the stored start time, capped at 10000. Example: started 4 s ago gives
     * 4000; started 12 s ago gives 10000.
     */
    public static long getCostTime(){
        return (System.currentTimeMillis() - PreferenceUtil.readLong(KEY_BLE_START)) > 10000L ? 10000L
                : (System.currentTimeMillis() - PreferenceUtil.readLong(KEY_BLE_START));
    }

    /**
     * Removing the key lets the next connect write a fresh start time regardless of the 25 s
     * window.
     */
    public static void clearStartTime() {
        PreferenceUtil.remove(KEY_BLE_START);
    }
}
