package com.melvidex.everyenjoy.tenement.doors;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.SystemClock;

import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.activity.ThirdOpenDoorActivity;
import com.melvidex.everyenjoy.tenement.util.ble.AuthUtil;

import java.util.ArrayList;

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

    /** A door controller advertising nearby, seen by the running scan. */
    private static void advertise(String mac, String name) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        System.out.println("DBG callbacks " + shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().size() + " map " + com.dorvator.ble.door.NewBleUtil.deviceMap.keySet() + " doors " + com.melvidex.everyenjoy.tenement.util.ble.AuthUtil.getDoorNameByMac(mac));
        for (ScanCallback callback : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
            callback.onScanResult(ScanSettingsConst.ALL_MATCHES, new ScanResult(device, null, -60, SystemClock.elapsedRealtimeNanos()));
        }
        AppHost.settle();
        System.out.println("DBG after map " + com.dorvator.ble.door.NewBleUtil.deviceMap.keySet() + " " + device.getName());
    }

    private static final class ScanSettingsConst {
        static final int ALL_MATCHES = android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES;
    }

    @Test
    public void offersADoorTheStaffMayOpen() {
        ThirdOpenDoorActivity activity = Screens.open(ThirdOpenDoorActivity.class, null);
        advertise("C0:00:00:00:00:01", "GL.DC1-0001");
        String texts = AppHost.texts(activity);
        assertTrue(texts, texts.contains("1栋1单元门"));
    }

    @Test
    public void refusesADoorWithoutRight() {
        ThirdOpenDoorActivity activity = Screens.open(ThirdOpenDoorActivity.class, null);
        // lina's gardens hold garden 1 only; this door is of garden 2.
        advertise("C0:00:00:00:00:02", "GL.DC1-0002");
        String texts = AppHost.texts(activity);
        assertTrue(texts, !texts.contains("金桂苑大门") && texts.contains("权限不足"));
    }
}
