/*
 * Starts the door screen the way the shortcut does. It checks that the screen begins a Bluetooth
 * search on its own and reports failure when no door advertises. setUp signs in, readies Bluetooth
 * and fetches door rights before the screen opens. tearDown stops the NewBleUtil scan and drops
 * DoorManager connections, which is the stack this screen uses.
 */
package com.melvidex.everyenjoy.tenement.doors;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorvator.ble.door.NewBleUtil;
import com.dorvator.ble.door.operate.DoorManager;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.activity.SecOpenDoorActivity;
import com.melvidex.everyenjoy.tenement.util.ble.AuthUtil;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The door shortcut: the screen starts its Bluetooth search by itself and says when no door is near. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutOpenDoorTest {
    @Before
    public void setUp() {
        DoorStaff.signIn("lina");
        BleHost.phoneReady();
        AuthUtil.requestDoorAuto(RuntimeEnvironment.getApplication(), null, null, false);
        AppHost.settle();
    }

    @After
    public void tearDown() {
        NewBleUtil.cancelScan();
        DoorManager.disconnectAllBle();
        AppHost.settle();
    }

    @Test
    public void searchesByItselfAndFailsWhenNoDoorIsNear() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecOpenDoorActivity.class);
        // The action and the isShortCut extra together mark the launch as a shortcut.
        intent.setAction("zlj.shortcut.open");
        intent.putExtra("isShortCut", true);
        SecOpenDoorActivity activity = (SecOpenDoorActivity) AppHost.open(intent);
        AppHost.pass(Duration.ofMillis(500));
        assertTrue(AppHost.texts(activity).contains("开门中"));
        assertTrue(NewBleUtil.isScanning());

        // No device is ever advertised, so after nine more seconds the search has ended with its
        // not-found failure.
        AppHost.pass(Duration.ofSeconds(9));
        String texts = AppHost.texts(activity);
        assertTrue(texts, texts.contains("失败") && texts.contains("未找到设备"));
    }
}
