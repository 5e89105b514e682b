/*
 * Tests the device-related repair screens under Robolectric against the app's server store, with a
 * seed staff account signed in. The first test ties a new order to a device id and checks that the
 * device detail reached by code forwards to that device's order list. The second seeds a
 * patrolMaintainDevices check for an order and starts a report from the order's device list. It
 * then checks that the stored report links to both the order and the device; a finally block
 * removes the seeded row afterwards. A private helper searches the view tree for a visible view
 * with a given id.
 */
package com.melvidex.everyenjoy.tenement.repairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.melvidex.everyenjoy.stub.Json;

import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.repair.DeviceDetailActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.DeviceDetailOfCodeActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.DevicesActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.RepairsCreateByActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.RepairsOfDeviceActivity;
import com.melvidex.everyenjoy.tenement.model.RepairList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A device's work orders (RepairsOfDeviceActivity), opened from the scanned device's detail; a report for a device found with a problem. */
@RunWith(RobolectricTestRunner.class)
public class DeviceOrdersTest {

    @Before
    public void signIn() {
        Staff.signIn("zhangwei");
    }

    @Test
    public void theDeviceDetailListsTheDevicesOrders() {
        int id = Staff.newOrder("设备报修：水泵异响", "1001");
        // Giving the order deviceId 7701 is what places it in that device's order list.
        Staff.order(id).addProperty("deviceId", 7701);
        Activity device = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), DeviceDetailOfCodeActivity.class)
                .putExtra(DeviceDetailActivity.KEY_DEVICE_ID, 7701));
        // The toolbar's right button leaves the detail screen for the device's order list.
        Staff.tap(device.findViewById(R.id.new_toolbar_right_layout));
        assertTrue(device.isFinishing());
        Activity orders = AppHost.next(device);
        assertTrue(String.valueOf(orders), orders instanceof RepairsOfDeviceActivity);
        // Reads the list's data field directly; exactly one row is expected, so the seed data must
        // hold no other order for device 7701.
        java.util.List<RepairList.ListBean> rows = ((RepairsOfDeviceActivity) orders).data;
        assertEquals(1, rows.size());
        assertEquals(id, rows.get(0).getId());
    }

    /** From an order's devices, a device checked with a problem is reported: the check's remark and the device go in, under the order. */
    @Test
    public void aProblemDeviceIsReportedUnderItsOrder() {
        int id = Staff.newOrder("设备巡检：水泵房", "1001");
        JsonObject check = new JsonObject();
        check.addProperty("maintainId", id);
        check.addProperty("device", 7702);
        check.addProperty("deviceName", "3号水泵");
        check.addProperty("deviceType", "水泵");
        check.addProperty("state", 2);
        // The check's info text is what the report form later prefills as its content.
        check.addProperty("info", "水泵轴承异响");
        // The insert returns the stored row, and its id is kept so the finally block can delete
        // it.
        int record = Json.i(AppHost.server().store.insert("patrolMaintainDevices", check), "id");
        try {
            Activity devices = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), DevicesActivity.class)
                    .putExtra("repairId", String.valueOf(id)).putExtra("mine", true).putExtra("gardenId", 1).putExtra("gardenName", "翠湖花园"));
            // Taps the first visible create button; any hidden view with the same id is skipped.
            Staff.tap(shown(devices.getWindow().getDecorView(), R.id.item_device_create));
            Activity report = AppHost.next(devices);
            assertTrue(String.valueOf(report), report instanceof RepairsCreateByActivity);
            // Accepts the dialog that comes up with the report form before its content is read.
            Staff.press(DialogInterface.BUTTON_POSITIVE);
            assertEquals("水泵轴承异响", ((android.widget.EditText) report.findViewById(R.id.etContent)).getText().toString());
            // No garden is picked, because the devices screen was opened with the garden's id and
            // name.
            CreateRepairTest.pickFirst(report, R.id.tvBuildingNumber_layout, R.id.listView);
            CreateRepairTest.pickFirst(report, R.id.tvElementNumber_layout, R.id.listView);
            CreateRepairTest.pickRoom(report);
            CreateRepairTest.pickType(report);
            Staff.tap(report.findViewById(R.id.new_toolbar_right_layout));
            JsonObject made = AppHost.server().store.first("maintains", m -> "水泵轴承异响".equals(Json.str(m, "content")));
            assertNotNull(Staff.toast(), made);
            // The report is stored under the order through parentId.
            assertEquals(id, Json.i(made, "parentId"));
            // The first entry of its device array is the checked device, 7702.
            assertEquals(7702, Json.i(made.getAsJsonArray("device").get(0).getAsJsonObject(), "id"));
        } finally {
            // Removes the seeded check even when an assertion above fails, so later tests do not
            // see it.
            AppHost.server().store.delete("patrolMaintainDevices", record);
        }
    }

    /** The visible view with this id. */
    private static View shown(View v, int id) {
        // Stops at a view that is not VISIBLE, which skips its whole subtree; such a view never
        // matches even if its id does.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        // Searches depth-first in child order and returns the first match; for a view that is not
        // a ViewGroup the loop never runs.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), id);
            if (found != null) return found;
        }
        // Returns null when no visible view in this subtree has the id.
        return null;
    }
}
