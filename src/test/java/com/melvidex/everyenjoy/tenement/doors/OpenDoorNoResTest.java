/*
 * Opens a door without a screen of its own. OpenDoorNoRes first fetches the door rights into
 * GLSearch's cache, then scans, connects to the advertised door and writes an encrypted open
 * command. The test decrypts what the door received and answers with a reply it encrypts itself
 * through door.
 */
package com.melvidex.everyenjoy.tenement.doors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothDevice;

import com.melvidex.everyenjoy.library.util.AESUtil;
import com.melvidex.everyenjoy.library.util.ble.BleUtil;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.activity.PlotListActivity;
import com.melvidex.everyenjoy.tenement.util.OpenDoorNoRes;
import com.melvidex.everyenjoy.tenement.util.ble.GLSearch;

import java.time.Duration;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Opening without a screen: the door rights cached by GLSearch, the door nearby opened from that cache. */
@RunWith(RobolectricTestRunner.class)
public class OpenDoorNoResTest {
    @Before
    public void setUp() {
        DoorStaff.signIn("lina");
        BleHost.phoneReady();
    }

    @After
    public void tearDown() {
        BleUtil.cancelScan();
        // GLSearch holds the door connections in this flow, so it is the one asked to drop them.
        GLSearch.disconnectAllBle();
        AppHost.settle();
    }

    /**
     * Encrypts a door reply with the app's AES key. NoPadding needs the text's UTF-8 bytes to be a
     * multiple of 16, and the reply used below is exactly 16 bytes.
     */
    private static byte[] door(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(BleUtil.key, "AES"));
        return cipher.doFinal(text.getBytes("utf-8"));
    }

    @Test
    public void opensTheCachedDoorNearby() throws Exception {
        PlotListActivity activity = Screens.open(PlotListActivity.class, null);
        // A one-element array lets the anonymous listener set the flag, because a captured local
        // must be effectively final.
        boolean[] cached = {false};
        OpenDoorNoRes.getInstance().requestDoorAuto(activity, new GLSearch.DoorAuthListener() {
            @Override
            public void onRefreshed() {
                cached[0] = true;
            }
        });
        AppHost.pass(Duration.ofSeconds(1));
        // The rights land in GLSearch's door cache, which the search reads.
        assertTrue(cached[0]);
        assertEquals("2栋1单元门", GLSearch.getDoorNameByMac(activity, "C0:00:00:00:00:03"));

        OpenDoorNoRes.getInstance().openDoor(activity);
        AppHost.pass(Duration.ofMillis(500));
        // The door advertises only after openDoor has started the scan, and its address is the one
        // whose cached name was checked above.
        BluetoothDevice device = BleHost.advertise("C0:00:00:00:00:03", "GeLin03");
        AppHost.pass(Duration.ofMillis(500));
        BleHost.Controller controller = new BleHost.Controller(device, "0000fff0-0000-1000-8000-00805f9b34fb",
                "0000fff6-0000-1000-8000-00805f9b34fb", "0000fff6-0000-1000-8000-00805f9b34fb");
        AppHost.pass(Duration.ofMillis(500));
        String command = new String(AESUtil.decrypt(BleUtil.key, controller.received()), "utf-8");
        assertTrue(command, command.startsWith("AT+OPENLOCK"));
        controller.answer(door("AT+OPENLOCK=OK00"));
        assertEquals("门已打开", Screens.toast());
    }
}
