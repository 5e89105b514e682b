/*
 * Screen for recording either a delay (normal equal to 1) or a follow-up (any other value) against
 * one maintenance order, with a text reason, optional photos and, for a delay, an expected finish
 * date. A right-button click validates the input, then either submits the form at once or
 * compresses the chosen images one by one on a worker thread, uploads them in one multipart POST
 * and passes the returned file URLs to onSubmit, which sends a PATCH form. The submit flag is
 * shared by every step and must be cleared on each failure path so the button works again. The
 * photo list lives in localImageAdapter, which is rebuilt whenever the picker, the handler or an
 * event adds or rearranges images.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.acp.Acp;
import com.acp.AcpListener;
import com.acp.AcpOptions;
import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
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
import com.melvidex.everyenjoy.tenement.databinding.ActivityRepairProlongBinding;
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
import com.melvidex.everyenjoy.tenement.widget.date.MyDatePickerDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *   延时和跟进
 */
public class RepairProlongActivity extends NewBaseActivity<ActivityRepairProlongBinding> implements MyDatePickerDialog.OnMyDatePickerListener {

    /**
     * Bound from the view binding in bindMyViews, which has to run before any other code here
     * reads these fields.
     */
    EditText prolongReason;
    MsgGridView gridView;
    TextView dateLabel;

    private MyDatePickerDialog datePickerDialog;
    private SelectLocalImageAdapter localImageAdapter;
    private PhotoPickerUtil pickerUtil;

    private final int REQUEST_CODE_ADD_PICTURE = 1;
    private final int REQUEST_CODE_CHECK_PICTURE = 2;

    private int repairId;
    /**
     * Mode switch read from the extras: 1 selects the delay title, hint, date row, endpoint and
     * required date; every other value gives follow-up mode.
     */
    private int normal;
    /**
     * Re-entry guard set in onRightClick and reset on every validation, compression, upload and
     * submit outcome, so a double tap cannot send twice.
     */
    private boolean submit;
    
    private String maintainType;
    private int maintainTypeId;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getInt returns 0 for a missing key, so an intent without "normal" opens in
        // follow-up mode.
        repairId =extras.getInt("repairId");
        normal = extras.getInt("normal");
        maintainType = extras.getString("maintainType");
        maintainTypeId = extras.getInt("maintainTypeId");
    }

    @Override
    protected void initViewAndData() {
        bindMyViews();

        setTitle(getString(normal==1?R.string.menu_label_2:R.string.menu_label_3));
        setRightImg(R.drawable.submit);
        
        prolongReason.setHint(normal==1?R.string.tip_repair_prolong_reason_1:R.string.tip_repair_prolong_reason_2);

        localImageAdapter = new SelectLocalImageAdapter(mPaths, this, mHandler);
        mPaths.add(0, "com.melvidex.everyenjoy.firstImage");
        gridView.setNumColumns(4);
        gridView.setAdapter(localImageAdapter);

        // onStart and onStop call into recordUtil, so it has to be created here; it is handed the
        // reason field so recordings land in that text.
        recordUtil = new RecordUtil(this,prolongReason);
        getBinding().activityRepairProlongRecordButton.setRecordUtil(recordUtil);

        // Picking the visible-to-owner option only shows a warning toast; it neither blocks the
        // choice nor changes it back.
        getBinding().activityRepairProlongRadioGroup.setOnCheckedChangeListener((group, i) -> {
            if (i == R.id.activity_repair_prolong_radio_display) {
                showToastCenter("针对内部沟通细节、法律法规及物业服务合同、多种经营等敏感部分不得选择业主可见");
            }
        });
        
        initDatePicker();

        // The date row only exists for delays, matching the date check in onRightClick and the
        // extra form fields in onSubmit.
        getBinding().activityRepairProlongLayoutDate.setVisibility(normal==1?View.VISIBLE:View.GONE);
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

    private void bindMyViews() {
        prolongReason = getBinding().activityRepairProlongEdit;
        gridView = getBinding().activityRepairProlongGrid;dateLabel = getBinding().activityRepairProlongDate;
        // The dialog is looked up when the row is clicked, so initDatePicker running after this
        // line still leaves a valid dialog.
        getBinding().activityRepairProlongLayoutDate.setOnClickListener(new ClickProxy(view->{
            datePickerDialog.show();
        }));
    }

    /**
     * 初始化日期选择控件
     */
    private void initDatePicker() {
        datePickerDialog = new MyDatePickerDialog(this, true);
        datePickerDialog.setListener(this);
        // 设置最小可选日期为今天
        datePickerDialog.setMinDate(Calendar.getInstance(Locale.SIMPLIFIED_CHINESE).getTimeInMillis());
    }

    @Override
    public void onDatePicker(String formatDate) {
        // Only the formatted text is kept here; onRightClick tests that the label is not empty,
        // while onSubmit reads the millisecond value from the dialog itself.
        dateLabel.setText(formatDate);
    }

    @Override
    protected void onRightClick() {
        // A click while a submission is running is ignored.
        if (submit) return;
        submit = true;
        if (TextUtils.isEmpty(prolongReason.getText().toString())){
            submit = false;
            showToastShort(normal==1?R.string.tip_repair_prolong_reason_1:R.string.tip_repair_prolong_reason_2);
        }else if (normal==1&&TextUtils.isEmpty(dateLabel.getText())) {
            submit = false;
            showToastShort("请选择预估完成日期");
        }else {
            showLoadingDialog();
            // With no images the form is sent at once with a null list, and the compression and
            // upload steps are skipped.
            if (localImageAdapter.getPaths().size() < 1) {
                onSubmit(null);
                return;
            }
            // Compression runs off the main thread; the counters and output list are reset first
            // so that leftovers from a failed earlier attempt are not reused.
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    fromPaths = localImageAdapter.getPaths();
                    compressPaths.clear();
                    fileIndex = 0;
                    compressImg();
                }
            }.start();
        }
    }

    private void onSubmit(List<String> pathList){
        // The endpoint is picked by mode, and the token stored under "fsToken" goes in the query
        // string.
        String url = normal==1?"https://shop.example/aapi/maintains/"+repairId+"/normal?SUID="+PreferenceUtil.readString("fsToken"):
                "https://shop.example/aapi/maintains/"+repairId+"/follow?SUID="+PreferenceUtil.readString("fsToken");
        OtherRequestBuilder builder = OkHttpUtils.patch(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url(url);
        FormBody.Builder formBuilder = new FormBody.Builder();
        // Validation in onRightClick means content is always present here; the check keeps
        // onSubmit from sending an empty field if called another way.
        if (!TextUtils.isEmpty(prolongReason.getText().toString()))formBuilder.add("content", prolongReason.getText().toString());
        if (normal==1) {
            formBuilder.add("normal", String.valueOf(normal));
            // The expected finish time is sent as epoch milliseconds taken from the dialog.
            formBuilder.add("expectFinishTime",String.valueOf( datePickerDialog.getTimeMillis()));
        }

        if (pathList != null&&pathList.size() > 0) {
            StringBuilder files = new StringBuilder();
            for (int i = 0; i < pathList.size(); i++) {
                files.append(pathList.get(i));
                files.append(",");
            }
            // Drops the final separator, e.g. ["a","b"] builds "a,b," and becomes "a,b".
            String filesUrl = files.substring(0, files.toString().length() - 1);
            if (!TextUtils.isEmpty(filesUrl))formBuilder.add("files", filesUrl);
        }
        // Sends "1" only when the display radio button is checked, otherwise "0".
        formBuilder.add("isDisplay", getBinding().activityRepairProlongRadioGroup.getCheckedRadioButtonId() == R.id.activity_repair_prolong_radio_display ? "1" : "0");
        builder.requestBody(formBuilder.build()).build().execute(new BaseCallback<EmptyResult>(this) {
            @Override
            protected void onFailed(int errCode, String errMsg, EmptyResult emptyResult) {
                super.onFailed(errCode, errMsg, emptyResult);
                dismissLoadingDialog();
                submit = false;
            }

            @Override
            public void onSuccess(EmptyResult emptyResult, int id) {
                // On success a one-off location report is posted for this order, labelled by mode,
                // before the screen closes with RESULT_OK.
                BDLocationUtil.getInstance().context(RepairProlongActivity.this).postLocationOnce(repairId,normal==1?"《延时》":"《跟进》",false);
                dismissLoadingDialog();
                submit = false;
                showToastShort(R.string.submit_success);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Working state of the compress-then-upload chain, filled by compressImg and read by
     * onUploadPhotoNew and delFiles.
     */
    private List<String> compressPaths = new ArrayList<>();
    private ArrayList<String>fromPaths = new ArrayList<>();
    private int fileIndex = 0;

    /**
     * Walks fromPaths one file at a time: each success adds the compressed path, moves fileIndex
     * on and calls this method again. For three images the indexes go 0, 1, 2, then 3 equals the
     * size and the upload starts on the main thread. A failure stops the chain and deletes the
     * copies made so far.
     */
    private void compressImg() {
        if (fileIndex == fromPaths.size()) {
            fileIndex = 0;
            runOnUiThread(this::onUploadPhotoNew);
        }else {
            MyCompressUtil.compressByCallback2(fromPaths.get(fileIndex), 50, this, new CompressListener() {
                @Override
                public void onSuccess(String s) {
                    Trace.e("compressPath ->"+s);
                    compressPaths.add(s);
                    fileIndex++;
                    compressImg();
                }
                @Override
                public void onFailed(String s) {
                    Trace.e(s);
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
        // Every compressed file is sent under the same "files" field, in the order they were
        // compressed.
        for (int i = 0; i < compressPaths.size(); i++) {
            String path = compressPaths.get(i);
            builder.addFile("files", BitmapUtil.getPhotoName(path), new File(path));
        }
        builder.build().execute(new Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response, int id) throws Exception {
                // The raw body is handed to onResponse and parsed there as JSON.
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
                // The compressed copies are deleted as soon as any response comes back, whether or
                // not it can be parsed.
                delFiles();
                try {
                    Trace.e("response : " + response);
                    JSONObject jsonObject = new JSONObject(response);
                    List<String> urls = new ArrayList<>();
                    JSONArray data = jsonObject.optJSONArray("data");
                    // URLs are collected only when errno is 0; any other code, or a missing or
                    // empty data array, leaves the list empty and the error toast is shown.
                    if (jsonObject.getInt("errno") == 0) {
                        if (data != null && data.length() > 0) {
                            for (int i = 0; i < data.length(); i++) {
                                urls.add(data.get(i).toString());
                            }
                        }
                    }
                    if (urls.size() > 0) onSubmit(urls);
                    else {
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
     * Deletes only the compressed copies in compressPaths, never the picked originals; the list
     * itself is cleared at the start of the next attempt.
     */
    private void delFiles() {
        for (int i = 0; i < compressPaths.size(); i++) {
            File file = new File(compressPaths.get(i));
            if (file.exists()) file.delete();
        }
    }

    /**
     * Runs on the main looper and receives the adapter's add-image and view-image clicks.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SelectLocalImageAdapter.FLAG_CLICK_ADD: // add picture
                    // Storage permission is requested first; the picker is only created once it is
                    // granted.
                    Acp.getInstance(RepairProlongActivity.this).request(new AcpOptions.Builder()
                            .setShowApplyDialog(true)
                            .setDeniedMessage("您拒绝权限申请，该功能将不能正常使用，您可以去设置页面重新授权")
                            .setRationalMessage("为了正常使用相册相关功能，我们需要申请存储权限，您可在接下来的弹窗中授权")
                            .setDeniedCloseBtn("关闭")
                            .setPermissions("android.permission.READ_EXTERNAL_STORAGE").build(), new AcpListener() {
                        @Override
                        public void onGranted() {
                            initPhotoPicker();
                            if (maintainTypeId != 0 && !TextUtils.isEmpty(maintainType)) {
                                pickerUtil.setMaintainType(maintainType, maintainTypeId);
                            }
                            pickerUtil.setAddTimeAble(true)
                                    .showPickerDialog(PreferenceUtil.readString("user.name"), 9 - localImageAdapter.getPaths().size());
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            showToastShort(permissions.toString() + "权限拒绝");
                            // Denying the permission closes the whole screen, not just the picker.
                            finish();
                        }
                    });
                    break;
                case SelectLocalImageAdapter.FLAG_CLICK_IMAGE: // check picture
                    // The adapter sends the tapped position as the message object.
                    int checkIndex = (int) msg.obj;
                    initPhotoPicker();
                    pickerUtil.checkPicture(checkIndex, localImageAdapter.getPaths());
                    break;
            }
        }
    };
    
    private RecordUtil recordUtil;

    /**
     * The picker is created once and reused; onActivityResult forwards to it only after this has
     * run.
     */
    private void initPhotoPicker() {
        if (pickerUtil == null) {
            pickerUtil = new PhotoPickerUtil(this, new OnPhotoPickListener() {
                @Override
                public void onResult(List<String> paths) {
                    onPhotoResult(paths);
                }

                @Override
                public void onCheckFinish(ArrayList<String> checkPaths) {
                    checkPaths.add("com.melvidex.everyenjoy.firstImage");
                    localImageAdapter = new SelectLocalImageAdapter(checkPaths, RepairProlongActivity.this, mHandler);
                    gridView.setAdapter(localImageAdapter);
                    GridViewUtil.updateGridViewLayoutParams(gridView, 4);
                }
                
            }, LocationUtil.getGardenGpsBeans());
        }
    }

    private ArrayList<String> mPaths = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are handled inside PhotoPickerUtil, which reports back through the
        // listener made in initPhotoPicker.
        if (pickerUtil != null)pickerUtil.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()){
            // This event brings a single image path, which joins the same path as picker results.
            case 78785:
                String path = (String) eventCenter.getData();
                List<String>paths = new ArrayList<>();
                paths.add(path);
                onPhotoResult(paths);
                break;
        }
    }

    /**
     * Appends new paths to the adapter's current list, then the marker, and rebuilds the grid;
     * e.g. current [a] plus [b] gives [a, b, marker].
     */
    private void onPhotoResult(List<String> paths) {
        ArrayList<String> addPaths = new ArrayList<>();
        if (localImageAdapter.getPaths().size() > 0) addPaths = localImageAdapter.getPaths();
        addPaths.addAll(paths);
        addPaths.add("com.melvidex.everyenjoy.firstImage");
        localImageAdapter = new SelectLocalImageAdapter(addPaths, RepairProlongActivity.this, mHandler);
        gridView.setAdapter(localImageAdapter);
        GridViewUtil.updateGridViewLayoutParams(gridView, 4);
    }

    @Override
    protected View getLoadingTargetView() {
        // No loading target view is supplied to the base class.
        return null;
    }

}
