/*
 * Repair order detail screen whose action button becomes the entry to the monthly check. flag from
 * the extras chooses between doing the check (0) and viewing its result. It is forwarded to
 * MonthRepairActivity together with the repair id and the first maintain type. When that screen
 * returns RESULT_OK for request code 178, a refresh event is posted on the default EventBus and
 * this screen closes.
 */
package com.melvidex.everyenjoy.tenement.activity.repair.month;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.repair.NewRepairsDetailActivity;
import com.melvidex.everyenjoy.tenement.fragment.TenementFragment;
import com.melvidex.everyenjoy.tenement.model.WorkOrderBean;

import de.greenrobot.event.EventBus;

public class MonthRepairDetailActivity extends NewRepairsDetailActivity {

    private int flag;

    @Override
    protected void getBundleExtras(final Bundle bundle) {
        super.getBundleExtras(bundle);
        flag = bundle.getInt("flag");
    }

    @Override
    protected void setRepairLife(final WorkOrderBean workOrderBean) {
        super.setRepairLife(workOrderBean);
        // Runs after the base setup, so the button ends up visible and enabled whatever state the
        // base gave it.
        btnMake.setVisibility(View.VISIBLE);
        btnMake.setText(flag == 0 ? "月检" : "月检结果");
        btnMake.setEnabled(true);
        btnMake.setBackgroundResource(R.drawable.bg_btn_login);
    }

    @Override
    public void onNext() {
        final Bundle bundle = new Bundle();
        bundle.putString("repairId", String.valueOf(repairId));
        bundle.putInt("flag", flag);
        bundle.putInt("maintainTypeId", repairDetail.getMaintainType1().getId());
        bundle.putString("maintainType", repairDetail.getMaintainType1().getName());
        // Request code 178 must match the check in onActivityResult.
        readyGoForResult(MonthRepairActivity.class, 178, bundle);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 178 && resultCode == RESULT_OK) {
            // Subscribers to CODE_REFRESH, such as the monthly check list, reload their visible
            // page.
            EventBus.getDefault().post(new EventCenter<>(TenementFragment.CODE_REFRESH));
            finish();
        }
    }
}
