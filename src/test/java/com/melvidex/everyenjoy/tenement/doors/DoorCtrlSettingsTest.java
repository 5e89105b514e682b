/*
 * Plays a second-generation door controller against the controller screen. Config and open
 * duration travel by advertising. The app puts each command, 3DES-encrypted with the name's
 * suffix, into the phone adapter's name after a GDBC prefix. The test answers by advertising GDBR
 * and a DES-encrypted result under the controller's MAC. The version is read over a GATT
 * connection instead, using three characteristics of one service, and tearDown leaves the screen's
 * BLE work through BleHost.
 */
package com.melvidex.everyenjoy.tenement.doors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.dorvator.ble.util.DesUtil;
import com.melvidex.everyenjoy.library.widget.WheelView;

import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.controller.DoorCtrlActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Settings of a second-generation door controller: its firmware version read over a connection; its
 * config read and its open duration set by advertising, the phone's command and the controller's
 * answer each encrypted in the advertised name.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorCtrlSettingsTest {
    /**
     * The MAC of the controller whose version is read.
     */
    private static final String MAC = "AA:BB:CC:00:00:19";

    @Before
    public void setUp() {
        DoorStaff.signIn("zhangwei");
        BleHost.phoneReady();
    }

    @After
    public void tearDown() {
        BleHost.leaveDoorCtrl();
    }

    /** The controller's answer: it advertises as "GDBR" and the result, encrypted with the key the app reads it with. */
    private static String answer(String result) throws Exception {
        // The key and the encrypt method are private to DesUtil, so reflection reaches them;
        // encrypting with the app's own decrypt key yields an answer the app can read.
        Field key = DesUtil.class.getDeclaredField("decryptKey");
        key.setAccessible(true);
        Method encrypt = DesUtil.class.getDeclaredMethod("encryptMode", String.class, byte[].class);
        encrypt.setAccessible(true);
        // The static method is invoked on null, and its bytes are hex-encoded after the GDBR
        // prefix.
        return "GDBR" + DesUtil.bytesToHexString((byte[]) encrypt.invoke(null, key.get(null), result.getBytes("utf-8")));
    }

    @Test
    public void readsTheConfigAndSetsTheOpenDuration() throws Exception {
        String mac = "AA:BB:CC:00:00:21";
        Bundle extras = new Bundle();
        extras.putString(DoorCtrlActivity.KEY_EXTRAS_NAME, "GDB1-0021");
        extras.putString(DoorCtrlActivity.KEY_EXTRAS_MAC, mac);
        DoorCtrlActivity activity = Screens.open(DoorCtrlActivity.class, extras);
        // The screen gets half a second to start scanning before the controller advertises, and
        // another half second to act on it.
        AppHost.pass(Duration.ofMillis(500));
        BleHost.advertise(mac, "GDB1-0021");
        AppHost.pass(Duration.ofMillis(500));

        // Found, the controller is asked for its config under the phone's name: the MAC's end and "RC".
        BluetoothAdapter phone = BleManager.getInstance().getBluetoothAdapter();
        // The command is the MAC's last six hex digits, 000021 here, followed by RC, and the key
        // is the name's suffix -0021.
        assertEquals("GDBC" + DesUtil.get3DesString("000021RC", "-0021"), phone.getName());
        // The test expects this config answer to show a 5-second duration and 3 in the signal
        // field.
        BleHost.advertise(mac, answer("CFR00530"));
        assertEquals("5秒", ((TextView) activity.findViewById(R.id.activity_door_ctrl_device_duration)).getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.activity_door_ctrl_device_rssi)).getText().toString());

        // 7 seconds picked on the wheel and confirmed: the command is written, and shown once the controller confirms it.
        activity.findViewById(R.id.activity_door_ctrl_device_duration_set).performClick();
        AppHost.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView wheel = dialog.findViewById(R.id.dialog_door_ctrl_wheel);
        // Scrolling six item heights down from the top selects the seventh row, which the test
        // pairs with the T7 command and the 7-second display.
        wheel.scrollTo(0, 6 * ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight());
        // The lift-up event lets the wheel settle on that row, and 250 ms passes for it to do so
        // before confirming.
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        AppHost.pass(Duration.ofMillis(250));
        dialog.findViewById(R.id.dialog_door_ctrl_confirm).performClick();
        AppHost.pass(Duration.ofMillis(500));
        assertEquals("GDBC" + DesUtil.get3DesString("000021T7", "-0021"), phone.getName());
        // The duration changes on screen only after the controller's confirming answer arrives.
        BleHost.advertise(mac, answer("CFS00000"));
        assertEquals("7秒", ((TextView) activity.findViewById(R.id.activity_door_ctrl_device_duration)).getText().toString());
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
        // Version reads use this service; the second and third UUIDs are the characteristics
        // written to and notified on.
        BleHost.Controller controller = new BleHost.Controller(device, "8653000a-43e6-47b7-9cb0-5fc21d4ae340",
                "8653000b-43e6-47b7-9cb0-5fc21d4ae340", "8653000c-43e6-47b7-9cb0-5fc21d4ae340");
        AppHost.pass(Duration.ofMillis(500));
        // Unlike the door open command, the version request is sent as plain text.
        assertEquals("AT+VERSION", new String(controller.received(), "utf-8"));
        // The version answer is also plain text, and it is shown as it is.
        controller.answer("V2.1.7".getBytes("utf-8"));
        String texts = AppHost.texts(activity);
        assertTrue(texts, texts.contains("V2.1.7"));
    }
}
