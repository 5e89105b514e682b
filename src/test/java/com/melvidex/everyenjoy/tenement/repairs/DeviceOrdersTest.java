package com.melvidex.everyenjoy.tenement.repairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.repair.DeviceDetailActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.DeviceDetailOfCodeActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.RepairsOfDeviceActivity;
import com.melvidex.everyenjoy.tenement.model.RepairList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A device's work orders (RepairsOfDeviceActivity), opened from the scanned device's detail. */
@RunWith(RobolectricTestRunner.class)
public class DeviceOrdersTest {

    @Before
    public void signIn() {
        Staff.signIn("zhangwei");
    }

    @Test
    public void theDeviceDetailListsTheDevicesOrders() {
        int id = Staff.newOrder("设备报修：水泵异响", "1001");
        Staff.order(id).addProperty("deviceId", 7701);
        Activity device = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), DeviceDetailOfCodeActivity.class)
                .putExtra(DeviceDetailActivity.KEY_DEVICE_ID, 7701));
        Staff.tap(device.findViewById(R.id.new_toolbar_right_layout));
        assertTrue(device.isFinishing());
        Activity orders = AppHost.next(device);
        assertTrue(String.valueOf(orders), orders instanceof RepairsOfDeviceActivity);
        java.util.List<RepairList.ListBean> rows = ((RepairsOfDeviceActivity) orders).data;
        assertEquals(1, rows.size());
        assertEquals(id, rows.get(0).getId());
    }
}
