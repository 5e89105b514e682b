/*
 * Offline device inspection: instead of uploading, the result is written into a
 * DeviceOfflineRequest saved locally for the work order. A one-off location is posted, and event
 * 6011 carries the result to the device list before the screen closes.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.StringUtils;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.tenement.util.BDLocationUtil;
import com.melvidex.everyenjoy.tenement.util.storage.repair.request.DeviceOfflineRequest;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 功能描述：设备巡检(线下) Activity
 */

public class OfflineDeviceCheckActivity extends DeviceCheckActivity {


    DeviceOfflineRequest request;

    @Override
    protected void initViewAndData() {
        super.initViewAndData();
        request = new DeviceOfflineRequest(this, repairId);
    }

    @Override
    protected void compressImg() {
        // Images are not compressed; the original paths go into the request and onSubmit is called
        // with null, since it never reads its argument.
        request.addAllPath(fromPaths);
        onSubmit(null);
    }

    @Override
    protected void onSubmit(List<String> paths) {
        request.addParams("id", deviceId);
        request.addParams("state", String.valueOf(state));
        if (!StringUtils.isEmpty(prolongReason.getText().toString()))
            request.addParams("info", prolongReason.getText().toString());
        request.addParams("completeTime", String.valueOf(System.currentTimeMillis()));
        // Meter reading and override are recorded only for devices whose type mentions an
        // electricity (电表) or water (水表) meter.
        if (!StringUtils.isEmpty(deviceType) && (deviceType.contains("电表") || deviceType.contains("水表"))) {
            request.addParams("meterRead", getBinding().activityDeviceCheckMeterReadEdt.getText().toString());
            request.addParams("override", override);
        }
        request.saveBean();
        runOnUiThread(() -> {
            dismissLoadingDialog();
            BDLocationUtil.getInstance().context(OfflineDeviceCheckActivity.this)
                    .postLocationOnce(Integer.valueOf(repairId)
                            , "《设备巡检》" + deviceId + "-" + deviceType + "-" + (state == 1 ? "完成" : "异常")
                            , false);
            // Fields are joined with ",,," as id, state, image paths as JSON, info and meter
            // reading; OfflineDevicesActivity splits them back in that order.
            EventBus.getDefault().post(new EventCenter(6011, deviceId + ",,," + state + ",,," + GsonUtils.gsonString(fromPaths) + ",,," + prolongReason.getText().toString() + ",,," + getBinding().activityDeviceCheckMeterReadEdt.getText().toString()));
            finish();
        });
    }
}
