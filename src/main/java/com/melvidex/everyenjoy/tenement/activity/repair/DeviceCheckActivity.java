/*
 * Records a device inspection for a repair order: the user writes a description (typed or
 * dictated) and attaches photos. For electricity or water meters the user also enters a reading,
 * and then marks the device done or abnormal. Submitting compresses each selected photo one at a
 * time on a worker thread, uploads the compressed copies in one multipart request, and sends the
 * returned file URLs with the form fields in a PATCH to the device endpoint. The submit flag,
 * compressPaths, fileIndex and state carry data between these asynchronous steps. After an
 * abnormal result, a dialog lets the user open the repair-creation screen a chosen number of times
 * before the activity finishes with RESULT_OK.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.acp.Acp;
import com.acp.AcpListener;
import com.acp.AcpOptions;
import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.StringUtils;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.builder.OtherRequestBuilder;
import com.melvidex.everyenjoy.library.http.builder.PostFormBuilder;
import com.melvidex.everyenjoy.library.http.callback.Callback;
import com.melvidex.everyenjoy.library.localimage.utils.OnPhotoPickListener;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoPickerUtil;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.adapter.SelectLocalImageAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityDeviceCheckBinding;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.device.DeviceDetailModel;
import com.melvidex.everyenjoy.tenement.util.BDLocationUtil;
import com.melvidex.everyenjoy.tenement.util.BitmapUtil;
import com.melvidex.everyenjoy.tenement.util.CompressListener;
import com.melvidex.everyenjoy.tenement.util.DateUtils;
import com.melvidex.everyenjoy.tenement.util.LocationUtil;
import com.melvidex.everyenjoy.tenement.util.MyCompressUtil;
import com.melvidex.everyenjoy.tenement.util.iflytek.RecordUtil;
import com.melvidex.everyenjoy.tenement.viewutil.GridViewUtil;
import com.melvidex.everyenjoy.tenement.widget.MsgGridView;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets its device and repair context from bundle extras before initViewAndData runs, and receives
 * its own button clicks through ClickProxy wrappers.
 */
public class DeviceCheckActivity extends NewBaseActivity<ActivityDeviceCheckBinding> implements View.OnClickListener {

    /**
     * Passed through Integer.valueOf when the location is posted after a successful submit, and
     * passed on as parentId to the repair-creation screen, so it must parse as a number.
     */
    protected String repairId;
    protected String deviceId;
    /**
     * Passed to Integer.parseInt when the device list for a new repair is built, so it must be
     * numeric; the submit URL and the "id" field use deviceId instead.
     */
    protected String device;
    protected String deviceName;
    protected String deviceType;
    /**
     * override, meterRead and completeTime default to empty strings, and an empty value is shown
     * as not entered; when meterRead is present it is the lower bound for the new reading.
     */
    protected String override;
    protected String meterRead;
    protected String completeTime;

    EditText prolongReason;
    MsgGridView gridView;

    private SelectLocalImageAdapter localImageAdapter;

    private final int REQUEST_CODE_ADD_PICTURE = 1;
    private final int REQUEST_CODE_CHECK_PICTURE = 2;

    private PhotoPickerUtil pickerUtil;

    private ArrayList<String> mPaths = new ArrayList<>();

    /**
     * Filled in the same order as fromPaths; only these compressed copies are uploaded and later
     * deleted.
     */
    private List<String> compressPaths = new ArrayList<>();

    /**
     * Snapshot of the adapter's paths taken when a submit starts; compressImg walks it by
     * fileIndex.
     */
    protected ArrayList<String> fromPaths = new ArrayList<>();

    private RecordUtil recordUtil;

    /**
     * Position of the next photo to compress; it goes back to 0 when the walk finishes or a
     * compression fails, so the next submit starts from the first photo.
     */
    private int fileIndex = 0;

    /**
     * 1 when the complete button submitted, 2 when the record (abnormal) button did; it is sent as
     * the "state" field and read again after success.
     */
    protected int state;

    /**
     * Set by a validated tap and cleared on every failure or success of the request chain, so a
     * validated tap made while it is set returns at the guard in onClick.
     */
    private boolean submit;

    private String maintainType;
    private int maintainTypeId;


    /**
     * Runs on the main thread and takes messages from SelectLocalImageAdapter. The add tile asks
     * for storage permission and then opens the picker; an image tile opens the preview at the
     * position carried in msg.obj.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SelectLocalImageAdapter.FLAG_CLICK_ADD: // add picture
                    Acp.getInstance(DeviceCheckActivity.this)
                            .request(new AcpOptions.Builder()
                                            .setShowApplyDialog(true)
                                            .setDeniedMessage("您拒绝权限申请，该功能将不能正常使用，您可以去设置页面重新授权")
                                            .setRationalMessage("为了正常使用相册相关功能，我们需要申请存储权限，您可在接下来的弹窗中授权")
                                            .setDeniedCloseBtn("关闭")
                                            .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                                            .build(),
                                    new AcpListener() {
                                        @Override
                                        public void onGranted() {
                                            //有权限
                                            initPhotoPicker();
                                            // When a maintenance type came in the extras, it is
                                            // passed to the picker together with its id.
                                            if (!StringUtils.isEmpty(maintainType)) {
                                                pickerUtil.setMaintainType(maintainType, maintainTypeId);
                                            }
                                            // 设置是否添加时间水印
                                            pickerUtil.setAddTimeAble(true)
                                                    .showPickerDialog(PreferenceUtil.readString("user.name"), 9 - localImageAdapter.getPaths().size());
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions) {
                                            //有权限被拒绝
                                            showToastShort(permissions.toString() + "权限拒绝");
                                            // A refused storage permission closes the whole
                                            // screen, not just the picker.
                                            finish();
                                        }
                                    });
                    break;
                case SelectLocalImageAdapter.FLAG_CLICK_IMAGE: // check picture
                    // msg.obj must be a boxed Integer; the cast unboxes it.
                    int position = (int) msg.obj;
                    initPhotoPicker();
                    pickerUtil.checkPicture(position, localImageAdapter.getPaths());
                    break;
            }
        }
    };

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getString with no default returns null for a missing key, so repairId, deviceId, device
        // and deviceName may be null here.
        repairId = extras.getString("repairId");
        deviceId = extras.getString("deviceId");
        device = extras.getString("device");
        deviceName = extras.getString("deviceName");
        deviceType = extras.getString("deviceType", "");
        override = extras.getString("override", "");
        meterRead = extras.getString("meterRead", "");
        completeTime = extras.getString("completeTime", "");
        maintainType = extras.getString("maintainType");
        // getInt returns 0 when the key is missing.
        maintainTypeId = extras.getInt("maintainTypeId");
    }

    @Override
    protected void initViewAndData() {
        prolongReason = getBinding().activityDeviceCheckEdit;
        gridView = getBinding().activityDeviceCheckGrid;

        getBinding().activityDeviceCheckRecord.setOnClickListener(new ClickProxy(this));
        getBinding().activityDeviceCheckComplete.setOnClickListener(new ClickProxy(this));

        setTitle(getString(R.string.title_device_check));
        prolongReason.setHint(R.string.tip_standard_do_input);

        // The marker entry is inserted at the front of mPaths after the adapter has been built on
        // that list.
        localImageAdapter = new SelectLocalImageAdapter(mPaths, this, mHandler);
        mPaths.add(0, "com.melvidex.everyenjoy.firstImage");
        gridView.setNumColumns(4);
        gridView.setAdapter(localImageAdapter);

        // Dictation writes into the description field, and the record button on the form drives
        // it.
        recordUtil = new RecordUtil(this, prolongReason);
        getBinding().activityDeviceCheckRecordButton.setRecordUtil(recordUtil);

        // Meter fields appear only when the device type names an electricity meter or a water
        // meter; only an electricity meter shows the multiplier (override).
        if (!StringUtils.isEmpty(deviceType) && (deviceType.contains("电表") || deviceType.contains("水表"))) {
            getBinding().activityDeviceCheckMeterReadContainer.setVisibility(View.VISIBLE);
            getBinding().activityDeviceCheckDeviceTypeTxt.setText("设备类型：" + deviceType);
            if (deviceType.contains("电表")) {
                getBinding().activityDeviceCheckOverrideTxt.setVisibility(View.VISIBLE);
                getBinding().activityDeviceCheckOverrideTxt.setText("倍        率：" + (StringUtils.isEmpty(override) ? "未录入" : override));
            } else {
                getBinding().activityDeviceCheckOverrideTxt.setVisibility(View.GONE);
            }
            // The previous reading is shown through BigDecimal, so the stored text appears in
            // plain decimal form.
            getBinding().activityDeviceCheckMeterReadTxt.setText("上次抄表：" + (StringUtils.isEmpty(meterRead) ? "未录入" : new BigDecimal(meterRead).toString()));
            // completeTime is formatted by DateUtils as year-month-day hour:minute.
            getBinding().activityDeviceCheckCompleteTimeTxt.setText("上次抄表时间：" + (StringUtils.isEmpty(completeTime) ? "未录入" : DateUtils.getDateToString(completeTime, "yyyy-MM-dd HH:mm")));
        }

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // recordUtil follows the activity's start and stop, so dictation is tied to the visible
        // screen.
        recordUtil.onActivityStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        recordUtil.onActivityStop();
    }

    @Override
    public void onClick(View v) {
        // The checks run in order, and each failure clears submit and returns. A description is
        // required only for the record button, at least one photo for both buttons, and a reading
        // for meters.
        if (v.getId() == R.id.activity_device_check_record
                && StringUtils.isEmpty(prolongReason.getText().toString())) {
            showToastCenter("请填写异常检查描述");
            submit = false;
            return;
        }
        if (localImageAdapter.getPaths().size() < 1) {
            showToastCenter("请上传设备照片");
            submit = false;
            return;
        }

        if (!StringUtils.isEmpty(deviceType) && (deviceType.contains("电表") || deviceType.contains("水表"))) {
            String currentMeterRead = getBinding().activityDeviceCheckMeterReadEdt.getText().toString();
            // Example: with a previous reading of 120.5, an entry of 100 passes this check but
            // fails the next one, while 130 passes both. With no previous reading, only the
            // non-negative rule applies.
            if (StringUtils.isEmpty(currentMeterRead) || Double.valueOf(currentMeterRead) < 0) {
                showToastCenter("电表/水表 必须填写读数且大于等于0");
                submit = false;
                return;
            }

            if (!StringUtils.isEmpty(meterRead) && Double.valueOf(currentMeterRead) < Double.valueOf(meterRead)) {
                showToastCenter("电表/水表 读数不能小于上次抄表");
                submit = false;
                return;
            }
        }

        // Only taps that pass validation reach this guard, and while submit is true they stop
        // here.
        if (submit) return;

        submit = true;
        if (v.getId() == R.id.activity_device_check_record) {
            // state is kept in a field because onSubmit and afterSubmit read it after the
            // asynchronous upload.
            state = 2;
        } else {
            state = 1;
        }
        showLoadingDialog();

        // Compression starts off the main thread; compressImg later moves back with runOnUiThread
        // to upload.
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

    /**
     * Sends the inspection as a PATCH form to the device endpoint with the stored cookie; it is
     * reached only after the photo upload returns at least one URL.
     */
    protected void onSubmit(List<String> pathList) {
        String url = "https://shop.example/aapi/maintainDevice/" + deviceId;
        OtherRequestBuilder oRequest = OkHttpUtils.patch(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url(url);
        FormBody.Builder builder = new FormBody.Builder();
        if (!StringUtils.isEmpty(prolongReason.getText().toString())) {
            builder.add("info", prolongReason.getText().toString());
        }

        // The reading and multiplier are sent only for meter devices, matching the display and
        // validation rule.
        if (!StringUtils.isEmpty(deviceType) && (deviceType.contains("电表") || deviceType.contains("水表"))) {
            builder.add("meterRead", getBinding().activityDeviceCheckMeterReadEdt.getText().toString());
            builder.add("override", override);
        }

        builder.add("state", String.valueOf(state));
        builder.add("id", deviceId);
        if (pathList != null && pathList.size() > 0) {
            StringBuilder builder2 = new StringBuilder();
            for (int i = 0; i < pathList.size(); i++) {
                builder2.append(pathList.get(i));
                builder2.append(",");
            }
            // Joins the URLs with commas and drops the trailing one: ["a","b"] builds "a,b," and
            // becomes "a,b".
            String str = builder2.substring(0, builder2.toString().length() - 1);
            if (!StringUtils.isEmpty(str)) {
                builder.add("files", str);
            }
        }
        oRequest.requestBody(builder.build()).build().execute(new BaseCallback<EmptyResult>(this) {
            @Override
            protected void onFailed(int errCode, String reason, EmptyResult result) {
                super.onFailed(errCode, reason, result);
                dismissLoadingDialog();
                // Clearing submit lets the user tap again to retry.
                submit = false;
            }

            @Override
            public void onSuccess(EmptyResult response, int id) {
                // On success the location is posted once, with repairId and a label built from the
                // device id, the type, and done or abnormal according to state.
                dismissLoadingDialog();
                //上传位置
                BDLocationUtil.getInstance().context(DeviceCheckActivity.this)
                        .postLocationOnce(
                                Integer.valueOf(repairId),
                                "《设备巡检》"
                                        + deviceId
                                        + "-" + deviceType + "-"
                                        + (state == 1 ? "完成" : "异常"), false);
                submit = false;
                showToastShort(R.string.submit_success);
                afterSubmit();
            }
        });
    }

    /**
     * A done check finishes at once; an abnormal check first offers to create new repairs.
     */
    private void afterSubmit() {
        if (state == 2) {
            inputCreateCount();
        } else {
            onFinish();
        }
    }

    private void onFinish() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Number of repairs to create after an abnormal check; it starts at 1 and is counted down in
     * onActivityResult.
     */
    protected int createCount = 1;

    private void inputCreateCount() {
        View dialog_view = LayoutInflater.from(this).inflate(R.layout.dialog_repair_create, null);
        TextView message_tv = dialog_view.findViewById(R.id.dialog_repair_create_message);
        message_tv.setText("设备异常，是否发起新的相关报事？(若发起，请调整报事数量)");

        TextView count_tv = dialog_view.findViewById(R.id.dialog_repair_create_count);
        count_tv.setText(String.valueOf(createCount));
        // The dialog changes createCount directly; subtract reads the shown value and will not go
        // below 1.
        dialog_view.findViewById(R.id.dialog_repair_create_add).setOnClickListener(view -> {
            createCount++;
            count_tv.setText(String.valueOf(createCount));
        });
        dialog_view.findViewById(R.id.dialog_repair_create_subtract).setOnClickListener(view -> {
            int count = Integer.parseInt(count_tv.getText().toString());
            if (count > 1) {
                createCount--;
                count_tv.setText(String.valueOf(createCount));
            } else {
                showToastCenter("报事数量不能小于1");
            }
        });

        // The dialog can't be cancelled and isn't closed by an outside touch, so the user must
        // choose create or cancel.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialog_view)
                .setCancelable(false)
                .create();

        // Create opens one repair screen; onActivityResult repeats this until createCount reaches
        // 0.
        dialog_view.findViewById(R.id.dialog_repair_create_ok).setOnClickListener(view -> {
            toCreateRepair();
            dialog.dismiss();
        });

        dialog_view.findViewById(R.id.dialog_repair_create_cancel).setOnClickListener(view -> {
            dialog.dismiss();
            onFinish();
        });

        // A transparent window background lets the inflated layout draw its own shape.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void toCreateRepair() {
        // Starts from the activity's incoming extras, so the repair screen gets them too, then
        // adds the parent repair, the description and this one device, already selected.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("parentId", repairId);
        bundle.putString("content", TextUtils.isEmpty(prolongReason.getText()) ? "" : prolongReason.getText().toString());
        ArrayList<String> idList = new ArrayList<>();
        idList.add(device);
        bundle.putStringArrayList("deviceIds", idList);
        ArrayList<DeviceDetailModel> deviceList = new ArrayList<>();
        deviceList.add(new DeviceDetailModel(Integer.parseInt(device), deviceName, true));
        bundle.putSerializable("deviceList", deviceList);
        bundle.putBoolean("typeChangeAble", true);
        readyGoForResult(RepairsCreateByActivity.class, RepairsCreateByActivity.REQUEST_CODE, bundle);
    }

    /**
     * Compresses fromPaths one file per callback, calling itself again from onSuccess. With three
     * photos it compresses index 0, 1 and 2, then finds fileIndex equal to 3 and uploads. A
     * failure deletes the copies made so far and stops the chain.
     */
    protected void compressImg() {
        if (fileIndex == fromPaths.size()) {
            fileIndex = 0;
            // The upload touches the UI, so it is posted to the UI thread from whichever thread
            // the compression callback ran on.
            runOnUiThread(() -> onUploadPhotoNew());
        } else {
            // Each source path is passed to MyCompressUtil together with the value 50.
            MyCompressUtil.compressByCallback2(fromPaths.get(fileIndex), 50, this, new CompressListener() {
                @Override
                public void onSuccess(String compressPath) {
                    Trace.e("compressPath ->" + compressPath);
                    compressPaths.add(compressPath);
                    fileIndex++;
                    compressImg();
                }

                @Override
                public void onFailed(String errMsg) {
                    Trace.e(errMsg);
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
        // All compressed files go as repeated "files" parts in one multipart POST, each named by
        // BitmapUtil.getPhotoName.
        String url = "http://203.0.113.10:8090/fileServer/file/upload";
        PostFormBuilder builder = OkHttpUtils.post(this);
        builder.url(url);
        for (int i = 0; i < compressPaths.size(); i++) {
            String path = compressPaths.get(i);
            builder.addFile("files", BitmapUtil.getPhotoName(path), new File(path));
        }
        builder.build().execute(new Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response, int id) throws Exception {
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
                // The compressed copies are deleted as soon as the server answers, before the body
                // is parsed, so they never outlast one attempt.
                delFiles();
                try {
                    Trace.e("response : " + response);
                    JSONObject jsonObject = new JSONObject(response);
                    List<String> urls = new ArrayList<>();
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    // Expects an "errno" integer and a "data" array. A missing errno throws into
                    // the catch, and a nonzero errno or empty data leaves urls empty, which ends
                    // the submit with a toast.
                    int errno = jsonObject.getInt("errno");
                    if (errno == 0) {
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                urls.add(jsonArray.get(i).toString());
                            }
                        }
                    }
                    if (urls.size() > 0) {
                        onSubmit(urls);
                    } else {
                        submit = false;
                        dismissLoadingDialog();
                        showToastShort("未解析到urls");
                    }
                } catch (JSONException e) {
                    submit = false;
                    dismissLoadingDialog();
                    showToastShort("JSON解析异常");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Deletes only the compressed copies listed in compressPaths and leaves the picked originals
     * alone; the list itself is cleared when the next submit starts.
     */
    private void delFiles() {
        for (int i = 0; i < compressPaths.size(); i++) {
            File file = new File(compressPaths.get(i));
            if (file.exists()) {
                file.delete();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first asks for confirmation; only the positive button calls the activity's own
        // onBackPressed.
        new AlertDialog.Builder(this)
                .setTitle(R.string.tip_label)
                .setMessage(R.string.tip_exit)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dlg, which) -> {
                    super.onBackPressed();
                    dlg.dismiss();
                }).setNegativeButton(R.string.cancel, (dlg, which) -> dlg.dismiss()).show();
    }


    /**
     * Builds the picker once and reuses it afterward; the garden GPS list is read at the time it
     * is built.
     */
    private void initPhotoPicker() {
        if (pickerUtil == null) {
            pickerUtil = new PhotoPickerUtil(this, new OnPhotoPickListener() {
                @Override
                public void onResult(List<String> photos) {
                    onPhotoResult(photos);
                }

                @Override
                public void onCheckFinish(ArrayList<String> paths) {
                    // A preview result replaces the adapter's list with the returned paths,
                    // followed by the marker.
                    paths.add("com.melvidex.everyenjoy.firstImage");
                    localImageAdapter = new SelectLocalImageAdapter(paths, DeviceCheckActivity.this, mHandler);
                    gridView.setAdapter(localImageAdapter);
                    GridViewUtil.updateGridViewLayoutParams(gridView, 4);
                }
            }, LocationUtil.getGardenGpsBeans());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the picker first, so camera and gallery returns are handled whatever the
        // request code.
        if (pickerUtil != null) {
            pickerUtil.onActivityResult(requestCode, resultCode, data);
        }

        // Each successful repair creation lowers createCount: starting from 3, the screen reopens
        // twice more and then the activity finishes. Cancelling the repair screen finishes at
        // once.
        if (requestCode == RepairsCreateByActivity.REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                createCount--;
                if (createCount > 0) {
                    toCreateRepair();
                } else {
                    onFinish();
                }
            } else {
                onFinish();
            }
        }
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // Only event code 78785 is handled, and its data is treated as one more image path.
        if (eventCenter.getEventCode() == 78785) {
            String rtspUrl = (String) eventCenter.getData();
            List<String> rtspUrls = new ArrayList<>();
            rtspUrls.add(rtspUrl);
            onPhotoResult(rtspUrls);
        }
    }

    /**
     * Appends the new paths to the adapter's current list, adds the marker, and rebuilds the
     * adapter so the grid height is recalculated for four columns.
     */
    private void onPhotoResult(List<String> photos) {
        ArrayList<String> paths = new ArrayList<>();
        if (localImageAdapter.getPaths().size() > 0) {
            paths = localImageAdapter.getPaths();
        }
        paths.addAll(photos);
        paths.add("com.melvidex.everyenjoy.firstImage");
        localImageAdapter = new SelectLocalImageAdapter(paths, this, mHandler);
        gridView.setAdapter(localImageAdapter);
        GridViewUtil.updateGridViewLayoutParams(gridView, 4);
    }
}
