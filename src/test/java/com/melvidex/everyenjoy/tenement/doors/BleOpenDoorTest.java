package com.melvidex.everyenjoy.tenement.doors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.SystemClock;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvator.ble.door.NewBleUtil;
import com.dorvator.ble.door.operate.DoorManager;
import com.dorvator.ble.util.AESUtil;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.ThirdOpenDoorActivity;
import com.melvidex.everyenjoy.tenement.util.ble.AuthUtil;

import java.util.ArrayList;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Bluetooth doors: a door found by the scan is offered when the staff has the right to it. */
@RunWith(RobolectricTestRunner.class)
public class BleOpenDoorTest {
    @Before
    public void setUp() {
        DoorStaff.signIn("lina");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The door rights are fetched at the start of the main screen, as MainActivity does.
        AuthUtil.requestDoorAuto(RuntimeEnvironment.getApplication(), null, null, false);
        AppHost.settle();
    }

    /** Leaving the screen: the scan stops and connections drop, as the screen's new search does first. */
    @After
    public void tearDown() {
        NewBleUtil.cancelScan();
        DoorManager.disconnectAllBle();
        AppHost.settle();
    }

    /** A door controller advertising nearby, seen by the running scan. */
    private static BluetoothDevice advertise(String mac, String name) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        System.out.println("DBG callbacks " + shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().size() + " map " + NewBleUtil.deviceMap.keySet() + " scanning " + NewBleUtil.isScanning() + " " + com.clj.fastble.BleManager.getInstance().getScanSate());
        for (ScanCallback callback : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
            callback.onScanResult(ScanSettingsConst.ALL_MATCHES, new ScanResult(device, null, -60, SystemClock.elapsedRealtimeNanos()));
        }
        AppHost.settle();
        return device;
    }

    private static final class ScanSettingsConst {
        static final int ALL_MATCHES = android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES;
    }

    @Test
    public void offersTheDoorsTheStaffMayOpenOnly() {
        ThirdOpenDoorActivity activity = Screens.open(ThirdOpenDoorActivity.class, null);
        advertise("C0:00:00:00:00:01", "GL.DC1-0001");
        String texts = AppHost.texts(activity);
        assertTrue(texts, texts.contains("1栋1单元门"));

        // lina's gardens hold garden 1 only; this door is of garden 2.
        advertise("C0:00:00:00:00:02", "GL.DC1-0002");
        RecyclerView doors = activity.findViewById(R.id.activity_third_open_door_content);
        assertEquals(1, doors.getAdapter().getItemCount());
        assertFalse(AppHost.texts(activity).contains("金桂苑大门"));
    }

    @Test
    public void opensADoorOverBluetooth() throws Exception {
        ThirdOpenDoorActivity activity = Screens.open(ThirdOpenDoorActivity.class, null);
        BluetoothDevice device = advertise("C0:00:00:00:00:03", "GeLin03");
        assertTrue(AppHost.texts(activity).contains("2栋1单元门"));
        Screens.tapRow(activity.findViewById(R.id.activity_third_open_door_content), 0);
        AppHost.settle();

        // The door controller: one service whose characteristic takes the command and notifies the answer.
        java.util.List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        BluetoothGatt gatt = gatts.get(gatts.size() - 1);
        BluetoothGattService service = new BluetoothGattService(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic channel = new BluetoothGattCharacteristic(UUID.fromString("0000fff6-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(channel);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        AppHost.settle();

        // The app wrote the open command, encrypted with the door key.
        String command = new String(AESUtil.decrypt(NewBleUtil.key, channel.getValue()), "utf-8");
        assertTrue(command, command.startsWith("AT+OPENLOCK"));
        shadowOf(gatt).getGattCallback().onCharacteristicWrite(gatt, channel, BluetoothGatt.GATT_SUCCESS);

        // The door answers that it opened.
        channel.setValue(AESUtil.encrypt(NewBleUtil.key, AESUtil.MODEL_ECB_NOPADDING, "AT+OPENLOCK=OK00".getBytes("utf-8")));
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, channel);
        AppHost.settle();
        String texts = AppHost.texts(activity);
        assertTrue(texts, texts.contains("门开了"));
    }
}
