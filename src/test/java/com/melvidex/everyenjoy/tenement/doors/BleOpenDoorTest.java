/*
 * Drives the Bluetooth door screen under Robolectric and checks which advertised doors it lists.
 * Each test signs a staff in, marks the phone's Bluetooth ready and loads that staff's door rights
 * before opening the screen. The open tests then play the door controller: they decrypt the
 * command the app wrote with the shared door key and answer with an encrypted success reply.
 * tearDown stops the scan and drops every connection, so no BLE state carries into the next test.
 */
package com.melvidex.everyenjoy.tenement.doors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothDevice;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvator.ble.door.NewBleUtil;
import com.dorvator.ble.door.operate.DoorManager;
import com.dorvator.ble.util.AESUtil;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.ThirdOpenDoorActivity;
import com.melvidex.everyenjoy.tenement.util.ble.AuthUtil;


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
        BleHost.phoneReady();
        // The door rights are fetched at the start of the main screen, as MainActivity does.
        AuthUtil.requestDoorAuto(RuntimeEnvironment.getApplication(), null, null, false);
        AppHost.settle();
    }

    /** Leaving the screen: the scan stops and connections drop, as the screen's new search does first. */
    @After
    public void tearDown() {
        // Both the scan and any open connection are ended, so an advertisement or connection from
        // one test cannot reach the next.
        NewBleUtil.cancelScan();
        DoorManager.disconnectAllBle();
        AppHost.settle();
    }

    @Test
    public void offersTheDoorsTheStaffMayOpenOnly() {
        ThirdOpenDoorActivity activity = Screens.open(ThirdOpenDoorActivity.class, null);
        BleHost.advertise("C0:00:00:00:00:01", "GL.DC1-0001");
        String texts = AppHost.texts(activity);
        // The first door belongs to a garden the staff holds, so it is listed.
        assertTrue(texts, texts.contains("1栋1单元门"));

        // lina's gardens hold garden 1 only; this door is of garden 2.
        BleHost.advertise("C0:00:00:00:00:02", "GL.DC1-0002");
        RecyclerView doors = activity.findViewById(R.id.activity_third_open_door_content);
        // Still one row: the second advertisement added nothing to the list.
        assertEquals(1, doors.getAdapter().getItemCount());
        assertFalse(AppHost.texts(activity).contains("金桂苑大门"));
    }

    @Test
    public void opensADoorOverBluetooth() throws Exception {
        ThirdOpenDoorActivity activity = Screens.open(ThirdOpenDoorActivity.class, null);
        BluetoothDevice device = BleHost.advertise("C0:00:00:00:00:03", "GeLin03");
        assertTrue(AppHost.texts(activity).contains("2栋1单元门"));
        Screens.tapRow(activity.findViewById(R.id.activity_third_open_door_content), 0);
        AppHost.settle();

        // The door controller: one characteristic takes the command and notifies the answer.
        BleHost.Controller door = new BleHost.Controller(device, "0000fff0-0000-1000-8000-00805f9b34fb",
                "0000fff6-0000-1000-8000-00805f9b34fb", "0000fff6-0000-1000-8000-00805f9b34fb");
        // The app wrote the open command, encrypted with the door key.
        String command = new String(AESUtil.decrypt(NewBleUtil.key, door.received()), "utf-8");
        assertTrue(command, command.startsWith("AT+OPENLOCK"));

        // The door answers that it opened.
        door.answer(AESUtil.encrypt(NewBleUtil.key, AESUtil.MODEL_ECB_NOPADDING, "AT+OPENLOCK=OK00".getBytes("utf-8")));
        String texts = AppHost.texts(activity);
        assertTrue(texts, texts.contains("门开了"));
    }

    @Test
    public void clocksInAtAClockInMachineOnly() throws Exception {
        android.os.Bundle extras = new android.os.Bundle();
        // The extra puts the screen in clock-in mode, where only clock-in machines are listed: of
        // the two devices advertised below, just the second shows.
        extras.putString(ThirdOpenDoorActivity.KEY_FROM_TYPE, ThirdOpenDoorActivity.FROM_TYPE_CLOCK_IN);
        ThirdOpenDoorActivity activity = Screens.open(ThirdOpenDoorActivity.class, extras);
        BleHost.advertise("C0:00:00:00:00:01", "GL.DC1-0001");
        BluetoothDevice device = BleHost.advertise("C0:00:00:00:00:04", "GeLin04");
        RecyclerView doors = activity.findViewById(R.id.activity_third_open_door_content);
        assertEquals(1, doors.getAdapter().getItemCount());
        assertTrue(AppHost.texts(activity).contains("物业中心打卡机"));
        Screens.tapRow(doors, 0);
        AppHost.settle();

        BleHost.Controller door = new BleHost.Controller(device, "0000fff0-0000-1000-8000-00805f9b34fb",
                "0000fff6-0000-1000-8000-00805f9b34fb", "0000fff6-0000-1000-8000-00805f9b34fb");
        assertTrue(new String(AESUtil.decrypt(NewBleUtil.key, door.received()), "utf-8").startsWith("AT+OPENLOCK"));
        // The count is taken before answering, so the check below proves that the successful open
        // added exactly one record on the server.
        int records = AppHost.server().store.all("clockIns").size();
        door.answer(AESUtil.encrypt(NewBleUtil.key, AESUtil.MODEL_ECB_NOPADDING, "AT+OPENLOCK=OK00".getBytes("utf-8")));
        AppHost.settle();
        assertTrue(AppHost.texts(activity).contains("打卡成功"));
        assertEquals(records + 1, AppHost.server().store.all("clockIns").size());
    }
}
