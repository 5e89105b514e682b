package com.melvidex.everyenjoy.tenement.doors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;

import com.dorvator.ble.door.NewBleUtil;
import com.dorvator.ble.door.operate.DoorManager;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.controller.DoorCtrlActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings of a second-generation door controller: its firmware version read over Bluetooth. */
@RunWith(RobolectricTestRunner.class)
public class VersionReadTest {
    private static final String MAC = "AA:BB:CC:00:00:19";

    @Before
    public void setUp() {
        DoorStaff.signIn("zhangwei");
        BleHost.phoneReady();
    }

    @After
    public void tearDown() {
        com.dorvator.ble.door.config.DoorConfig.getInstance().setListener(null);
        NewBleUtil.cancelScan();
        DoorManager.disconnectAllBle();
        com.clj.fastble.BleManager.getInstance().disconnectAllDevice();
        AppHost.settle();
    }

    @Test
    public void readsTheControllersVersion() throws Exception {
        Bundle extras = new Bundle();
        extras.putString(DoorCtrlActivity.KEY_EXTRAS_NAME, "GDB1-0019");
        extras.putString(DoorCtrlActivity.KEY_EXTRAS_MAC, MAC);
        DoorCtrlActivity activity = Screens.open(DoorCtrlActivity.class, extras);
        AppHost.pass(Duration.ofMillis(500));
        BluetoothDevice device = BleHost.advertise(MAC, "GDB1-0019");
        AppHost.pass(Duration.ofMillis(500));

        activity.findViewById(R.id.activity_door_ctrl_device_version_read).performClick();
        AppHost.settle();
        BleHost.Controller controller = new BleHost.Controller(device, "8653000a-43e6-47b7-9cb0-5fc21d4ae340",
                "8653000b-43e6-47b7-9cb0-5fc21d4ae340", "8653000c-43e6-47b7-9cb0-5fc21d4ae340");
        AppHost.pass(Duration.ofMillis(500));
        assertEquals("AT+VERSION", new String(controller.received(), "utf-8"));
        controller.answer("V2.1.7".getBytes("utf-8"));
        String texts = AppHost.texts(activity);
        assertTrue(texts, texts.contains("V2.1.7"));
    }
}
