/*
 * Prepares the emulated phone and plays the controller side for the door and lift Bluetooth tests.
 * phoneReady() grants the permissions and turns on Bluetooth, BLE and GPS, then stops any scan
 * left over from an earlier test. advertise() feeds a device to the app's running scan callbacks.
 * Controller then takes the GATT connection the app opened, adds a service, reports the connection
 * as made, and exchanges bytes through the app's GATT callback. leaveDoorCtrl() must run when a
 * test leaves a door controller screen, so that later scans still work.
 */
package com.melvidex.everyenjoy.tenement.doors;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.SystemClock;

import com.clj.fastble.BleManager;
import com.dorvator.ble.door.NewBleUtil;
import com.dorvator.ble.door.config.DoorConfig;
import com.dorvator.ble.door.operate.DoorManager;
import com.melvidex.everyenjoy.tenement.AppHost;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The phone's Bluetooth and location switched on, and door or lift controllers nearby, for the BLE tests. */
final class BleHost {
    private BleHost() {
    }

    static void phoneReady() {
        // Both the location and the BLE scan/connect permissions are granted, so the app's checks
        // pass whichever set it asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // The default adapter and the one BleManager kept can be different objects, so both are
        // enabled.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        if (BleManager.getInstance().getBluetoothAdapter() != null) {
            shadowOf(BleManager.getInstance().getBluetoothAdapter()).setEnabled(true);
        }
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is switched on so the location service reports itself enabled.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The door screens' sounds (the app's asset clips) play: Robolectric's player is told how long each lasts.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(800, 0));
        // A scan that an earlier test's screen left running would make the next one refuse to start.
        if (BleManager.getInstance().getBluetoothAdapter() != null) {
            BleManager.getInstance().cancelScan();
            // Lets the library deliver the end of the cancelled scan before the test starts its
            // own.
            AppHost.settle();
        }
    }

    /**
     * Leaving a door controller's screen. The config read that the screen starts ends by its own
     * time-out, which the end of a test would drop: then its scan listener would start a new scan
     * for the controller's answer each time a scan ends, and later scans of the app would find nothing.
     */
    static void leaveDoorCtrl() {
        // The listener is cleared first, so the read that ends during the time below reports to no
        // one.
        DoorConfig.getInstance().setListener(null);
        AppHost.pass(Duration.ofSeconds(5));
        // Once the read's time-out has passed, scans are stopped and the connections held by both
        // DoorManager and BleManager are dropped.
        NewBleUtil.cancelScan();
        DoorManager.disconnectAllBle();
        BleManager.getInstance().disconnectAllDevice();
        AppHost.settle();
    }

    /** A lift controller's answer, encrypted with the app's lift key as the controller sends it. */
    static byte[] liftAnswer(String text) throws Exception {
        // With ECB and no padding, the text's UTF-8 length must be a multiple of 16 bytes;
        // otherwise doFinal throws IllegalBlockSizeException.
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(com.melvidex.everyenjoy.library.util.ble.BleUtil.key, "AES"));
        return cipher.doFinal(text.getBytes("utf-8"));
    }

    /** A controller advertising nearby, seen by the running scan. */
    static BluetoothDevice advertise(String mac, String name) {
        // The adapter the app scans with (the Bluetooth library keeps the one of its first start).
        BluetoothAdapter adapter = BleManager.getInstance().getBluetoothAdapter();
        // The mac must be in colon-separated hex form, or getRemoteDevice throws
        // IllegalArgumentException.
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        // The callbacks are copied because a callback may stop the scan, and so remove itself,
        // while results are being delivered. The result carries no scan record, so the name comes
        // only from the device.
        for (ScanCallback callback : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -60, SystemClock.elapsedRealtimeNanos()));
        }
        AppHost.settle();
        return device;
    }

    /** The controller's side of the connection the app opened: one service with a notify and a write characteristic. */
    static final class Controller {
        final BluetoothGatt gatt;
        final BluetoothGattCharacteristic notify;
        final BluetoothGattCharacteristic write;

        /**
         * Must be called after the app has called connectGatt on the device; the newest connection
         * is the one used.
         */
        Controller(BluetoothDevice device, String service, String notifyUuid, String writeUuid) {
            List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
            if (gatts.isEmpty()) throw new AssertionError("the app opened no connection to " + device.getAddress());
            gatt = gatts.get(gatts.size() - 1);
            BluetoothGattService s = new BluetoothGattService(UUID.fromString(service), BluetoothGattService.SERVICE_TYPE_PRIMARY);
            // The notify characteristic is writable as well, so when both UUIDs are equal a single
            // characteristic serves both roles.
            notify = new BluetoothGattCharacteristic(UUID.fromString(notifyUuid),
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE);
            s.addCharacteristic(notify);
            if (notifyUuid.equals(writeUuid)) {
                write = notify;
            } else {
                write = new BluetoothGattCharacteristic(UUID.fromString(writeUuid), BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
                s.addCharacteristic(write);
            }
            shadowOf(gatt).addDiscoverableService(s);
            // Reports the connection as made; the app's service discovery then finds the service
            // added above.
            shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
            AppHost.settle();
        }

        /** The bytes the app wrote, acknowledged. */
        byte[] received() {
            // Acknowledges the write through the app's GATT callback and returns the value the
            // write characteristic holds.
            shadowOf(gatt).getGattCallback().onCharacteristicWrite(gatt, write, BluetoothGatt.GATT_SUCCESS);
            AppHost.settle();
            return write.getValue();
        }

        /** Notifies an answer. */
        void answer(byte[] value) {
            // The value is set before the callback, because the changed-characteristic callback
            // reads the value from the characteristic.
            notify.setValue(value);
            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
            AppHost.settle();
        }
    }
}
