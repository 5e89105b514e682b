/*
 * Scans a device QR code to add one device to a selection the caller passed in, or hands off to a
 * manual picker, and returns the updated selection as this activity's result. Garden id, device
 * models and device ids come from the extras, and the screen closes at once without a garden id. A
 * decoded code yields an id, which is rejected if already selected and otherwise checked against
 * the server for that garden. If the server allows it, a detail screen opens in add mode, and its
 * OK result appends the scanned device to both lists before they are returned. The network
 * callback stores the device in scannerDevice, and onActivityResult reads it afterwards.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.acp.Acp;
import com.acp.AcpListener;
import com.acp.AcpOptions;
import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.callback.Callback;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.device.DeviceCheckResult;
import com.melvidex.everyenjoy.tenement.model.device.DeviceDetailModel;
import com.google.zxing.Result;
import com.uuzuche.lib_zxing.activity.NewCaptureActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 二维码扫描
 */
public class DeviceScannerActivity extends NewCaptureActivity {

    private String gardenId;

    /**
     * Kept in step with deviceIds: the id strings are used for the duplicate check, and both lists
     * go back to the caller.
     */
    private List<DeviceDetailModel> selectDevice;
    ArrayList<String> deviceIds;
    /**
     * Set only when the server reports errCode 0, and read later when the DEVICE_ADD_KEY result
     * arrives.
     */
    private DeviceDetailModel scannerDevice;
    /**
     * The two request codes tell the manual picker's result apart from the add-mode detail
     * screen's result.
     */
    private final int DEVICE_START_KEY = 20001;
    private final int DEVICE_ADD_KEY = 20002;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // tvRight and layoutMenu are not declared here, so they come from the capture base class.
        tvRight.setText("手动选择");
        if (getIntent() != null && getIntent().getExtras() != null) {
            gardenId = getIntent().getExtras().getString("gardenId");
            Trace.d("gardenId : " + gardenId);
            // Unchecked cast; both lists stay null when the caller did not supply them, and the
            // add branch creates them later.
            selectDevice = (List<DeviceDetailModel>) getIntent().getExtras().getSerializable("deviceList");
            deviceIds = getIntent().getExtras().getStringArrayList("deviceIds");
        }

        // Returning here skips the permission request and the click listener, so nothing else runs
        // on a closing screen.
        if (TextUtils.isEmpty(gardenId)) {
            ToastUtils.showToastShort("未找到小区");
            finish();
            return;
        }

        // Only a denial reacts, by closing the scanner; a grant needs no extra step.
        requestPermission();

        layoutMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //手动选择
                Trace.d("onRightClick gardenId : " + getIntent().getExtras().getString(DeviceSelectActivity.KEY_GARDEN_ID));
                Intent intent = new Intent(DeviceScannerActivity.this, DeviceSelectActivity.class);
                // All original extras, including gardenId and deviceIds, are forwarded so the
                // picker can pre-check the current selection.
                intent.putExtras(getIntent().getExtras());
                startActivityForResult(intent, DEVICE_START_KEY);
            }
        });
    }

    private void requestPermission() {
        Acp.getInstance(this).request(new AcpOptions.Builder()
                .setShowApplyDialog(true)
                .setDeniedMessage("您拒绝权限申请，扫一扫功能将不能正常使用，您可以去设置页面重新授权")
                .setRationalMessage("扫一扫功能需要您授权，否则将不能正常使用")
                .setDeniedCloseBtn("关闭并退出")
                .setPermissions(Manifest.permission.CAMERA)
                .build(), new AcpListener() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied(List<String> permissions) {
                finish();
            }
        });
    }

    /**
     * 手动选择
     */
    @Override
    protected void onRightClick() {
        super.onRightClick();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The manual picker already returns the full selection, so both lists are replaced and
        // passed straight through to the caller.
        if (resultCode == RESULT_OK && requestCode == DEVICE_START_KEY) {
            //手动添加回来
            deviceIds = data.getStringArrayListExtra("deviceIds");
            selectDevice = (List<DeviceDetailModel>) data.getSerializableExtra("deviceList");
            Intent intent = new Intent();
            intent.putStringArrayListExtra("deviceIds", this.deviceIds);
            intent.putExtra("deviceList", (Serializable) selectDevice);
            setResult(RESULT_OK, intent);
            finish();
        } else if (resultCode == RESULT_OK && requestCode == DEVICE_ADD_KEY) {
            //添加

            if (deviceIds == null) {
                deviceIds = new ArrayList<>();
            }
            // scannerDevice was set by the successful server check that launched the
            // DEVICE_ADD_KEY request.
            deviceIds.add(String.valueOf(scannerDevice.id));


            if (selectDevice == null) {
                selectDevice = new ArrayList<>();
            }
            selectDevice.add(scannerDevice);
            Intent intent = new Intent();
            intent.putStringArrayListExtra("deviceIds", this.deviceIds);
            intent.putExtra("deviceList", (Serializable) selectDevice);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void handleDecode(Result result, Bitmap barcode) {
        String scanResult = result.getText();
        // With "?" at index q, the check needs q+3 < length, and the id is taken from q+4 on,
        // blindly skipping the three characters after "?". For ".../device/deviceInfo.html?id=42"
        // this gives "42". A URL ending in "?id=" passes the check but gives an empty id, which
        // the next test catches. Anything after the id, such as further parameters, stays part of
        // it.
        if (!TextUtils.isEmpty(scanResult) && scanResult.contains("device/deviceInfo.html") && scanResult.indexOf("?") + "id=".length() < scanResult.length()) {
            Trace.w("scanResult : " + scanResult);
            String id = scanResult.substring(scanResult.indexOf("?") + 1 + "id=".length());
            if (TextUtils.isEmpty(id)) {
                showTip(getString(R.string.found_no_device));
            } else {
                // Ids are compared as strings, the same form the picker and the add branch store.
                if (deviceIds != null && deviceIds.contains(id)) {
                    showTip(getString(R.string.device_has_selected));
                } else {
                    checkDeviceId(id , scanResult);
                }
            }
        } else {
            showTip(getString(R.string.can_not_resolution));
        }
    }

    /**
     * 验证 设备id
     *
     * @param scannerId 扫描要添加的设备id
     */
    private void checkDeviceId(final String scannerId, final String deviceUrl) {
        // The id is sent both in the path and as a query parameter, together with the garden so
        // the server can judge membership.
        OkHttpUtils
                .get(this)
                .url("https://shop.example/aapi/deviceGardenById/" + scannerId)
                .addParams("id", scannerId)
                .addParams("gardenId", gardenId)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // The raw body string is handed on to onResponse and parsed there.
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures are only printed, so no tip is shown and the scanner
                        // stays open.
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        Trace.w("response : " + response.toString());
                        DeviceCheckResult result = GsonUtils.gsonToBean(response.toString(), DeviceCheckResult.class);
                        // errCode 0 means the device can be added, 2 means it lies outside the
                        // managed garden, and 4 means it does not exist; any other code shows the
                        // server message or a fallback text.
                        if (result.getErrCode() == 0) {
                            //能添加
                            scannerDevice = new DeviceDetailModel();
                            // Integer.parseInt throws NumberFormatException when the scanned id is
                            // not a plain integer.
                            scannerDevice.id = Integer.parseInt(scannerId);
                            scannerDevice.name = result.name;
                            Bundle bundle = new Bundle();
                            bundle.putInt("deviceId", Integer.parseInt(scannerId));
                            bundle.putString("key.device.url", deviceUrl);
                            // deviceAddAble puts the detail screen in add mode, and its OK result
                            // drives the DEVICE_ADD_KEY branch.
                            bundle.putBoolean("deviceAddAble", true);
                            Intent intent = new Intent(DeviceScannerActivity.this, DeviceDetailActivity.class);
                            intent.putExtras(bundle);
                            DeviceScannerActivity.this.startActivityForResult(intent, DEVICE_ADD_KEY);
                        } else if (result.getErrCode() == 2) {
                            //该设备不在管辖园区
                            showTip("该设备不在管辖园区");
                        } else if (result.getErrCode() == 4) {
                            //不存在设备
                            showTip("不存在该设备");
                        } else {
                            showTip(TextUtils.isEmpty(result.getErrMsg()) ? "未知错误" : result.getErrMsg());
                        }
                    }
                });

    }

    private void showTip(String msg) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming any tip closes the scanner without setting a result, so a
                        // failed scan leaves the caller's selection unchanged.
                        finish();
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
