/*
 * Runs the sign-in screen for one repair order: the user attaches photos, may type or dictate a
 * note, and sets whether the owner was phoned; submitting then marks the order as signed on the
 * server. Submission is a chain of steps. commitData starts a worker thread, compressImg
 * compresses the photos one at a time through callbacks, onUploadPhotoNew uploads the compressed
 * files and reads back their URLs, and onSubmit sends a PATCH with those URLs. Scanning a QR code
 * of a device that belongs to the order goes straight to onSubmit with no photos. The submit flag
 * blocks a second submission until one of the steps ends.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;

import com.acp.Acp;
import com.acp.AcpListener;
import com.acp.AcpOptions;
import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.builder.OtherRequestBuilder;
import com.melvidex.everyenjoy.library.http.builder.PostFormBuilder;
import com.melvidex.everyenjoy.library.localimage.utils.OnPhotoPickListener;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoPickerUtil;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.adapter.SelectLocalImageAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityRepairSignBinding;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.util.BDLocationUtil;
import com.melvidex.everyenjoy.tenement.util.BitmapUtil;
import com.melvidex.everyenjoy.tenement.util.CompressListener;
import com.melvidex.everyenjoy.tenement.util.LocationUtil;
import com.melvidex.everyenjoy.tenement.util.MyCompressUtil;
import com.melvidex.everyenjoy.tenement.util.iflytek.RecordUtil;
import com.melvidex.everyenjoy.tenement.viewutil.GridViewUtil;
import com.melvidex.everyenjoy.tenement.widget.MsgGridView;
import com.uuzuche.lib_zxing.activity.NewCaptureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RepairSignInActivity extends NewBaseActivity<ActivityRepairSignBinding> {
    private final int REQUEST_CODE_ADD_PICTURE = 1;
    private final int REQUEST_CODE_CHECK_PICTURE = 2;
    private SelectLocalImageAdapter localImageAdapter;
    /**
     * Backing list for the first adapter; the marker string is inserted at index 0 only after the
     * adapter has been built on this same list.
     */
    private ArrayList<String> mPaths = new ArrayList<>();
    private PhotoPickerUtil pickerUtil;
    /**
     * Set at the start of commitData and cleared on every failure path and on success, so repeated
     * taps cannot start a second chain.
     */
    protected boolean submit;
    /**
     * Filled in order by compressImg; files listed here are deleted by delFiles after the upload
     * finishes or fails.
     */
    private List<String> compressPaths = new ArrayList<>();
    /**
     * Snapshot of the adapter's paths, taken on the worker thread; compressImg walks it using
     * fileIndex.
     */
    protected ArrayList<String> fromPaths = new ArrayList<>();
    protected int repairId;
    private String maintainType;
    private int maintainTypeId;
    /**
     * Position of the next photo to compress; reset to 0 when the chain completes or fails, so the
     * next submit starts from the first photo.
     */
    private int fileIndex = 0;
    /**
     * Only the value "1" counts as silent (see isSilence()); any other value, including null, does
     * not.
     */
    private String isSilence;
    private RecordUtil recordUtil;
    /**
     * Ids of the devices on this order; null or empty hides the scan button, so the scan result
     * handler only runs when the array has entries.
     */
    private int[] deviceIds;
    EditText prolongReason;
    MsgGridView gridView;
    Switch telSwitch;
    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getInt returns 0 for a missing key, and getIntArray and getString return null.
        repairId = extras.getInt("repairId");
        deviceIds = extras.getIntArray("deviceIds");
        isSilence = extras.getString("isSilence");
        maintainType = extras.getString("maintainType");
        maintainTypeId = extras.getInt("maintainTypeId");
    }

    @Override
    protected void initViewAndData() {
        prolongReason = getBinding().activityRepairSignEdit;
        gridView = getBinding().activityRepairSignGrid;
        telSwitch = getBinding().activityRepairSignTelSwitch;
        setTitle(getString(R.string.menu_label_6));
        setRightImg(R.drawable.submit);
        // The scan button is shown only when there is at least one device id to match a scanned
        // code against.
        if (deviceIds != null && deviceIds.length > 0) {
            getBinding().activityRepairSignButton.setVisibility(View.VISIBLE);
            getBinding().activityRepairSignButton.setOnClickListener(new ClickProxy(view -> readyGoForResult(NewCaptureActivity.class, 1)));
        }

        prolongReason.setHint(R.string.tip_repair_prolong_reason_4);
        localImageAdapter = new SelectLocalImageAdapter(mPaths, this, mHandler);
        // Adding the marker after the adapter is built still puts it in the adapter's list,
        // because both share mPaths.
        mPaths.add(0, "com.melvidex.everyenjoy.firstImage");
        gridView.setAdapter(localImageAdapter);
        GridViewUtil.updateGridViewLayoutParams(gridView, 3);
        recordUtil = new RecordUtil(this, prolongReason);
        getBinding().activityRepairSignRecordButton.setRecordUtil(recordUtil);
        // Silent orders hide the phone switch; onRightClick and onSubmit still read it.
        getBinding().activityRepairSignTelSwitchLayout.setVisibility(isSilence() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        recordUtil.onActivityStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        recordUtil.onActivityStop();
    }

    public boolean isSilence(){
        return "1".equals(isSilence);
    }

    @Override
    protected void onRightClick() {
        // Asks for confirmation only when the owner has not been phoned and the order is not
        // silent; otherwise it submits at once.
        if (!telSwitch.isChecked() && !isSilence()) {
            new AlertDialog.Builder(this)
                    .setMessage("确认不联系业主并签到吗？")
                    .setPositiveButton("确认签到",(dialog,which)->{
                        commitData();
                        dialog.dismiss();
                    })
                    .setNegativeButton("等一等",(dialog,which)->{
                        dialog.dismiss();
                    })
                    .show();
        } else {
            commitData();
        }
    }

    private void commitData() {
        // Sets the guard before the photo check, then clears it again when no photo is attached.
        if (submit) return;
        submit = true;
        if (localImageAdapter.getPaths().size() < 1) {
            submit = false;
            showToastShort(R.string.tip_upload_photo);
            return;
        }
        showLoadingDialog();
        // Work moves to a worker thread; compressImg's success path brings control back to the UI
        // thread before the upload.
        new Thread() {
            @Override
            public void run() {
                super.run();
                fromPaths = localImageAdapter.getPaths();
                compressPaths.clear();
                compressImg();
            }
        }.start();
    }

    protected void onSubmit(List<String> paths) {
        // The order id goes in the path and a token read from preferences goes in the query
        // string; the Cookie header is also read from preferences.
        String url = "https://shop.example/aapi/maintains/" + repairId + "/sign?SUID=" + PreferenceUtil.readString("fsToken");
        OtherRequestBuilder builder = OkHttpUtils.patch(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url(url);
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("id", String.valueOf(repairId));
        // The content field is sent only when the note is not empty.
        if (!TextUtils.isEmpty(prolongReason.getText().toString()))
            formBuilder.add("content", prolongReason.getText().toString());
        if (paths != null && paths.size() > 0) {
            StringBuilder joiner = new StringBuilder();
            for (int i=0;i<paths.size();i++) {
                joiner.append(paths.get(i));
                joiner.append(",");
            }
            // Drops the trailing comma left by the loop; for ["a","b"] the builder holds "a,b,"
            // and the result is "a,b". With null or empty paths, as after a QR sign-in, no files
            // field is sent.
            String substring = joiner.substring(0, joiner.toString().length() - 1);
            if (!TextUtils.isEmpty(substring))
                formBuilder.add("files", substring);
        }
        // Sends "1" when the switch is on and "0" otherwise, including when the switch layout is
        // hidden.
        formBuilder.add("isTel", telSwitch.isChecked() ? "1" : "0");
        builder.requestBody(formBuilder.build())
                .build()
                .execute(new BaseCallback<EmptyResult>(this, this) {
                    @Override
                    protected void onFailed(int errCode, String errMsg, EmptyResult emptyResult) {
                        super.onFailed(errCode, errMsg, emptyResult);
                        // Clears the guard so the user can retry after the base callback has
                        // handled the error.
                        submit = false;
                    }

                    @Override
                    public void onSuccess(EmptyResult result, int id) {
                        // Reports the current location once for this order before closing the
                        // screen with RESULT_OK.
                        BDLocationUtil.getInstance().context(RepairSignInActivity.this).postLocationOnce(repairId,"《签到》",false);
                        submit = false;
                        showToastShort(R.string.submit_success);
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    protected void compressImg() {
        // Base case of the recursion: every photo has been compressed, so the upload is posted to
        // the UI thread.
        if (fileIndex == fromPaths.size()) {
            fileIndex = 0;
            runOnUiThread(() -> onUploadPhotoNew());
        } else {
            // Each call compresses one photo; the next call is made only from the success
            // callback, so photos are handled strictly in order.
            MyCompressUtil.compressByCallback2(fromPaths.get(fileIndex), 50, this, new CompressListener() {
                @Override
                public void onSuccess(String compressPath) {
                    Trace.e("compressPath ->" + compressPath);
                    compressPaths.add(compressPath);
                    // Moves to the next photo before recursing; with three photos the calls run at
                    // index 0, 1 and 2, and the fourth call hits the base case.
                    fileIndex++;
                    compressImg();
                }

                @Override
                public void onFailed(String e) {
                    Trace.e(e);
                    // Any failure stops the whole chain, removes the files already compressed and
                    // clears the guard.
                    fileIndex = 0;
                    submit = false;
                    delFiles();
                    dismissLoadingDialog();
                    showToastShort("上传图片失败！");
                }
            });
        }
    }

    private void onUploadPhotoNew() {
        PostFormBuilder builder = OkHttpUtils.post(this);
        builder.url("http://203.0.113.10:8090/fileServer/file/upload");
        // Every compressed file goes under the same multipart field name, in the order compressImg
        // produced them.
        for (int i = 0; i < compressPaths.size(); i++) {
            String path = compressPaths.get(i);
            builder.addFile("files", BitmapUtil.getPhotoName(path), new File(path));
        }
        builder.build().execute(new com.melvidex.everyenjoy.library.http.callback.Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response, int id) throws Exception {
                // Returns the raw body; onResponse parses it as JSON.
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                submit = false;
                delFiles();
                dismissLoadingDialog();
                showToastShort("上传图片失败！");
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                // The compressed copies are deleted as soon as the server has answered, whatever
                // the result.
                delFiles();
                try {
                    Trace.e("response : " + response);
                    JSONObject json = new JSONObject(response);
                    List<String> urls = new ArrayList<>();
                    JSONArray pathsArray = json.optJSONArray("data");
                    // URLs are collected only when errno is 0 and data is a non-empty array; any
                    // other case leaves urls empty.
                    if (json.getInt("errno") == 0&&pathsArray != null &&pathsArray.length() > 0) {
                        for (int i = 0; i < pathsArray.length(); i++) {
                            urls.add(pathsArray.get(i).toString());
                        }
                    }
                    // An empty list ends the chain with a toast instead of sending a sign-in with
                    // no files.
                    if (urls.size() > 0) {
                        onSubmit(urls);
                    } else {
                        dismissLoadingDialog();
                        submit = false;
                        showToastShort("未解析到urls");
                    }
                } catch (JSONException e) {
                    dismissLoadingDialog();
                    submit = false;
                    showToastShort("JSON解析异常");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Deletes only the compressed copies in compressPaths, never the photos the user picked.
     */
    private void delFiles() {
        for (int i = 0; i < compressPaths.size(); i++) {
            File file = new File(compressPaths.get(i));
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Receives click messages from SelectLocalImageAdapter on the main thread; what identifies the
     * add and image clicks.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SelectLocalImageAdapter.FLAG_CLICK_ADD:
                    // Storage read permission is requested before each picker opens; the listener
                    // carries on only after it is granted.
                    Acp.getInstance(RepairSignInActivity.this)
                            .request(new AcpOptions.Builder().setShowApplyDialog(true)
                                    .setDeniedMessage("您拒绝权限申请，该功能将不能正常使用，您可以去设置页面重新授权")
                                    .setRationalMessage("为了正常使用相册相关功能，我们需要申请存储权限，您可在接下来的弹窗中授权")
                                    .setDeniedCloseBtn("关闭")
                                    .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .build(), new AcpListener() {
                                @Override
                                public void onGranted() {
                                    initPhotoPicker();
                                    if (maintainTypeId != 0 && !TextUtils.isEmpty( maintainType))
                                        pickerUtil.setMaintainType(maintainType, maintainTypeId);
                                    // The picker limit is 9 minus the paths already held; with 3
                                    // paths the user may pick 6 more.
                                    pickerUtil.setAddTimeAble(true).showPickerDialog(PreferenceUtil.readString("user.name"),9 - localImageAdapter.getPaths().size());
                                }
                                @Override
                                public void onDenied(List<String> permissions) {
                                    showToastShort(permissions.toString() + "权限拒绝");
                                    // Refusing the permission closes the whole screen.
                                    finish();
                                }
                            });
                    break;
                case SelectLocalImageAdapter.FLAG_CLICK_IMAGE:
                    // The adapter sends the index of the tapped image in obj; the picker previews
                    // the current list from that position.
                    int index = (int) msg.obj;
                    initPhotoPicker();
                    pickerUtil.checkPicture(index, localImageAdapter.getPaths());
                    break;
            }
        }
    };

    private void initPhotoPicker() {
        // The picker is built once and reused; later calls only return it.
        if (pickerUtil == null) {
            pickerUtil = new PhotoPickerUtil(this, new OnPhotoPickListener() {
                @Override
                public void onResult(List<String> paths) {
                    onPhotoResult(paths);
                }

                @Override
                public void onCheckFinish(ArrayList<String> nowPaths) {
                    // The checked list comes back without the marker, so it is appended before a
                    // new adapter is built.
                    nowPaths.add("com.melvidex.everyenjoy.firstImage");
                    localImageAdapter = new SelectLocalImageAdapter(nowPaths, RepairSignInActivity.this, mHandler);
                    gridView.setAdapter(localImageAdapter);
                    GridViewUtil.updateGridViewLayoutParams(gridView, 4);
                }
            },LocationUtil.getGardenGpsBeans());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to the picker first, so its own request codes are handled before the
        // QR check below.
        if (pickerUtil != null) {
            pickerUtil.onActivityResult(requestCode, resultCode, data);
        }
        // 161 is the result code of the QR scanner started with request code 1
        if (161 == resultCode) {
            if (requestCode == 1) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null && bundle.getString("qr_scan_result") != null) {
                        String scanResult = bundle.getString("qr_scan_result");
                        // The code must contain the device page path and must have more than three
                        // characters after the '?'.
                        if (!TextUtils.isEmpty(scanResult)
                                && scanResult.contains("device/deviceInfo.html")
                                && scanResult.indexOf("?") + 3 < scanResult.length()) {
                            Trace.w("scanResult : " + scanResult);
                            // Skips the '?' and the three characters after it; for a code ending
                            // in "?ab=42" the text parsed is "42", which must be a decimal
                            // integer.
                            String deviceIdText = scanResult.substring(scanResult.indexOf("?") + 1 + 3);
                            // Only a device id that belongs to this order is accepted; the first
                            // match submits and returns.
                            for (int deviceId:deviceIds) {
                                if (deviceId==Integer.parseInt(deviceIdText)) {
                                    prolongReason.setText("扫码签到成功");
                                    prolongReason.setEnabled(false);
                                    // Signs in with a fixed note, the note field locked and no
                                    // photos; this path skips commitData and its photo check.
                                    onSubmit(null);
                                    return;
                                }
                            }
                            showToastCenter("工单内无此设备");
                        } else {
                            showToastShort(R.string.can_not_resolution);
                        }
                    } else
                        showToastShort("扫码失败");
                }
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // Events with this code carry a single image path, which is added as if the picker had
        // returned it.
        if (eventCenter.getEventCode() == 78785) {
            String drawablePath = (String) eventCenter.getData();
            List<String> paths = new ArrayList<>();
            paths.add(drawablePath);
            onPhotoResult(paths);
        }
    }

    private void onPhotoResult(List<String> paths) {
        ArrayList<String> nowPaths = new ArrayList<>();
        // Reuses the adapter's list when it has entries, so new paths are added after the existing
        // ones.
        if (localImageAdapter.getPaths().size() > 0) {
            nowPaths = localImageAdapter.getPaths();
        }
        nowPaths.addAll(paths);
        // A new adapter is built each time, with the marker string always as the last entry.
        nowPaths.add("com.melvidex.everyenjoy.firstImage");
        localImageAdapter = new SelectLocalImageAdapter(nowPaths, this, mHandler);
        gridView.setAdapter(localImageAdapter);
        GridViewUtil.updateGridViewLayoutParams(gridView, 4);
    }

    @Override
    protected View getLoadingTargetView() {
        // Returns null; what the base class does with it is defined there.
        return null;
    }
}
