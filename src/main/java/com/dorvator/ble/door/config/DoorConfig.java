/*
 * Singleton that configures door controllers over BLE advertising and reads their firmware version
 * over a GATT connection. setOpenDuration, setRssi and readConfig record the target MAC, make sure
 * a scan for "GDBR" names is running, advertise "GDBC" plus a 3DES-encrypted 8-character command,
 * and arm a 5-second timeout. Scan hits flow through bleListener into onFindDevice. A GDBR reply
 * from the target MAC goes to parseConfigResult, which stops advertising, cancels the timeout,
 * decrypts the name and reports to OnConfigListener. Version reading chains connect, then
 * subscribe to notifications, then write "AT+VERSION", then decode the first notification.
 */
package com.dorvator.ble.door.config;

import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.clj.fastble.data.BleDevice;
import com.dorvator.ble.door.MyBleModel;
import com.dorvator.ble.door.NewBleUtil;
import com.dorvator.ble.door.operate.DoorManager;
import com.dorvator.ble.util.DesUtil;
import com.dorvator.ble.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class DoorConfig {
    public static final String TAG = "DoorConfig";
    private static DoorConfig instance;
    /**
     * A no-argument Handler binds to the Looper of the thread that first calls getInstance, so
     * timeouts run on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * True while a config command is being advertised; it decides whether a finished scan restarts
     * a GDBR-only scan or reports onScanFinish.
     */
    private boolean advertising;
    private NewBleUtil.BleListener bleListener;
    /**
     * MAC of the door being configured, or null when none is pending; a non-empty value is what
     * makes GDBR adverts count as replies.
     */
    private String currentMac;
    private OnConfigListener mListener;
    /**
     * Fires 5 s after a command when no matching reply arrived. It reports onFailed only if a
     * target MAC is set, and it leaves currentMac unchanged.
     */
    private Runnable timeOutRun = new Runnable() {
        @Override
        public void run() {
            advertising = false;
            if (mListener != null) {
                if (!TextUtils.isEmpty(currentMac)) {
                    mListener.onFailed();
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                NewBleUtil.stopAdvertising();
            }
        }
    };

    private DoorConfig() {
    }

    public static DoorConfig getInstance() {
        if (instance == null) {
            instance = new DoorConfig();
        }
        return instance;
    }

    public DoorConfig setListener(OnConfigListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * The remove listener is registered even when the method then returns early. The scan needs
     * DoorManager.application and is skipped if one is already running. bleListener is built once
     * and reused by every later scan.
     */
    public void findDoor(NewBleUtil.OnDeviceRemoveListener removeListener) {
        NewBleUtil.setRemoveListener(removeListener);
        if (getApplication() == null) {
            LogUtil.w(TAG, "DoorManager is not init!");
            return;
        }
        if (NewBleUtil.isScanning()) {
            return;
        }
        if (bleListener == null) {
            bleListener = new NewBleUtil.BleListener() {
                @Override
                public void onSearchSuccess(MyBleModel realDevice) {
                    super.onSearchSuccess(realDevice);
                    onFindDevice(realDevice);
                }

                @Override
                public void onChange(MyBleModel realDevice) {
                    super.onChange(realDevice);
                    onFindDevice(realDevice);
                }

                @Override
                public void onScanFinish(List<BleDevice> devices) {
                    super.onScanFinish(devices);
                    // A scan ending while a command is still advertised starts a 10 s GDBR-only
                    // scan, so a late reply can still be caught.
                    if (advertising) {
                        searchResult();
                    } else {
                        if (mListener != null) {
                            mListener.onScanFinish();
                        }
                    }

                }

                @Override
                public void onSuccess(String deviceKey) {
                }
            };
        }
        NewBleUtil.searchBle(getApplication(), bleListener, true, true,
                30 * 1000, "GeLin", "GL.DC", "GDB");
    }

    private Application getApplication() {
        return DoorManager.application;
    }

    /**
     * 10-second scan filtered to "GDBR" names, used to catch configuration replies.
     */
    private void searchResult() {
        NewBleUtil.searchBle(getApplication(), bleListener, true, true, 10 * 1000, "GDBR");
    }

    /**
     * A GDBR device goes to parsing only while a target is pending; otherwise it is reported
     * through onFind with isLock true for any "GDB" prefix, GDBR included. Without a listener,
     * nothing is parsed either.
     */
    private void onFindDevice(MyBleModel realDevice) {
        if (mListener != null) {
            if (realDevice.getDevice().getName().startsWith("GDBR") && !TextUtils.isEmpty(currentMac)) {
                parseConfigResult(realDevice, currentMac);
            } else {
                mListener.onFind(realDevice.getDevice().getName().startsWith("GDB"), realDevice);
            }
        }
    }

    /**
     * 设置开门时长
     * 设置成功与失败按照是否在规定时间内得到adv回调判定
     */
    public void setOpenDuration(int duration, String macAdress, String name) {
        // Advertising is only started on API 21 and above; older devices get no command and no
        // callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            currentMac = macAdress;
            // Clamping to 1..9 keeps the value one digit, so the plaintext stays 8 characters: 0
            // becomes 1 and 15 becomes 9.
            if (duration < 1) {
                duration = 1;
            } else if (duration > 9) {
                duration = 9;
            }
            // The device name after its 4-character prefix is the encryption key; a name shorter
            // than 4 characters throws here.
            String d = name.substring(4);
            // Keeps the last 6 hex digits of the MAC: "AA:BB:CC:DD:EE:FF" gives "DDEEFF", so
            // duration 5 encrypts "DDEEFFT5".
            String mac = macAdress.replace(":", "").substring(6);

            // The reply scan is started before advertising so an early reply is not missed.
            if (!NewBleUtil.isScanning()) {
                searchResult();
            }

            NewBleUtil.startAdvertising("GDBC" + DesUtil.get3DesString(mac
                    + "T" + duration, d));
            advertising = true;
            mHandler.postDelayed(timeOutRun, 5 * 1000);
        }
    }

    /**
     * 设置信号范围
     * 设置成功与失败按照是否在规定时间内得到adv回调判定
     */
    public void setRssi(int rssi, String macAdress, String name) {
        // Same flow as setOpenDuration with flag "S": rssi 3 on MAC "AA:BB:CC:DD:EE:FF" encrypts
        // "DDEEFFS3".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            currentMac = macAdress;
            if (rssi < 1) {
                rssi = 1;
            } else if (rssi > 9) {
                rssi = 9;
            }
            String d = name.substring(4);
            String mac = macAdress.replace(":", "").substring(6);

            if (!NewBleUtil.isScanning()) {
                searchResult();
            }

            NewBleUtil.startAdvertising("GDBC" + DesUtil.get3DesString(mac
                    + "S" + rssi, d));
            advertising = true;
            mHandler.postDelayed(timeOutRun, 5 * 1000);
        }
    }

    /**
     * 读取配置
     * 设置成功与失败按照是否在规定时间内得到adv回调判定
     */
    public void readConfig(String macAdress, String name) {
        // The plaintext is the 6-digit MAC tail plus "RC", again 8 characters; the reply scan here
        // runs 30 s instead of 10 s.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            currentMac = macAdress;
            String d = name.substring(4);
            String mac = macAdress.replace(":", "").substring(6);
            if (!NewBleUtil.isScanning()) {
                NewBleUtil.searchBle(getApplication(), bleListener, true, true, 30 * 1000, "GDBR");
            }
            NewBleUtil.startAdvertising("GDBC" + DesUtil.get3DesString(mac
                    + "RC", d));
            advertising = true;
            mHandler.postDelayed(timeOutRun, 5 * 1000);
        }
    }

    /**
     * Ignores names that are not GDBR or MACs other than the target; the timeout then stays armed.
     */
    private void parseConfigResult(MyBleModel realDevice, String configAddress) {
        LogUtil.e(TAG, "parseConfigResult : " + realDevice.getDevice().getDevice().getName());
        BleDevice device = realDevice.getDevice();
        String name = device.getName();
        if (!name.startsWith("GDBR") || !device.getMac().equals(configAddress)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            NewBleUtil.stopAdvertising();
        }
        mHandler.removeCallbacks(timeOutRun);
        advertising = false;
        // Advertising and the timeout are already stopped at this point, so a result that fails
        // the 8-character check reaches the listener as nothing at all.
        String result = DesUtil.getDe3DesString(name.substring(4));

        if (!TextUtils.isEmpty(result) && result.length() == 8) {
            if (result.startsWith("CFR")) {
                // For "CFR" replies, characters 5 and 6 are the two config digits: a result with
                // "3" and "9" there gives onRead("3", "9").
                String notify = result.substring(5, 7);
                if (mListener != null) {
                    mListener.onRead(notify.substring(0, 1), notify.substring(1));
                }
            } else if (result.startsWith("CFS")) {
                if (mListener != null) {
                    mListener.onSuccess();
                }
            } else {
                if (mListener != null) {
                    mListener.onFailed();
                }
            }
        }
        // Clearing the target sends later GDBR adverts back to onFind instead of parsing.
        currentMac = null;
    }

    /**
     * Connects, then versionNotify subscribes and versionWrite sends the query; a connect failure
     * passes the library message straight to the listener.
     */
    public void readVersion(String mac, final ReadVersionListener listener) {
        NewBleUtil.connect(new NewBleUtil.BleListener() {
            @Override
            public void onSuccess(String deviceKey) {
                versionNotify(deviceKey, listener);
            }

            @Override
            public void onFailed(String message, int step, String deviceKey) {
                super.onFailed(message, step, deviceKey);
                if (listener != null) {
                    listener.onFailed(message);
                }
            }
        }, mac);
    }

    /**
     * Subscribes to characteristic ...000b of service ...000a. Once the subscription succeeds, the
     * query is written, and the first notification ends the session: disconnect, then decode the
     * bytes as UTF-8.
     */
    private void versionNotify(final String deviceKey, final ReadVersionListener listener) {
        NewBleUtil.addNotify("8653000a-43e6-47b7-9cb0-5fc21d4ae340",
                "8653000b-43e6-47b7-9cb0-5fc21d4ae340", new NewBleUtil.BleListener() {
                    @Override
                    public void onSuccess(String deviceKey) {
                        versionWrite(deviceKey, listener);
                    }

                    @Override
                    public void onNotify(byte[] data, String deviceKey) {
                        super.onNotify(data, deviceKey);
                        NewBleUtil.disconnectBle(deviceKey);
                        if (listener != null) {
                            try {
                                listener.onRead(new String(data, "utf-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                                listener.onFailed("解析失败");
                            }
                        }
                    }

                    @Override
                    public void onFailed(String message, int step, String deviceKey) {
                        super.onFailed(message, step, deviceKey);
                        NewBleUtil.disconnectBle(deviceKey);
                        if (listener != null) {
                            listener.onFailed("订阅失败");
                        }
                    }
                }, deviceKey);
    }

    /**
     * Writes "AT+VERSION" to characteristic ...000c; write success does nothing because the answer
     * arrives as a notification. getBytes uses the platform default charset.
     */
    private void versionWrite(final String deviceKey, final ReadVersionListener listener) {
        NewBleUtil.write("8653000a-43e6-47b7-9cb0-5fc21d4ae340",
                "8653000c-43e6-47b7-9cb0-5fc21d4ae340", "AT+VERSION".getBytes(),
                new NewBleUtil.BleListener() {
                    @Override
                    public void onSuccess(String deviceKey) {
                    }

                    @Override
                    public void onFailed(String message, int step, String deviceKey) {
                        super.onFailed(message, step, deviceKey);
                        NewBleUtil.disconnectBle(deviceKey);
                        if (listener != null) {
                            listener.onFailed("写入失败");
                        }
                    }
                }, deviceKey, false);
    }

    /**
     * onRead receives the two config digits from a "CFR" reply as separate strings.
     */
    public interface OnConfigListener {
        void onFind(boolean isLock, MyBleModel state);

        void onScanFinish();

        void onSuccess();

        void onFailed();

        void onRead(String... s);
    }

    public interface ReadVersionListener {
        void onRead(String version);

        void onFailed(String msg);
    }
}
