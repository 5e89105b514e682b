/*
 * Limits the repair detail header for offline use: clicks on any view other than route, device
 * check list, standards or phone show a toast and stop. The three offline screens get a Bundle
 * built from repairId and repairDetail, which are inherited from RepairDetailHeader, and are
 * opened through the hosting NewBaseActivity. The phone view goes to the parent's onClick. The
 * context must therefore be a NewBaseActivity, and repairDetail must be loaded with a garden
 * before these views are clicked.
 */
package com.melvidex.everyenjoy.tenement.holder.repair;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.OfflineCheckRouteActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.OfflineDevicesActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.standard.OfflineStandardsActivity;

/**
 * @ClassName: OfflineRepairDetailHeader
 * @Description: 离线详情头部界面
 */

public class OfflineRepairDetailHeader extends RepairDetailHeader {
    public OfflineRepairDetailHeader(Context context, int layoutId, ViewGroup viewGroup, String userName, String mobile, int userType, int repairId) {
        // The parent's extra boolean argument is fixed to false for every offline header.
        super(context, layoutId, viewGroup, userName, mobile, userType, repairId, false);

    }

    @Override
    public void onClick(View v) {
        // 离线时只能点击路线、点检单、经营标准和电话,其余提示不可离线操作
        if (v.getId() != R.id.activity_re_repairs_detail_route &&
                v.getId() != R.id.activity_re_repairs_detail_device_check_list &&
                v.getId() != R.id.layoutRepairDetailStandard &&
                v.getId() != R.id.tvMobile) {

            // Returning here keeps the switch below from running for blocked views.
            ToastUtils.showToastGravityCenter("此功能不可离线操作");
            return;
        }

        Bundle bundle;
        // Only three cases are handled here. tvMobile passes the guard and reaches default, the
        // parent's handler.
        switch (v.getId()) {
            case R.id.activity_re_repairs_detail_device_check_list: // 设备点检单
                bundle = new Bundle();
                bundle.putString("repairId", repairId + "");
                // mine is true only for state 2 with property 1 or 2.
                bundle.putBoolean("mine", repairDetail.getState() == 2 && (repairDetail.getProperty() == 1 || repairDetail.getProperty() == 2));
                // Type ids are added only for levels that exist, so the receiving screen must
                // handle missing keys.
                if (repairDetail.getMaintainType1() != null) {
                    bundle.putString("maintainTypeId1", repairDetail.getMaintainType1().getId() + "");
                }
                if (repairDetail.getMaintainType2() != null) {
                    bundle.putString("maintainTypeId2", repairDetail.getMaintainType2().getId() + "");
                }

                if (repairDetail.getMaintainType3() != null) {
                    bundle.putString("maintainTypeId3", repairDetail.getMaintainType3().getId() + "");
                }

                // maintainType and maintainTypeId repeat level 1's name and id under separate
                // keys.
                if (repairDetail.getMaintainType1() != null) {
                    bundle.putString("maintainType", repairDetail.getMaintainType1().getName());
                    bundle.putInt("maintainTypeId", repairDetail.getMaintainType1().getId());
                }
                bundle.putInt("gardenId", repairDetail.getGarden().getId());
                bundle.putString("gardenName", repairDetail.getGarden().getName());
                ((NewBaseActivity) context).readyGo(OfflineDevicesActivity.class, bundle);
                break;
            case R.id.activity_re_repairs_detail_route:  // 查看路线
                bundle = new Bundle();
                // The route screen gets the same keys as the device list, except mine.
                bundle.putString("repairId", repairId + "");
                if (repairDetail.getMaintainType1() != null) {
                    bundle.putString("maintainTypeId1", repairDetail.getMaintainType1().getId() + "");
                }
                if (repairDetail.getMaintainType2() != null) {
                    bundle.putString("maintainTypeId2", repairDetail.getMaintainType2().getId() + "");
                }

                if (repairDetail.getMaintainType3() != null) {
                    bundle.putString("maintainTypeId3", repairDetail.getMaintainType3().getId() + "");
                }

                if (repairDetail.getMaintainType1() != null) {
                    bundle.putString("maintainType", repairDetail.getMaintainType1().getName());
                    bundle.putInt("maintainTypeId", repairDetail.getMaintainType1().getId());
                }
                bundle.putInt("gardenId", repairDetail.getGarden().getId());
                bundle.putString("gardenName", repairDetail.getGarden().getName());
                ((NewBaseActivity) context).readyGo(OfflineCheckRouteActivity.class, bundle);
                break;
            case R.id.layoutRepairDetailStandard:    // 经营标准
                bundle = new Bundle();
                // The standards screen takes the repair id under "id" instead of "repairId".
                bundle.putString("id", repairId + "");
                bundle.putBoolean("mine", repairDetail.getState() == 2 && (repairDetail.getProperty() == 1 || repairDetail.getProperty() == 2));
                if (repairDetail.getMaintainType1() != null) {
                    bundle.putString("maintainTypeId1", repairDetail.getMaintainType1().getId() + "");
                }
                if (repairDetail.getMaintainType2() != null) {
                    bundle.putString("maintainTypeId2", repairDetail.getMaintainType2().getId() + "");
                }

                if (repairDetail.getMaintainType3() != null) {
                    bundle.putString("maintainTypeId3", repairDetail.getMaintainType3().getId() + "");
                }
                bundle.putInt("gardenId", repairDetail.getGarden().getId());
                bundle.putString("gardenName", repairDetail.getGarden().getName());
                if (repairDetail.getMaintainType1() != null) {
                    bundle.putString("maintainType", repairDetail.getMaintainType1().getName());
                    bundle.putInt("maintainTypeId", repairDetail.getMaintainType1().getId());
                }
                ((NewBaseActivity) context).readyGo(OfflineStandardsActivity.class, bundle);
                break;
            default:
                // Reached only for tvMobile, since the guard above already rejected every other
                // view.
                super.onClick(v);
                break;
        }
    }
}
