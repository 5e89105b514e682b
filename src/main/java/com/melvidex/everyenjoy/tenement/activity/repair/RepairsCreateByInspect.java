/*
 * Adapts the work-order creation screen for launches from an inspection page. The isInspect value
 * from the launch extras makes building, unit and room optional, sets whether toOtherLayout shows
 * and what hint otherName gets, and is added to the request parameters. When the value is "3", an
 * assignee must be chosen before submitting.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.os.Bundle;
import android.view.View;

import java.util.List;
import java.util.Map;

/**
 * 巡检页发起工单
 */
public class RepairsCreateByInspect extends RepairsCreateByActivity {

    public static final String KEY_IS_INSPECT = "isInspect";

    private String isInspect;

    @Override
    protected void initViewAndData() {
        super.initViewAndData();
        tvBuildingNumber.setHint("(选填)");
        tvElementNumber.setHint("(选填)");
        tvRoomNumber.setHint("(选填)");

        // If the extra was absent, isInspect is null, so the layout stays visible and otherName
        // keeps the optional hint.
        toOtherLayout.setVisibility("1".equals(isInspect) ? View.GONE : View.VISIBLE);
        otherName.setHint("3".equals(isInspect) ? "" : "(选填)");
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        isInspect = extras.getString(KEY_IS_INSPECT);
    }

    @Override
    protected Map<String, String> getParams(List<String> urls) {
        Map<String, String> params = super.getParams(urls);
        params.put(KEY_IS_INSPECT, isInspect);
        return params;
    }

    @Override
    protected boolean checkConditions() {
        // workerId still at -1 blocks mode "3"; the base checks run only once this passes.
        if ("3".equals(isInspect) && workerId == -1) {
            showToastCenter("请选择指派人");
            return false;
        } else {
            return super.checkConditions();
        }
    }
}
