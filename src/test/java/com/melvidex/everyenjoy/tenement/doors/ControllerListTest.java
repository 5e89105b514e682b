/*
 * Checks the BLE controller list screen, which starts a scan as soon as it opens. Repeated
 * advertisements from one address must collapse into one row, and choosing a row must end the
 * scan. A scan that finds nothing ends with a toast and an empty list. tearDown cancels the scan
 * so it cannot run into the next test.
 */
package com.melvidex.everyenjoy.tenement.doors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleScanState;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.activity.controller.ControllerListActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** BLE controllers: the scan lists each controller nearby once, and says when there is none. */
@RunWith(RobolectricTestRunner.class)
public class ControllerListTest {
    @Before
    public void setUp() {
        DoorStaff.signIn("zhangwei");
        BleHost.phoneReady();
    }

    @After
    public void tearDown() {
        BleManager.getInstance().cancelScan();
        AppHost.settle();
    }

    @Test
    public void listsEachControllerNearbyOnceAndStopsTheScanOnAChoice() {
        ControllerListActivity activity = Screens.open(ControllerListActivity.class, null);
        assertEquals(BleScanState.STATE_SCANNING, BleManager.getInstance().getScanSate());
        BleHost.advertise("C2:00:00:00:00:01", "CTRL-A");
        BleHost.advertise("C2:00:00:00:00:02", "CTRL-B");
        // The same address advertises again, yet the list still counts two devices, not three.
        BleHost.advertise("C2:00:00:00:00:01", "CTRL-A");
        String texts = AppHost.texts(activity);
        assertTrue(texts, texts.contains("CTRL-A") && texts.contains("C2:00:00:00:00:02"));
        assertEquals(2, activity.data.size());

        // Tapping a row returns the shared scanner to idle.
        Screens.tapRow(activity.content.getRecyclerView(), 1);
        assertEquals(BleScanState.STATE_IDLE, BleManager.getInstance().getScanSate());
    }

    @Test
    public void saysSoWhenNoControllerIsNear() {
        ControllerListActivity activity = Screens.open(ControllerListActivity.class, null);
        // Eleven seconds lets the screen's scan run out without any advertisement.
        AppHost.pass(Duration.ofSeconds(11));
        assertEquals("暂无设备", Screens.toast());
        assertTrue(activity.data.isEmpty());
    }
}
