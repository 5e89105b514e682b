/*
 * Lists the work orders of one device. The device id taken from the launch extras is the only
 * request parameter, and it is sent to the device work-order endpoint.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 设备工单列表
 */
public class RepairsOfDeviceActivity extends RepairsBaseActivity {

    public static final String KEY_DEVICE_ID = "key.repairs.device.id";

    private String deviceId;

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected Map<String, String> getParams_2() {
        // A new map rather than the base parameters, so deviceId is the only key sent; it is null
        // if the extra was missing.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("deviceId", deviceId);
        return params;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        deviceId = extras.getString(KEY_DEVICE_ID);
    }

    @Override
    protected String getTitleLabel() {
        return "设备工单";
    }

    @Override
    protected String getUrl() {
        return "https://api.example/aapi/maintainsByDevice";
    }
}
