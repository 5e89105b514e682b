/*
 * Offline work-order detail screen. pullData starts a read of the local RepairStorage with this
 * activity as listener, and onReadComplete fills the sections from the stored beans, adds an
 * upload button and applies the rules that hide or disable the make button. The header, menu,
 * sign-in screen and work-order screen are replaced with offline variants, and the menu gains an
 * item that wipes the order's local data. Event 60010 from the offline list screens rereads
 * standards, devices and point status, and 60011 marks the order complete.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.OfflineWorkOrderActivity;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.holder.repair.OfflineRepairDetailHeader;
import com.melvidex.everyenjoy.tenement.holder.repair.RepairDetailHeader;
import com.melvidex.everyenjoy.tenement.model.WorkOrderBean;
import com.melvidex.everyenjoy.tenement.model.device.DeviceListResult;
import com.melvidex.everyenjoy.tenement.model.repairs.FollowHistoryResult;
import com.melvidex.everyenjoy.tenement.model.repairs.RepairDetail;
import com.melvidex.everyenjoy.tenement.model.repairs.RoutePointStatusResult;
import com.melvidex.everyenjoy.tenement.model.standard.StandardsResult;
import com.melvidex.everyenjoy.tenement.util.storage.DataStorageUtil;
import com.melvidex.everyenjoy.tenement.util.storage.StorageBase;
import com.melvidex.everyenjoy.tenement.util.storage.repair.cache.RepairStorage;
import com.melvidex.everyenjoy.tenement.util.storage.repair.request.SignInOfflineRequest;
import com.melvidex.everyenjoy.tenement.util.storage.repair.upload.RepairUpload;
import com.melvidex.everyenjoy.tenement.widget.MenuPopWindow;
import com.melvidex.everyenjoy.tenement.widget.OfflineMenuPopWindow;

import de.greenrobot.event.EventBus;

import java.util.List;

public class OfflineRepairDetailActivity extends NewRepairsDetailActivity implements StorageBase.ReadListener {

    private RepairStorage repairStorage;
    private boolean isComplete;
    private int standardState;

    @Override
    protected void initViewAndData() {
        // Created before the inherited setup runs; pullData, onReadComplete and the event handler
        // all read from it.
        repairStorage = new RepairStorage(this, repairId);
        super.initViewAndData();
        if (findViewById(R.id.check_layout) != null)
            findViewById(R.id.check_layout).setVisibility(View.GONE);
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        // A missing extra counts as complete, which leaves the make button disabled and labelled
        // done.
        isComplete = bundle.getBoolean("isComplete", true);
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        content.setRefreshEnable(false);
    }

    @Override
    protected void pullData() {
        content.setRefreshEnable(false);
        // Results arrive through onReadComplete, the ReadListener callback.
        repairStorage.readSelfBeans(this);
        getBinding().tvMarquee.setVisibility(View.GONE);
    }

    @Override
    protected RepairDetailHeader createHeader() {
        return new OfflineRepairDetailHeader(this, R.layout.header_new_repair_detail, content.getRecyclerView(), repairDetail.getUsername(), repairDetail.getMobile(), personType, repairId);
    }

    @Override
    protected MenuPopWindow initMenu(boolean completeAble) {
        return new OfflineMenuPopWindow(this, getMenuClickListener(), repairDetail.getState(), completeAble, repairDetail.getMaintainType1().getId(), true, repairDetail.getProperty());
    }

    @Override
    protected void onMenuClick(String value) {
        // This menu item asks before wiping the order's local data; every other item goes to the
        // inherited handler.
        if (getString(R.string.menu_label_offline_1).equals(value)) {
            new AlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage("是否清除当前工单的本地数据？")
                    .setPositiveButton("清除", (dialog, which) -> {
                        clearCacheData();
                        dialog.dismiss();
                    })
                    .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                    .show();
        } else {
            super.onMenuClick(value);
        }
    }

    @Override
    protected Class<? extends NewBaseActivity> getSignInActivity() {
        return OfflineRepairSignInActivity.class;
    }

    @Override
    public void onReadComplete() {
        // All venues are marked complete up front, and repairDetail is replaced by the stored copy
        // before any section is drawn from it.
        allVenueComplete = true;
        repairDetail = repairStorage.getBean(RepairDetail.class);
        setRepairData();
        setRepairLife(repairStorage.getBean(WorkOrderBean.class));
        StandardsResult standardsResult = repairStorage.getBean(StandardsResult.class);
        standardState = standardsResult.getErrCode();
        setStandardsData(standardsResult);
        setDevicesData(repairStorage.getBean(DeviceListResult.class));
        setFollowsData(repairStorage.getBean(FollowHistoryResult.class));
        // Follow history, prolong, feedback and sign-in records share one bean type and are told
        // apart by the key passed with it; the keyless read is the follow history.
        setProlongData(repairStorage.getBean(FollowHistoryResult.class, "Prolong"));
        setPointStatusData(repairStorage.getBean(RoutePointStatusResult.class));
        setFeedbackData(repairStorage.getBean(FollowHistoryResult.class, "Feedback"));
        setSignInData(repairStorage.getBean(FollowHistoryResult.class, "SignIn"));
        adapter.notifyDataSetChanged();

        Button upload = findViewById(R.id.btnUpload);
        // The inherited upload button is relabelled and shown only once stored data has been read.
        upload.setText("上传数据");
        upload.setBackgroundResource(R.drawable.bg_btn_register);
        upload.setVisibility(View.VISIBLE);
        upload.setOnClickListener(new ClickProxy(v -> uploadData()));

        // The make button is hidden for orders whose third-level type id is 41 when the header has
        // devices, and whenever the stored standards carry error code -999; the same checks are
        // repeated after each event.
        if (repairDetail.getMaintainType3() != null && repairDetail.getMaintainType3().getId() == 41 && header.isHasDevices()) {
            btnMake.setVisibility(View.GONE);
        }
        if (standardState == -999) {
            btnMake.setVisibility(View.GONE);
        }

        setSubmitState();

        showOfflineTip();
    }

    private void showOfflineTip() {
        new AlertDialog.Builder(this)
                .setMessage("离线无法使用语音录入，请手动录入文字信息")
                .setPositiveButton("确定", (dialog, which) -> dialog.dismiss())
                .show();
    }

    private void setSubmitState() {
        // Enabled only while incomplete; the label changes only on completion and is never set
        // back.
        btnMake.setEnabled(!isComplete);
        if (isComplete) {
            btnMake.setText("已完成");
        }
    }

    @Override
    protected void onEventComing(EventCenter center) {
        super.onEventComing(center);
        // Rereads through getNewBean, the same call the list screens load with, to show what they
        // saved before posting 60010.
        if (center.getEventCode() == 60010) {
            setStandardsData(repairStorage.getNewBean(StandardsResult.class));
            setDevicesData(repairStorage.getNewBean(DeviceListResult.class));
            setPointStatusData(repairStorage.getNewBean(RoutePointStatusResult.class));
            adapter.notifyDataSetChanged();
        }
        if (center.getEventCode() == 60011) {
            isComplete = true;
            setSubmitState();
        }

        // These checks run for every event, not just 60010 and 60011, and need repairDetail
        // already loaded by onReadComplete.
        if (repairDetail.getMaintainType3() != null && repairDetail.getMaintainType3().getId() == 41 && header.isHasDevices()) {
            btnMake.setVisibility(View.GONE);
        }
        if (standardState == -999) {
            btnMake.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNext() {
        // Type-41 orders with devices cannot advance offline; the user is told to go online
        // instead.
        if (repairDetail.getMaintainType3() != null && repairDetail.getMaintainType3().getId() == 41 && header.isHasDevices()) {
            showToastCenter("故障记录类型工单请联网操作");
        } else {
            super.onNext();
        }
    }

    @Override
    protected boolean checkSignInComplete() {
        // Sign-in also counts as done when a locally saved offline sign-in file exists for this
        // order, matched by its file-name prefix.
        return super.checkSignInComplete() || checkExists();
    }

    private boolean checkExists() {
        SignInOfflineRequest signInOfflineRequest = new SignInOfflineRequest(this, String.valueOf(repairId));
        List<String> list = DataStorageUtil.readFileNameByNameLike(signInOfflineRequest.createFileNameHead(), this);
        return list != null && list.size() > 0;
    }

    private void clearCacheData() {
        // Deletion runs on a worker thread; the UI thread then posts 6000, reports completion and
        // closes the screen.
        new Thread() {
            @Override
            public void run() {
                super.run();
                repairStorage.deleteOldData();
                runOnUiThread(() -> {
                    EventBus.getDefault().post(new EventCenter(6000));
                    showToastCenter("清除完成");
                    finish();
                });
            }
        }.start();
    }

    private void uploadData() {
        // Upload needs network, returns silently when no cached request exists, and asks for
        // confirmation only when the order state is 2; any other state, e.g. 3, does nothing.
        if (!checkNet()) {
            showToastCenter("暂无网络，请联网提交数据");
            return;
        }
        if (!RepairUpload.cacheRequestExists(this, repairId)) {
            return;
        }
        if (repairDetail.getState() == 2) {
            new AlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage("离线工单上传后，本地数据将上传到服务器，并清除本地数据，是否现在上传？")
                    .setPositiveButton("上传", (dialog, which) -> {
                        RepairUpload.onRepairUpload(OfflineRepairDetailActivity.this, repairId);
                        dialog.dismiss();
                    })
                    .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                    .show();
        }
    }

    @Override
    protected Class<?> getWorkOrderClass() {
        return OfflineWorkOrderActivity.class;
    }
}
