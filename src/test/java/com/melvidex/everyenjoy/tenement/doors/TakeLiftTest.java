/*
 * Opens the take-lift screen and lets a lift advertise through BleHost. It then checks the
 * encrypted call the screen writes and the text the screen shows once the lift answers. setUp and
 * tearDown follow FloorChoiceTest: sign in and ready Bluetooth first, then stop scanning and drop
 * lift connections afterwards.
 */
package com.melvidex.everyenjoy.tenement.doors;

import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothDevice;

import com.melvidex.everyenjoy.library.util.AESUtil;
import com.melvidex.everyenjoy.library.util.ble.BleUtil;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.activity.TakeLiftActivity;
import com.melvidex.everyenjoy.tenement.util.LiftUtil;

import java.time.Duration;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Taking a lift over Bluetooth: the lift found, its right fetched, the call written, the answer read. */
@RunWith(RobolectricTestRunner.class)
public class TakeLiftTest {
    @Before
    public void setUp() {
        DoorStaff.signIn("lina");
        BleHost.phoneReady();
    }

    @After
    public void tearDown() {
        BleUtil.cancelScan();
        LiftUtil.disconnectAllBle();
        AppHost.settle();
    }

    @Test
    public void callsTheLiftNearby() throws Exception {
        TakeLiftActivity activity = Screens.open(TakeLiftActivity.class, null);
        AppHost.pass(Duration.ofMillis(500));
        BluetoothDevice device = BleHost.advertise("C1:00:00:00:00:01", "GL.EC-0001");
        AppHost.pass(Duration.ofMillis(500));

        // The controller is built once the screen has had time to connect; it uses the same
        // service and characteristic UUIDs as the floor choice test.
        BleHost.Controller controller = new BleHost.Controller(device, "0000fff0-0000-1000-8000-00805f9b34fb",
                "0000fff1-0000-1000-8000-00805f9b34fb", "0000fff2-0000-1000-8000-00805f9b34fb");
        String command = new String(AESUtil.decrypt(BleUtil.key, controller.received()), "utf-8");
        assertTrue(command, command.startsWith("AT+TK8400"));
        // The reply text is 16 characters, one AES block, and the screen's text is read straight
        // after it with no time passed.
        controller.answer(BleHost.liftAnswer("AT+TK=OK00000000"));
        String texts = AppHost.texts(activity);
        assertTrue(texts, texts.contains("通卡开启"));
    }
}
