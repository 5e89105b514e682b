/*
 * Turns the repair detail screen into the entry point for a review. The action button is always
 * shown and enabled, labelled by flag, and pressing it opens TypeReviewActivity with the order id,
 * flag, level and maintenance type. A successful review posts a refresh event and closes this
 * screen as well.
 */
package com.melvidex.everyenjoy.tenement.activity.review;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.repair.NewRepairsDetailActivity;
import com.melvidex.everyenjoy.tenement.fragment.TenementFragment;
import com.melvidex.everyenjoy.tenement.model.WorkOrderBean;

import de.greenrobot.event.EventBus;

/**
 *  审阅详情
 */

public class TypeReviewDetailActivity extends NewRepairsDetailActivity {

    private int flag;
    private int level;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        flag = extras.getInt("flag");
        level = extras.getInt("level");
    }

    @Override
    protected void setRepairLife(WorkOrderBean workOrderBean) {
        super.setRepairLife(workOrderBean);
        btnMake.setVisibility(View.VISIBLE);
        // flag 0 offers a new review; any other value opens the existing one read-only.
        btnMake.setText(flag == 0 ? "审阅" : "查看");
        btnMake.setEnabled(true);
        btnMake.setBackgroundResource(R.drawable.bg_btn_login);
    }

    @Override
    public void onNext() {
        Bundle bundle = new Bundle();
        bundle.putString("repairId", String.valueOf(repairId));
        bundle.putInt("flag", flag);
        bundle.putInt("level", level);
        bundle.putString("maintainType", repairDetail.getMaintainType1().getName());
        bundle.putInt("maintainTypeId", repairDetail.getMaintainType1().getId());
        // 178 ties this launch to the result check in onActivityResult.
        readyGoForResult(TypeReviewActivity.class, 178, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed submit returns RESULT_OK; backing out leaves this screen open.
        if (requestCode == 178 && resultCode == RESULT_OK) {
            EventBus.getDefault().post(new EventCenter(TenementFragment.CODE_REFRESH));
            finish();
        }
    }
}
