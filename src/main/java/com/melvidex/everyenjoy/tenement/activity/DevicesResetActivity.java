/*
 * Lets a user scan a device QR code, look the device up, and record a reset of its multiplier and
 * meter reading. A scan starts at the camera permission request in onClick. It returns through
 * onActivityResult, which pulls the id out of the scanned text and calls requestData. A device is
 * kept only if its type text names an electricity or water meter, and then requestDeviceLastData
 * loads its latest maintenance record. The fields data, meterRead, override and completeTime are
 * shared between these callbacks and updateViewByData, which redraws every label from them, and a
 * successful reset clears data so the next reset needs a new scan.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.acp.Acp;
import com.acp.AcpListener;
import com.acp.AcpOptions;
import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.StringUtils;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityDevicesResetBinding;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.device.DeviceInfo;
import com.melvidex.everyenjoy.tenement.model.device.DeviceInfoResult;
import com.melvidex.everyenjoy.tenement.model.device.MaintainDeviceLastResult;
import com.melvidex.everyenjoy.tenement.util.DateUtils;
import com.uuzuche.lib_zxing.activity.NewCaptureActivity;

import java.math.BigDecimal;
import java.util.List;

public class DevicesResetActivity extends NewBaseActivity<ActivityDevicesResetBinding> implements View.OnClickListener {

    // 当前选中的原始数据

    protected DeviceInfo data;

    /**
     * meterRead, override and completeTime are filled only from non-empty fields of the last
     * maintenance record. They are cleared before each last-record request, so a record missing a
     * field leaves that value empty.
     */
    protected String meterRead;

    protected String override;

    protected String completeTime;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void initViewAndData() {
        setTitle("设备初始化");
        setMidImg(R.drawable.icon_q_r);

        getBinding().activityDeviceResetScan.setOnClickListener(new ClickProxy(this));
        getBinding().activityDeviceResetCompleteBtn.setOnClickListener(new ClickProxy(this));

        // Draws the empty state with the scan prompt and blank labels, since data starts out null.
        updateViewByData();
    }

    @Override
    protected void onRightClick() {

    }

    /**
     * scanId is the text after "?id=" in the scanned URL and is appended to the path as is. Each
     * rejection path sets data to null and redraws, so a failed or rejected scan also clears any
     * device shown earlier.
     */
    protected void requestData(String scanId) {
        OkHttpUtils.get(this)
                .url("https://shop.example/aapi/deviceById/" + scanId)
                .build()
                .execute(new BaseCallback<DeviceInfoResult>(this, this) {

                    @Override
                    protected void onFailed(int errCode, String errMsg, DeviceInfoResult response) {
                        super.onFailed(errCode, errMsg, response);

                        data = null;
                        updateViewByData();

                        showToastShort(errMsg);
                    }


                    @Override
                    public void onSuccess(DeviceInfoResult result, int id) {
                        // A missing device or a negative id counts as no device; an id of 0 is
                        // accepted.
                        if (null == result.device
                                || result.device.id < 0) {
                            data = null;
                            updateViewByData();
                            showToastShort("暂无设备");
                            return;
                        }

                        // note3 is the device type text shown in the type label; only a type
                        // containing 电表 (electricity meter) or 水表 (water meter) may be reset.
                        if (StringUtils.isEmpty(result.device.note3) ||
                                (!result.device.note3.contains("电表") && !result.device.note3.contains("水表"))) {
                            data = null;
                            updateViewByData();
                            showToastShort("只有 电表/水表 可以进行重置操作");
                            return;
                        }

                        // data is set before the follow-up request because requestDeviceLastData
                        // reads data.id; the view is redrawn only when that second request
                        // finishes.
                        data = result.device;

                        requestDeviceLastData();
                    }
                });
    }

    /**
     * Requires data to be non-null. Both outcomes refresh the view. On failure the device is still
     * shown, without an override, meter reading or time from an earlier device.
     */
    protected void requestDeviceLastData() {
        meterRead = null;
        override = null;
        completeTime = null;
        OkHttpUtils.get(this)
                .url("https://shop.example/aapi/maintainDeviceLast/" + data.id)
                .build()
                .execute(new BaseCallback<MaintainDeviceLastResult>(this, this) {

                    @Override
                    protected void onFailed(int errCode, String errMsg, MaintainDeviceLastResult response) {
                        super.onFailed(errCode, errMsg, response);

                        showToastShort(errMsg);
                        updateViewByData();

                    }

                    @Override
                    public void onSuccess(MaintainDeviceLastResult result, int id) {
                        // A null record leaves all three values null, so the view falls back to
                        // note2 for the multiplier and to "未录入" for the reading and time.
                        if (null != result.maintainDeviceLast) {
                            if (!StringUtils.isEmpty(result.maintainDeviceLast.meterRead)) {
                                meterRead = result.maintainDeviceLast.meterRead;
                            }
                            if (!StringUtils.isEmpty(result.maintainDeviceLast.override)) {
                                override = result.maintainDeviceLast.override;
                            }
                            if (!StringUtils.isEmpty(result.maintainDeviceLast.createTime)) {
                                completeTime = result.maintainDeviceLast.createTime;
                            }
                        }
                        updateViewByData();
                    }
                });
    }

    /**
     * Both values come from edit fields already checked as non-empty in onClick, and data must be
     * non-null because data.id builds the URL. The loading dialog is dismissed in both callbacks.
     */
    private void requestDeviceReset(String resetOverride, String resetMeterRead) {
        showLoadingDialog();

        OkHttpUtils
                .post(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/maintainDeviceFirst/" + data.id)
                .addParams("override", resetOverride)
                .addParams("meterRead", resetMeterRead)
                .build()
                .execute(new BaseCallback<EmptyResult>(this) {

                    @Override
                    protected void onFailed(int errCode, String errMsg, EmptyResult response) {
                        super.onFailed(errCode, errMsg, response);

                        dismissLoadingDialog();

                        showToastShort(errMsg);
                    }

                    @Override
                    public void onSuccess(EmptyResult emptyResult, int id) {
                        dismissLoadingDialog();
                        showToastShort("重置成功");

                        // Clearing data after a reset forces a fresh scan before another reset and
                        // blanks the shown record.
                        data = null;
                        updateViewByData();
                    }
                });
    }

    /**
     * Every label is rewritten on each call, so the screen always matches data and the last-record
     * values; a null data shows the scan prompt.
     */
    private void updateViewByData() {
        if (null != data) {
            getBinding().activityDeviceResetIdTxt.setText("" + data.id);
            getBinding().activityDeviceResetNameTxt.setText(StringUtils.isEmpty(data.name) ? "未录入" : data.name);
            getBinding().activityDeviceResetTypeTxt.setText(StringUtils.isEmpty(data.note3) ? "未录入" : data.note3);

            // 设备重置后综合取上一次重置数据
            getBinding().activityDeviceResetOverrideTxt.setText(StringUtils.isEmpty(override) ?
                    (StringUtils.isEmpty(data.note2) ? "未录入" : data.note2) : override);
            // meterRead goes through BigDecimal, so the stored text is shown in canonical form,
            // e.g. "0012.50" becomes "12.50"; text that is not a number makes the constructor
            // throw NumberFormatException.
            getBinding().activityDeviceResetMeterReadTxt.setText(StringUtils.isEmpty(meterRead) ? "未录入" : new BigDecimal(meterRead).toString());

            getBinding().activityDeviceResetCompleteTimeTxt.setText(!StringUtils.isEmpty(completeTime) ? DateUtils.getDateToString(completeTime, "yyyy-MM-dd HH:mm") : "未录入");


        } else {
            getBinding().activityDeviceResetIdTxt.setText("请扫码识别");
            getBinding().activityDeviceResetNameTxt.setText("");
            getBinding().activityDeviceResetTypeTxt.setText("");
            getBinding().activityDeviceResetOverrideTxt.setText("");
            getBinding().activityDeviceResetMeterReadTxt.setText("");
            getBinding().activityDeviceResetCompleteTimeTxt.setText("");
        }

        // 重置后的数据，每次都置空
        getBinding().activityDeviceResetOverrideEdt.setText("");
        getBinding().activityDeviceResetMeterReadEdt.setText("");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_device_reset_scan) {
            // Camera permission is requested first, and only a grant opens the scanner with
            // request code 1, the code onActivityResult matches. onDenied is empty, so a denial
            // leaves the screen unchanged.
            Acp.getInstance(this).request(new AcpOptions.Builder()
                            .setShowApplyDialog(true)
                            .setDeniedMessage("您拒绝权限申请，扫一扫功能将不能正常使用，您可以去设置页面重新授权")
                            .setRationalMessage("扫一扫功能需要您授权，否则将不能正常使用")
                            .setDeniedCloseBtn("关闭并退出")
                            .setPermissions("android.permission.CAMERA")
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
        } else if (v.getId() == R.id.activity_device_reset_complete_btn) {
           // data 不为空，且必须要输入重置后的倍率和抄表读数
            if (null == data) {
                showToastShort("请先扫码识别设备");
                return;
            }

            // Values are read before the dialog opens, so the OK lambda sends the text as it was
            // when the button was pressed.
            String resetOverride = getBinding().activityDeviceResetOverrideEdt.getText().toString();
            String resetMeterRead = getBinding().activityDeviceResetMeterReadEdt.getText().toString();

            if (StringUtils.isEmpty(resetOverride)) {
                showToastShort("请输入重置后的倍率");
                return;
            }

            if (StringUtils.isEmpty(resetMeterRead)) {
                showToastShort("请输入重置后的抄表读数");
                return;
            }

            // setCancelable(false) means back or an outside tap cannot close the dialog; only the
            // two buttons do, and only OK sends the reset.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.tip_label)
                    .setMessage("重置操作不可逆，确认继续吗？")
                    .setCancelable(false)

                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        dialog.dismiss();
                        requestDeviceReset(resetOverride, resetMeterRead);
                    })

                    .setNegativeButton(R.string.cancel, (dialog, which) -> {
                        dialog.dismiss();
                    })

                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 161 is handled; any other result, and a null
        // intent, are ignored without a message.
        if (161 == resultCode && requestCode == 1) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (null != bundle && null != bundle.getString("qr_scan_result")) {
                    String scanResult = bundle.getString("qr_scan_result");


                    // Rejects empty results, results lacking the device page path, and results
                    // without '?' or with fewer than three characters after it.
                    if (StringUtils.isEmpty(scanResult) || !scanResult.contains("device/deviceInfo.html")
                            || scanResult.indexOf("?") < 0
                            || scanResult.indexOf("?") + "id=".length() >= scanResult.length()) {
                        showToastShort(R.string.can_not_resolution);
                        return;
                    }

                    // Takes everything after the "?" plus three characters, assuming "id=" follows
                    // it. E.g. ".../device/deviceInfo.html?id=42" gives "42"; a result ending in
                    // "?id=" passes the length check with three characters after "?" but yields
                    // "", which is caught below.
                    String scanId = scanResult.substring(scanResult.indexOf("?") + 1 + "id=".length());
                    Trace.w("scanResult id : " + scanId);
                    if (StringUtils.isEmpty(scanId)) {
                        showToastShort(R.string.found_no_device);
                        return;
                    }

                    requestData(scanId);
                } else {
                    showToastShort("扫码失败");
                }
            }
        }
    }
}
