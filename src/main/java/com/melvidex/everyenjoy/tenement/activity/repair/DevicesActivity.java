/*
 * Shows the devices attached to one repair order and drives their inspection by QR scan.
 * Pull-to-refresh calls requestData, which fills the shared data list behind the adapter; it
 * decides whether the scan button shows and whether the order counts as complete. For each meter
 * device it then fires requestDeviceLastData to patch in the latest reading. A scan result is
 * matched against data by device number, and a matching pending device opens the check screen. A
 * successful check reloads the list and posts an event.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.acp.Acp;
import com.acp.AcpListener;
import com.acp.AcpOptions;
import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.StringUtils;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityDevicesBinding;
import com.melvidex.everyenjoy.tenement.holder.device.DeviceViewListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.device.DeviceDetailModel;
import com.melvidex.everyenjoy.tenement.model.device.DeviceListResult;
import com.melvidex.everyenjoy.tenement.model.device.DeviceModel;
import com.melvidex.everyenjoy.tenement.model.device.MaintainDeviceLastResult;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;
import com.uuzuche.lib_zxing.activity.NewCaptureActivity;

import de.greenrobot.event.EventBus;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class DevicesActivity extends NewBaseActivity<ActivityDevicesBinding> implements SwipeRecyclerView.OnLoadListener, View.OnClickListener {


    /**
     * Numeric repair order id parsed from the "repairId" extra; it is sent as maintainId when
     * loading and passed on to the screens opened from here.
     */
    protected int repairId;

    /**
     * Renders the list with the item_device layout; it holds the same list object as data, so
     * changing data and then notifying is enough to redraw.
     */
    protected DefaultAdapter<DeviceModel> adapter;
    /**
     * Single backing list for the adapter and for every getXxxByDeviceId lookup; requestData
     * replaces its contents and requestDeviceLastData changes its elements in place.
     */
    protected List<DeviceModel> data;
    /**
     * Taken from the "mine" extra (false when absent); together with isCompLete it decides whether
     * the scan button appears and whether tapping it does anything.
     */
    protected boolean canDo;
    /**
     * Set to true once a load reports no to-do devices; nothing in this class sets it back to
     * false.
     */
    protected boolean isCompLete;


    /**
     * Assigned only in getLoadingTargetView, so initViewAndData relies on that having run first.
     */
    SwipeRecyclerView list;
    ImageView scan;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The "repairId" extra must be a decimal integer string, or parseInt throws
        // NumberFormatException.
        repairId = Integer.parseInt(extras.getString("repairId"));
        canDo = extras.getBoolean("mine", false);
    }

    @Override
    protected void initViewAndData() {
        scan = getBinding().activityDeviceScan;
        // Wrapping in ClickProxy routes scan taps through that helper before they reach onClick
        // below.
        scan.setOnClickListener(new ClickProxy(this));
        setTitle(getString(R.string.title_device_check_list));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.getRecyclerView().setLayoutManager(layoutManager);

        data = new ArrayList<>();

        // Tapping a row opens a repair-creation screen for just that device, carrying the current
        // intent's extras plus the device's id, name and note.
        adapter = new DefaultAdapter<>(this, data, R.layout.item_device, new DeviceViewListener(new OnToolsItemClickListener<DeviceModel>() {
            @Override
            public void onItemClick(int pos, DeviceModel item) {
                // A bundle is built even when the intent had no extras, so the put calls below
                // always have a target.
                Bundle bundle = getIntent().getExtras();
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putString("parentId", String.valueOf(repairId));
                bundle.putString("content", TextUtils.isEmpty(item.info) ? "" : item.info);
                ArrayList<String> deviceIds = new ArrayList<>();
                // The target screen takes lists, so the single tapped device is wrapped in
                // one-element lists of id and detail.
                deviceIds.add(String.valueOf(item.device));
                bundle.putStringArrayList("deviceIds", deviceIds);

                ArrayList<DeviceDetailModel> deviceList = new ArrayList<>();
                deviceList.add(new DeviceDetailModel(item.device, item.deviceName, true));
                bundle.putSerializable("deviceList", deviceList);
                bundle.putBoolean("typeChangeAble", true);
                readyGo(RepairsCreateByActivity.class, bundle);
            }
        }));

        list.setAdapter(adapter);
        list.getRecyclerView().addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        // Load-more is switched off because the endpoint returns the whole device list in one
        // response; onLoadMore is therefore left empty.
        list.setLoadMoreEnable(false);
        list.setHasBottom(false);
        list.setOnLoadListener(this);
        // Starting in the refreshing state triggers the first load through onRefresh.
        list.setRefreshing(true);
    }


    /**
     * Loads every device of the repair order, then sets the scan button and completion flag from
     * the to-do list in the same response.
     */
    protected void requestData() {
        OkHttpUtils.get(this)
                .url("https://shop.example/aapi/maintainDevice")
                .addParams("maintainId", repairId + "")
                .build().execute(new BaseCallback<DeviceListResult>(this, this) {
            @Override
            protected void onFailed(int errCode, String errMsg, DeviceListResult deviceListResult) {
                super.onFailed(errCode, errMsg, deviceListResult);
                showError(errMsg);
                list.complete();
            }

            @Override
            public void onSuccess(DeviceListResult deviceListResult, int id) {
                // An empty result shows a placeholder and returns before data is cleared, so the
                // old rows and the scan button stay as they were.
                if (deviceListResult.maintainDevice == null || deviceListResult.maintainDevice.size() == 0) {
                    showNormal("暂无设备");
                    return;
                }
                restoreView();
                data.clear();
                data.addAll(deviceListResult.maintainDevice);
                adapter.notifyDataSetChanged();
                list.complete();
                // Three outcomes: to-do devices and canDo shows the button; no to-do devices hides
                // it and marks the order complete; to-do devices without canDo leaves the button
                // unchanged.
                if (deviceListResult.maintainDeviceToDo != null && deviceListResult.maintainDeviceToDo.size() != 0 && canDo) {
                    scan.setVisibility(View.VISIBLE);
                } else if (deviceListResult.maintainDeviceToDo == null || deviceListResult.maintainDeviceToDo.size() == 0) {
                    scan.setVisibility(View.GONE);
                    isCompLete = true;
                }
                // Only devices whose type label names an electricity or water meter get the extra
                // last-reading request, one request per such device.
                for (DeviceModel deviceModel :
                        data) {
                    if (!StringUtils.isEmpty(deviceModel.deviceType) && (deviceModel.deviceType.contains("电表") || deviceModel.deviceType.contains("水表"))) {
                        requestDeviceLastData(deviceModel);
                    }
                }
            }
        });
    }

    /**
     * Fetches the most recent record for one device and copies any non-empty reading, override and
     * creation time into the model already in data.
     */
    protected void requestDeviceLastData(DeviceModel deviceModel) {
        OkHttpUtils.get(this).url("https://shop.example/aapi/maintainDeviceLast/" + deviceModel.device).build()
                .execute(new BaseCallback<MaintainDeviceLastResult>(this, this) {
            @Override
            protected void onFailed(int errCode, String errMsg, MaintainDeviceLastResult deviceLastResult) {
                super.onFailed(errCode, errMsg, deviceLastResult);
                showError(errMsg);
            }

            @Override
            public void onSuccess(MaintainDeviceLastResult results, int id) {
                if (results.maintainDeviceLast == null) {
                    return;
                }
                // Tracks whether any field was copied, so the list is redrawn at most once per
                // response and not at all when nothing changed.
                boolean changed = false;

                if (!StringUtils.isEmpty(results.maintainDeviceLast.meterRead)) {
                    deviceModel.meterRead = results.maintainDeviceLast.meterRead;
                    changed = true;
                }
                if (!StringUtils.isEmpty(results.maintainDeviceLast.override)) {
                    deviceModel.override = results.maintainDeviceLast.override;
                    changed = true;
                }
                if (!StringUtils.isEmpty(results.maintainDeviceLast.createTime)) {
                    // The record's creation time is stored as the device's completion time shown
                    // in the list.
                    deviceModel.completeTime = results.maintainDeviceLast.createTime;
                    changed = true;
                }
                if (changed) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        requestData();
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void onRightClick() {

    }

    /**
     * Acts only while the user may work on the order and it is not yet complete; the camera
     * permission is asked for first, and the scanner opens with request code 1 only once it is
     * granted.
     */
    @Override
    public void onClick(View v) {
        if (canDo && !isCompLete) {
            Acp.getInstance(this).request(new AcpOptions.Builder()
                            .setShowApplyDialog(true)
                            .setDeniedMessage("您拒绝权限申请，扫一扫功能将不能正常使用，您可以去设置页面重新授权")
                            .setRationalMessage("扫一扫功能需要您授权，否则将不能正常使用")
                            .setDeniedCloseBtn("关闭并退出")
                            .setPermissions(Manifest.permission.CAMERA)
                            .build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {

                            readyGoForResult(NewCaptureActivity.class, 1);
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                        }
                    });
        }
    }

    /**
     * Overridable hook choosing which screen handles a scanned device; onActivityResult opens it
     * with request code 2.
     */
    protected Class<?> getDeviceCheckClass() {
        return DeviceCheckActivity.class;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 with result 161 is a return from the scanner; code 2 with RESULT_OK is a finished
        // device check.
        super.onActivityResult(requestCode, resultCode, data);


        /**
         * 处理二维码扫描结果
         */
        if (161 == resultCode && requestCode == 1) {
            //处理扫描结果
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    showToastShort("扫码失败");
                    return;
                }

                if (bundle.getString("qr_scan_result") != null) {
                    String result = bundle.getString("qr_scan_result");
                    // Accepts only text that contains the device page path and has at least three
                    // characters after the first "?".
                    if (TextUtils.isEmpty(result) || !result.contains("device/deviceInfo.html") || result.indexOf("?") + 4 > result.length()) {
                        showToastShort(R.string.can_not_resolution);
                        return;
                    }
                    // Skips the "?" plus three more characters; for example
                    // "…device/deviceInfo.html?id=42" yields device number "42".
                    String deviceId = result.substring(result.indexOf("?") + 1 + 3);

                    // The six lookups scan data separately but with the same match rule, so all
                    // describe the same first matching device.
                    String deviceIds = getIdByDeviceId(deviceId);
                    String deviceName = getNameByDeviceId(deviceId);
                    String deviceType = getTypeByDeviceId(deviceId);
                    String override = getOverrideByDeviceId(deviceId);
                    String meterRead = getMeterReadByDeviceId(deviceId);
                    String completeTime = getCompleteTimeByDeviceId(deviceId);
                    Trace.w("scanResult id : " + deviceIds);
                    // Empty means no device in data has that number; "-1" means it matched but its
                    // state is not 0, so it is already done.
                    if (TextUtils.isEmpty(deviceIds)) {
                        showToastShort(R.string.device_not_exist);
                    } else if (TextUtils.equals("-1", deviceIds)) {
                        showToastShort(R.string.device_has_complete);
                    } else {
                        Bundle bundle01 = getIntent().getExtras();
                        if (bundle01 == null) {
                            bundle01 = new Bundle();
                        }
                        bundle01.putString("repairId", String.valueOf(repairId));
                        bundle01.putString("device", deviceId);
                        bundle01.putString("deviceId", deviceIds);
                        bundle01.putString("deviceName", deviceName);
                        bundle01.putString("deviceType", deviceType);
                        bundle01.putString("override", override);
                        bundle01.putString("meterRead", meterRead);
                        bundle01.putString("completeTime", completeTime);
                        // The check screen receives both the scanned device number ("device") and
                        // the list row id ("deviceId").
                        readyGoForResult(getDeviceCheckClass(), 2, bundle01);
                    }
                    return;
                }
                showToastShort("扫码失败");
            }
        }

        if (Activity.RESULT_OK == resultCode && requestCode == 2) {
            showToastShort("设备巡检完成");
            // A finished check reloads the list so states and the scan button update, then
            // notifies other screens through EventBus.
            requestData();
            EventBus.getDefault().post(new EventCenter<>(1003));
        }
    }

    /**
     * Returns the row id of the first device whose number equals deviceId, but only if its state
     * is 0; a match in any other state gives "-1", and no match gives "".
     */
    private String getIdByDeviceId(String deviceId) {
        for (DeviceModel payMsgMode :
                data) {
            if (TextUtils.equals(deviceId, String.valueOf(payMsgMode.device))) {
                if (payMsgMode.state == 0) {
                    return String.valueOf(payMsgMode.id);
                } else {
                    return "-1";
                }
            }
        }
        return "";
    }

    /**
     * Like the other field getters below, this returns the first match's value, with null or empty
     * turned into "" so the bundle never gets null.
     */
    private String getNameByDeviceId(String deviceId) {
        for (DeviceModel payMsgMode :
                data) {
            if (TextUtils.equals(deviceId, String.valueOf(payMsgMode.device))) {
                return TextUtils.isEmpty(payMsgMode.deviceName) ? "" : payMsgMode.deviceName;
            }
        }
        return "";
    }

    private String getTypeByDeviceId(String deviceId) {
        for (DeviceModel payMsgMode :
                data) {
            if (TextUtils.equals(deviceId, String.valueOf(payMsgMode.device))) {
                return TextUtils.isEmpty(payMsgMode.deviceType) ? "" : payMsgMode.deviceType;
            }
        }
        return "";
    }

    private String getOverrideByDeviceId(String deviceId) {
        for (DeviceModel payMsgMode :
                data) {
            if (TextUtils.equals(deviceId, String.valueOf(payMsgMode.device))) {
                return TextUtils.isEmpty(payMsgMode.override) ? "" : payMsgMode.override;
            }
        }
        return "";
    }

    private String getMeterReadByDeviceId(String deviceId) {
        for (DeviceModel payMsgMode :
                data) {
            if (TextUtils.equals(deviceId, String.valueOf(payMsgMode.device))) {
                return TextUtils.isEmpty(payMsgMode.meterRead) ? "" : payMsgMode.meterRead;
            }
        }
        return "";
    }

    private String getCompleteTimeByDeviceId(String deviceId) {
        for (DeviceModel payMsgMode :
                data) {
            if (TextUtils.equals(deviceId, String.valueOf(payMsgMode.device))) {
                return TextUtils.isEmpty(payMsgMode.completeTime) ? "" : payMsgMode.completeTime;
            }
        }
        return "";
    }

    @Override
    protected View getLoadingTargetView() {

        // This is where list gets its view; it is also returned as the target the base class uses
        // for loading and error displays.
        list = getBinding().activityDeviceList;
        return list;
    }

    @Override
    protected void onReloadThe() {
        // A reload from the error or placeholder view repeats the full device request.
        requestData();
    }
}
