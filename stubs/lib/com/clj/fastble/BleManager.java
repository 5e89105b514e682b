// Stand-in for FastBle's BleManager: scans for, connects to and talks with Bluetooth LE devices
// through Android's own Bluetooth API (BluetoothAdapter, BluetoothLeScanner, BluetoothGatt).
// Callbacks come on the main thread.
package com.clj.fastble;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@SuppressLint("MissingPermission")
public class BleManager {
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final BleManager INSTANCE = new BleManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Connection> connections = new HashMap<>();
    private Context context;
    private BluetoothAdapter adapter;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private BleScanState scanState = BleScanState.STATE_IDLE;
    private ScanCallback platformScan;
    private BleScanCallback scanCallback;
    private final Map<String, BleDevice> found = new LinkedHashMap<>();
    private final Runnable scanTimeout = this::cancelScan;
    private int operateTimeout = 5000;
    private long connectOverTime = 10000;
    private int reConnectCount;
    private long reConnectInterval;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        if (context == null && application != null) {
            context = application;
            BluetoothManager manager = (BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE);
            adapter = manager == null ? null : manager.getAdapter();
        }
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return adapter;
    }

    public boolean isSupportBle() {
        return context != null && adapter != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBlueEnable() {
        try {
            return adapter != null && adapter.isEnabled();
        } catch (SecurityException e) {
            return false;
        }
    }

    @SuppressWarnings("deprecation")
    public void enableBluetooth() {
        try {
            if (adapter != null) {
                adapter.enable();
            }
        } catch (SecurityException ignored) {
            // not allowed to switch Bluetooth on: the user has to
        }
    }

    public BleManager setOperateTimeout(int timeout) {
        operateTimeout = timeout;
        return this;
    }

    /** How often, and how far apart in milliseconds, a failed connection is tried again. */
    public BleManager setReConnectCount(int count, long interval) {
        reConnectCount = Math.max(count, 0);
        reConnectInterval = Math.max(interval, 0);
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        connectOverTime = time > 0 ? time : 10000;
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    public BleScanState getScanSate() {
        return scanState;
    }

    public void scan(final BleScanCallback callback) {
        BluetoothLeScanner scanner = null;
        try {
            scanner = isBlueEnable() ? adapter.getBluetoothLeScanner() : null;
        } catch (SecurityException ignored) {
            // no permission to scan
        }
        if (scanner == null || scanState == BleScanState.STATE_SCANNING) {
            callback.onScanStarted(false);
            return;
        }
        found.clear();
        scanCallback = callback;
        platformScan = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                onFound(result.getDevice(), result.getRssi());
            }

            @Override
            public void onScanFailed(int errorCode) {
                finishScan();
            }
        };
        try {
            scanner.startScan(platformScan);
        } catch (SecurityException e) {
            platformScan = null;
            callback.onScanStarted(false);
            return;
        }
        scanState = BleScanState.STATE_SCANNING;
        callback.onScanStarted(true);
        main.postDelayed(scanTimeout, scanRule.getScanTimeOut());
    }

    private void onFound(final BluetoothDevice device, final int rssi) {
        main.post(() -> {
            if (scanState != BleScanState.STATE_SCANNING || device == null || scanCallback == null) {
                return;
            }
            BleDevice known = found.get(device.getAddress());
            if (known != null) {
                known.setRssi(rssi);
                scanCallback.onChange(known);
                return;
            }
            BleDevice bleDevice = new BleDevice(device, rssi);
            if (!matches(bleDevice.getName())) {
                return;
            }
            found.put(device.getAddress(), bleDevice);
            scanCallback.onChange(bleDevice);
            scanCallback.onScanning(bleDevice);
        });
    }

    private boolean matches(String name) {
        String[] names = scanRule.getDeviceNames();
        if (names == null || names.length == 0) {
            return true;
        }
        if (name == null) {
            return false;
        }
        for (String wanted : names) {
            if (wanted != null && (scanRule.isFuzzy() ? name.contains(wanted) : name.equals(wanted))) {
                return true;
            }
        }
        return false;
    }

    public void cancelScan() {
        finishScan();
    }

    private void finishScan() {
        main.removeCallbacks(scanTimeout);
        if (scanState != BleScanState.STATE_SCANNING) {
            return;
        }
        scanState = BleScanState.STATE_IDLE;
        try {
            if (platformScan != null && adapter != null && adapter.getBluetoothLeScanner() != null) {
                adapter.getBluetoothLeScanner().stopScan(platformScan);
            }
        } catch (SecurityException | IllegalStateException ignored) {
            // Bluetooth went off meanwhile
        }
        platformScan = null;
        BleScanCallback callback = scanCallback;
        scanCallback = null;
        if (callback != null) {
            callback.onScanFinished(new ArrayList<>(found.values()));
        }
    }

    /** Connects to the device with this address and discovers its services. */
    public BluetoothGatt connect(String mac, BleGattCallback callback) {
        if (!isBlueEnable() || mac == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            callback.onConnectFail(null, new BleException(BleException.ERROR_CODE_OTHER, "Bluetooth not enabled or bad address"));
            return null;
        }
        BleDevice device = found.get(mac);
        if (device == null) {
            device = new BleDevice(adapter.getRemoteDevice(mac), 0);
        }
        Connection connection = new Connection(device, callback, reConnectCount);
        connections.put(mac, connection);
        callback.onStartConnect();
        return connection.open();
    }

    public void disconnect(BleDevice device) {
        if (device == null) {
            return;
        }
        Connection connection = connections.remove(device.getMac());
        if (connection != null) {
            connection.close(true);
        }
    }

    public void disconnectAllDevice() {
        for (Connection connection : new ArrayList<>(connections.values())) {
            connection.close(true);
        }
        connections.clear();
    }

    /** Forgets every notify and write callback still waiting. */
    public void removeAllCallback() {
        for (Connection connection : connections.values()) {
            connection.notifyCallbacks.clear();
            connection.writeCallback = null;
        }
    }

    public void destroy() {
        cancelScan();
        disconnectAllDevice();
    }

    public void notify(BleDevice device, String serviceUUID, String notifyUUID, BleNotifyCallback callback) {
        Connection connection = device == null ? null : connections.get(device.getMac());
        BluetoothGattCharacteristic characteristic = connection == null ? null : connection.find(serviceUUID, notifyUUID);
        if (characteristic == null) {
            callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "this characteristic not support notify!"));
            return;
        }
        try {
            connection.gatt.setCharacteristicNotification(characteristic, true);
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
            connection.notifyCallbacks.put(characteristic.getUuid().toString(), callback);
            if (descriptor == null) {
                callback.onNotifySuccess();
                return;
            }
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            if (!connection.gatt.writeDescriptor(descriptor)) {
                connection.notifyCallbacks.remove(characteristic.getUuid().toString());
                callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_GATT, "gatt writeDescriptor fail"));
            }
        } catch (SecurityException e) {
            callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, e.toString()));
        }
    }

    public void write(BleDevice device, String serviceUUID, String writeUUID, byte[] data, BleWriteCallback callback) {
        Connection connection = device == null ? null : connections.get(device.getMac());
        BluetoothGattCharacteristic characteristic = connection == null ? null : connection.find(serviceUUID, writeUUID);
        if (characteristic == null || data == null) {
            callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "this characteristic not support write!"));
            return;
        }
        try {
            // The whole array goes out in one characteristic write here, and success is reported
            // as packet 1 of 1, whereas FastBle by default splits data into packets of 20 bytes
            // and reports each packet's number and the total.
            characteristic.setValue(data);
            // This stub holds one write callback per connection, so a write started before the
            // previous one has answered takes over that answer and its timeout; FastBle keeps
            // write callbacks per characteristic.
            connection.writeCallback = callback;
            connection.written = data;
            if (!connection.gatt.writeCharacteristic(characteristic)) {
                connection.writeCallback = null;
                callback.onWriteFailure(new BleException(BleException.ERROR_CODE_GATT, "gatt writeCharacteristic fail"));
                return;
            }
            main.postDelayed(connection.writeTimeout, operateTimeout);
        } catch (SecurityException e) {
            callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, e.toString()));
        }
    }

    /** One device's GATT connection and the callbacks waiting on it. */
    private final class Connection extends BluetoothGattCallback {
        final BleDevice device;
        final BleGattCallback callback;
        final Map<String, BleNotifyCallback> notifyCallbacks = new HashMap<>();
        BleWriteCallback writeCallback;
        byte[] written;
        BluetoothGatt gatt;
        boolean connected;
        boolean activeClose;
        int retriesLeft;
        final Runnable connectTimeout = () -> failed(BleException.ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!");
        final Runnable writeTimeout = () -> {
            BleWriteCallback c = writeCallback;
            writeCallback = null;
            if (c != null) {
                c.onWriteFailure(new BleException(BleException.ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!"));
            }
        };

        Connection(BleDevice device, BleGattCallback callback, int retries) {
            this.device = device;
            this.callback = callback;
            this.retriesLeft = retries;
        }

        BluetoothGatt open() {
            try {
                gatt = device.getDevice().connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE);
            } catch (SecurityException e) {
                gatt = null;
            }
            if (gatt == null) {
                main.post(() -> failed(BleException.ERROR_CODE_OTHER, "connectGatt returned null"));
            } else {
                main.postDelayed(connectTimeout, connectOverTime);
            }
            return gatt;
        }

        void failed(int code, String description) {
            main.removeCallbacks(connectTimeout);
            close(false);
            if (retriesLeft > 0) {
                retriesLeft--;
                main.postDelayed(this::open, reConnectInterval);
                return;
            }
            connections.remove(device.getMac());
            callback.onConnectFail(device, new BleException(code, description));
        }

        void close(boolean active) {
            activeClose = active;
            main.removeCallbacks(connectTimeout);
            main.removeCallbacks(writeTimeout);
            try {
                if (gatt != null) {
                    gatt.disconnect();
                    gatt.close();
                }
            } catch (SecurityException ignored) {
                // already gone
            }
            if (active && connected) {
                connected = false;
                final BluetoothGatt g = gatt;
                main.post(() -> callback.onDisConnected(true, device, g, 0));
            }
        }

        BluetoothGattCharacteristic find(String serviceUUID, String characteristicUUID) {
            if (gatt == null || !connected) {
                return null;
            }
            try {
                android.bluetooth.BluetoothGattService service = gatt.getService(UUID.fromString(serviceUUID));
                return service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUUID));
            } catch (IllegalArgumentException e) {
                return null;
            }
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt g, final int status, final int newState) {
            main.post(() -> {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    try {
                        if (!g.discoverServices()) {
                            failed(BleException.ERROR_CODE_GATT, "discoverServices fail");
                        }
                    } catch (SecurityException e) {
                        failed(BleException.ERROR_CODE_OTHER, e.toString());
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    if (connected) {
                        connected = false;
                        connections.remove(device.getMac());
                        if (!activeClose) {
                            callback.onDisConnected(false, device, g, status);
                        }
                    } else if (!activeClose) {
                        failed(BleException.ERROR_CODE_GATT, "Gatt Exception Occurred! status " + status);
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, final int status) {
            main.post(() -> {
                main.removeCallbacks(connectTimeout);
                callback.onServicesDiscovered(g, status);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    connected = true;
                    callback.onConnectSuccess(device, g, status);
                } else {
                    failed(BleException.ERROR_CODE_GATT, "discover services status " + status);
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, final BluetoothGattDescriptor descriptor, final int status) {
            main.post(() -> {
                BleNotifyCallback c = notifyCallbacks.get(descriptor.getCharacteristic().getUuid().toString());
                if (c == null) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    c.onNotifySuccess();
                } else {
                    notifyCallbacks.remove(descriptor.getCharacteristic().getUuid().toString());
                    c.onNotifyFailure(new BleException(BleException.ERROR_CODE_GATT, "descriptor write status " + status));
                }
            });
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, final BluetoothGattCharacteristic characteristic) {
            final byte[] value = characteristic.getValue();
            main.post(() -> {
                BleNotifyCallback c = notifyCallbacks.get(characteristic.getUuid().toString());
                if (c != null) {
                    c.onCharacteristicChanged(value);
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, final int status) {
            main.post(() -> {
                main.removeCallbacks(writeTimeout);
                BleWriteCallback c = writeCallback;
                writeCallback = null;
                if (c == null) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    c.onWriteSuccess(1, 1, written);
                } else {
                    c.onWriteFailure(new BleException(BleException.ERROR_CODE_GATT, "write status " + status));
                }
            });
        }
    }
}
