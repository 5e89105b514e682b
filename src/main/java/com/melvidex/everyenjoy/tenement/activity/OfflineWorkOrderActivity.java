/*
 * Finishes a work order offline by reusing the appoint screen and storing the result locally
 * instead of uploading it. The file area and record button are hidden, compressImg hands the
 * original photo paths to a WorkOrderOfflineRequest without compressing them, and
 * updateNewRepairState fills in the form fields, saves the request, broadcasts that the order is
 * finished and closes the screen.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.view.View;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.util.SystemClockUtil;
import com.melvidex.everyenjoy.tenement.util.storage.repair.request.WorkOrderOfflineRequest;

import de.greenrobot.event.EventBus;

import java.util.List;

public class OfflineWorkOrderActivity extends WorkOrderAppointActivity {
    WorkOrderOfflineRequest request;

    @Override
    protected void initViewAndData() {
        super.initViewAndData();
        findViewById(R.id.ac_work_order_appoint_file_layout).setVisibility(View.INVISIBLE);
        // Created after the superclass setup, since it needs the repairId that setup makes
        // available.
        request = new WorkOrderOfflineRequest(this, String.valueOf(repairId));
        recordButton.setVisibility(View.GONE);
    }

    @Override
    protected void compressImg() {
        request.addAllPath(fromPaths);
        // The pathList argument is not used here, so null is passed; the photos already sit in the
        // request.
        updateNewRepairState(null);
    }

    @Override
    protected void updateNewRepairState(List<String> pathList) {
        request.addParams("id", String.valueOf(repairId));
        request.addParams("staffid", String.valueOf(PreferenceUtil.readInt("userId")));
        request.addParams("source", "3");
        request.addParams("type", "3");
        request.addParams("content", editText.getText().toString());
        request.addParams("difficulty", String.valueOf(selectLevel));
        // The completion time is the device clock when the form is saved.
        request.addParams("completeTime", String.valueOf(System.currentTimeMillis()));

        // Writes the request to local storage; nothing is sent to the server here.
        request.saveBean();
        runOnUiThread(() -> {
            dismissLoadingDialog();
            // 广播工单完成事件
            EventBus.getDefault().post(new EventCenter<>(60011, String.valueOf(repairId)));
            // Marks this order finished locally in SystemClockUtil before the screen closes.
            SystemClockUtil.saveFinish(repairId);
            finish();
        });
    }
}
