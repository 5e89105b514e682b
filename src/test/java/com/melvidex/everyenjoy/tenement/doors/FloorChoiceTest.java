/*
 * Drives the floor list screen against a lift that BleHost advertises. The screen scans, finds the
 * lift and shows its floors, and a tapped row is sent as an encrypted command, which the test
 * decrypts and answers. setUp signs a staff member in and readies the phone's Bluetooth before any
 * screen opens. tearDown stops the scan and drops the lift connections so no link carries into the
 * next test.
 */
package com.melvidex.everyenjoy.tenement.doors;

import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothDevice;

import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.library.util.AESUtil;
import com.melvidex.everyenjoy.library.util.ble.BleUtil;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.activity.FloorListActivity;
import com.melvidex.everyenjoy.tenement.util.LiftUtil;

import java.time.Duration;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Taking a lift to a floor: the lift found, its floors offered, the chosen floor sent. */
@RunWith(RobolectricTestRunner.class)
public class FloorChoiceTest {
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
    public void takesTheLiftToTheChosenFloor() throws Exception {
        FloorListActivity activity = Screens.open(FloorListActivity.class, null);
        AppHost.pass(Duration.ofMillis(500));
        // The lift advertises only after the first pass has let the scan start; the next pass lets
        // the screen connect and list the floors.
        BluetoothDevice device = BleHost.advertise("C1:00:00:00:00:01", "GL.EC-0001");
        AppHost.pass(Duration.ofMillis(500));
        assertTrue(AppHost.texts(activity).contains("请选择楼层"));
        // Floors run B3, B2, B1, 1, ...: row 7 is floor 5.
        Screens.tapRow(Screens.find(activity, RecyclerView.class), 7);
        AppHost.pass(Duration.ofMillis(500));

        BleHost.Controller controller = new BleHost.Controller(device, "0000fff0-0000-1000-8000-00805f9b34fb",
                "0000fff1-0000-1000-8000-00805f9b34fb", "0000fff2-0000-1000-8000-00805f9b34fb");
        // Counting from B3 at row 0 gives B2 at 1, B1 at 2 and floor 1 at 3, so row 7 is floor 5,
        // which the command carries as the two digits 05.
        String command = new String(AESUtil.decrypt(BleUtil.key, controller.received()), "utf-8");
        assertTrue(command, command.startsWith("AT+TK05"));
        controller.answer(BleHost.liftAnswer("AT+TK=OK00000000"));
        String texts = AppHost.texts(activity);
        assertTrue(texts, texts.contains("操作成功"));
    }
}
