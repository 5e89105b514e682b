/*
 * Adds a header action to the device detail screen that opens the repair orders for the shown
 * device, passing the inherited id as a string.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.content.Intent;
import android.os.Bundle;

public class DeviceDetailOfCodeActivity extends DeviceDetailActivity {

    @Override
    protected void initViewAndData() {
        super.initViewAndData();

         setRightText("设备工单");
    }

    @Override
    protected void onRightClick() {

        //跳转到设备工单
        Bundle bundle = new Bundle();
        bundle.putString("key.repairs.device.id", String.valueOf(id));
        Intent intent = new Intent(this, RepairsOfDeviceActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        // Closing the detail screen here means Back from the repair orders skips it.
        finish();
    }
}
