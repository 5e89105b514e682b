/*
 * Reuses the work-order detail screen in view-only form: after the base fills in the order data it
 * disables the header and hides the action menu and the life-cycle button, and it links to the
 * energy detail when the order carries a pneId.
 */
package com.melvidex.everyenjoy.tenement.activity.energy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.melvidex.everyenjoy.tenement.activity.repair.NewRepairsDetailActivity;
import com.melvidex.everyenjoy.tenement.model.WorkOrderBean;

/**
 * 工单正负能量页面
 */

public class RepairEnergyActivity extends NewRepairsDetailActivity {
    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
    }

    @Override
    protected void initViewAndData() {
        super.initViewAndData();
    }

    /**
     * The base rendering runs first; the lines below then adjust what it produced.
     */
    @Override
    protected void setRepairData() {
        super.setRepairData();
        header.setClickAble(false);
        layoutMenu.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(repairDetail.getPneId())) {
            setRightText("详情");
        }
    }

    @Override
    protected void setRepairLife(WorkOrderBean workOrder) {
        super.setRepairLife(workOrder);
        // Hidden after the base call has rendered this order's life-cycle data.
        btnMake.setVisibility(View.GONE);
    }

    /**
     * Same guard as setRepairData; super is not called, and getPneId must parse as an integer or
     * Integer.parseInt throws NumberFormatException.
     */
    @Override
    protected void onRightClick() {
        if (!TextUtils.isEmpty(repairDetail.getPneId())) {
            Bundle bundle = new Bundle();
            bundle.putInt("energyId", Integer.parseInt(repairDetail.getPneId()));
            readyGo(EnergyDetailActivity.class, bundle);
        }
    }
}
