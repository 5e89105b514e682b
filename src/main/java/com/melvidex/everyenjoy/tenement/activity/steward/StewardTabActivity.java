/*
 * Sets up the shared main tab screen for one steward service. The index extra selects the title
 * and, through ServiceUtil, a repair type position that chooses the pager adapter's content, the
 * create button's type ids and per-type UI. The screen shows three fixed tabs and an add button on
 * the right that opens RepairsCreateActivity.
 */
package com.melvidex.everyenjoy.tenement.activity.steward;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.tenement.AppConstant;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.RepairsCreateActivity;
import com.melvidex.everyenjoy.tenement.activity.TenementMainActivity;
import com.melvidex.everyenjoy.tenement.adapter.TenementMainPagerAdapter;
import com.melvidex.everyenjoy.tenement.util.ServiceUtil;

public class StewardTabActivity extends TenementMainActivity {

    /**
     * Stays -2 until getBundleExtras maps the index. Being negative, -2 fails the range checks in
     * onRightClick, so both type ids are sent as empty strings.
     */
    private int repairTypesPosition = -2;

    protected int index;

    @Override
    protected void initTitle() {
        Log.e("11111111111111", "22222222222222222222222" );
        PreferenceUtil.write("zlj_person_type", "管家");
        mTitles = new String[]{"待确认", "处理中", "已完成",};
        // If index is beyond serviceNameResIds, the generic repairs label is used as the title.
        setTitle(getString(index < AppConstant.serviceNameResIds.length ? AppConstant.serviceNameResIds[index] : R.string
                .label_service_repairs));
        setMidImg(R.drawable.icon_q_r);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        index = extras.getInt("index");
        repairTypesPosition = ServiceUtil.getRepairTypesPosition(index);
    }

    @Override
    protected void initTabLayout() {
        // With three tabs, an offscreen limit of 3 keeps every tab's page alive; it is set before
        // the base tab setup runs.
        repairsPager.setOffscreenPageLimit(3);
        super.initTabLayout();
    }

    @Override
    protected void initPagerAdapter() {
        pagerAdapter = new TenementMainPagerAdapter(getSupportFragmentManager(), mTitles, repairTypesPosition);
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        setRightImg(R.drawable.add);
        // Type position 4 shows an informational dialog on open, and position 5 hides the menu
        // layout.
        if (4 == repairTypesPosition) {
            new AlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage("此模块为二手房源租售模块，在此可进行房源收集上传及查看操作，具体房源信息可在报事内容中描述")
                    .show();
        }
        if (5 == repairTypesPosition) {
            layoutMenu.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        Bundle bundle = new Bundle();
        // Each type id is read from its array at repairTypesPosition, or falls back to an empty
        // string when the position is outside that array.
        bundle.putString("maintainTypeId1", repairTypesPosition >= 0 && repairTypesPosition < AppConstant
                .repairTypes1.length ? AppConstant.repairTypes1[repairTypesPosition] : "");
        bundle.putString("maintainTypeId2", repairTypesPosition >= 0 && repairTypesPosition < AppConstant
                .repairTypes2.length ? AppConstant.repairTypes2[repairTypesPosition] : "");
        readyGo(RepairsCreateActivity.class, bundle);
    }

}
