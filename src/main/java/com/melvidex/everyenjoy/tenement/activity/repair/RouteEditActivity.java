/*
 * Shows one patrol point of a maintenance route. When the point's status is 0 it lets the user
 * enter a note, typed or recorded, attach photos and submit the point as completed or abnormal;
 * otherwise it shows the stored note and photos read-only. Picked photos are compressed one at a
 * time on a background thread, uploaded together as a multipart form, and the returned URLs go
 * into the PATCH form built by onSubmit. The submit flag blocks repeat clicks until a failure or a
 * server reply clears it. After an abnormal submission a dialog asks how many follow-up repair
 * reports to create, and onActivityResult launches the create screen that many times before
 * closing with RESULT_OK.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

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
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.builder.OtherRequestBuilder;
import com.melvidex.everyenjoy.library.http.builder.PostFormBuilder;
import com.melvidex.everyenjoy.library.localimage.utils.OnPhotoPickListener;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoBrowserUtil;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoPickerUtil;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.adapter.SelectLocalImageAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityRouteEditBinding;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.repairs.RepairDetail;
import com.melvidex.everyenjoy.tenement.model.repairs.RoutePointStatus;
import com.melvidex.everyenjoy.tenement.util.BitmapUtil;
import com.melvidex.everyenjoy.tenement.util.CompressListener;
import com.melvidex.everyenjoy.tenement.util.LocationUtil;
import com.melvidex.everyenjoy.tenement.util.MyCompressUtil;
import com.melvidex.everyenjoy.tenement.util.iflytek.RecordUtil;
import com.melvidex.everyenjoy.tenement.viewutil.GridViewUtil;
import com.melvidex.everyenjoy.tenement.widget.MsgGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouteEditActivity extends NewBaseActivity<ActivityRouteEditBinding> implements View.OnClickListener {
    /**
     * Route point id, used both as the last path segment of the PATCH URL and as the "id" form
     * field.
     */
    protected String   maintainPointId;
    /**
     * Submitted status chosen in onClick: 2 for the record button, 1 otherwise; afterSubmit
     * branches on it.
     */
    protected int      state;
    EditText prolongReason;
    MsgGridView gridView;
    private RecordUtil recordUtil;
    private SelectLocalImageAdapter localImageAdapter;
    private final int REQUEST_CODE_ADD_PICTURE   = 1;
    private final int REQUEST_CODE_CHECK_PICTURE = 2;
    /**
     * Initial backing list of the image grid: in editable mode a marker string is inserted at
     * index 0, in read-only mode it receives the server URLs from result.
     */
    private ArrayList<String> mPaths = new ArrayList<>();
    /**
     * Point status passed in the intent; its state picks editable (0) or read-only mode, and its
     * info and urls fill the read-only view.
     */
    private RoutePointStatus result;
    private String maintainType;
    private int maintainTypeId;
    /**
     * Parent repair id, used to load repairDetail and passed as "parentId" to each follow-up
     * report.
     */
    private String repairId;
    private RepairDetail repairDetail;

    @Override
    protected void getBundleExtras(Bundle extras) {
        maintainPointId = extras.getString("maintainPointId");
        // Read from the activity intent, not the extras bundle; initViewAndData dereferences it
        // without a null check, so callers have to supply it.
        result = (RoutePointStatus) getIntent().getSerializableExtra("result");
        repairId = extras.getString("repairId");
        maintainType = extras.getString("maintainType");
        // getInt yields 0 when the extra is absent.
        maintainTypeId = extras.getInt("maintainTypeId");
    }

    @Override
    protected void initViewAndData() {
        // Must run first, because prolongReason and gridView are only assigned inside bindMyViews.
        bindMyViews();
        setTitle(result.state == 0 ? "点位巡检" : "点位详情");
        prolongReason.setHint(R.string.tip_standard_do_input);
        localImageAdapter = new SelectLocalImageAdapter(mPaths, this, mHandler);
        gridView.setNumColumns(4);
        gridView.setAdapter(localImageAdapter);
        Trace.d("result.state : " + result.state);
        // Editable mode: the marker entry heads the grid list and the record button is given a
        // RecordUtil that writes into the note field.
        if (result.state == 0) {
            Trace.d("initGrid");
            mPaths.add(0, "com.melvidex.everyenjoy.firstImage");
            recordUtil = new RecordUtil(this, prolongReason);
            getBinding().activityRouteEditRecordButton.setRecordUtil(recordUtil);
        } else {
            prolongReason.setEnabled(false);
            // With no stored info the disabled note falls back to a fixed label: state 1 gets one
            // text, any other non-zero state the other.
            if (TextUtils.isEmpty(result.info)) {
                prolongReason.setText(result.state == 1 ? "已完成" : "有异常");
            } else {
                prolongReason.setText(result.info);
            }
            mPaths.addAll(result.urls);
            getBinding().activityRouteEditRecordButton.setVisibility(View.GONE);
            getBinding().activityRouteEditBottomLayout.setVisibility(View.GONE);
        }
        // The adapter was built before mPaths was filled, so it must be told the data changed.
        localImageAdapter.notifyDataSetChanged();
        requestRepairDetail();
    }

    /**
     * GETs the parent repair with the stored cookie and the fsToken as the SUID query parameter,
     * keeping the parsed detail on success; failures are left to BaseCallback.
     */
    private void requestRepairDetail() {
        OkHttpUtils.get(this).addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/maintains/" + repairId + "?SUID=" + PreferenceUtil.readString("fsToken")).build()
                .execute(new BaseCallback<RepairDetail>(this) {
                    @Override
                    public void onSuccess(RepairDetail result, int id) {
                        repairDetail = result;
                    }
                });
    }

    /**
     * Created lazily by initPhotoPicker on the first add or image click, and fed every
     * onActivityResult once it exists.
     */
    private PhotoPickerUtil pickerUtil;

    @Override
    protected void onStart() {
        super.onStart();
        // recordUtil exists only in editable mode, hence the null checks in both lifecycle hooks.
        if (recordUtil != null) {
            recordUtil.onActivityStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (recordUtil != null) {
            recordUtil.onActivityStop();
        }
    }

    private void bindMyViews() {
        prolongReason = getBinding().activityRouteEditEdit;
        gridView = getBinding().activityRouteEditGrid;

        // Both buttons route to onClick through ClickProxy; onClick tells them apart by view id.
        getBinding().activityRouteEditRecord.setOnClickListener(new ClickProxy(this));
        getBinding().activityRouteEditComplete.setOnClickListener(new ClickProxy(this));
    }

    /**
     * Main-looper handler that receives the image adapter's click messages; for image clicks
     * msg.obj carries the clicked position.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // add picture
                case SelectLocalImageAdapter.FLAG_CLICK_ADD:
                    // Storage read permission is requested before the picker opens; a denial shows
                    // a toast and closes the whole activity.
                    Acp.getInstance(RouteEditActivity.this)
                            .request(new AcpOptions.Builder().setShowApplyDialog(true)
                                            .setDeniedMessage("您拒绝权限申请，该功能将不能正常使用，您可以去设置页面重新授权")
                                            .setRationalMessage("为了正常使用相册相关功能，我们需要申请存储权限，您可在接下来的弹窗中授权").setDeniedCloseBtn("关闭")
                                            .setPermissions("android.permission.READ_EXTERNAL_STORAGE").build(),
                                    new AcpListener() {
                                        @Override
                                        public void onGranted() {
                                            initPhotoPicker();
                                            if (!TextUtils.isEmpty(maintainType)) {
                                                pickerUtil.setMaintainType(maintainType, maintainTypeId);
                                            }
                                            // The picker limit is 9 minus the adapter's current
                                            // path count, so with 4 entries it may add 5 more.
                                            pickerUtil.setAddTimeAble(true).showPickerDialog(PreferenceUtil.readString("user.name"),
                                                    9 - localImageAdapter.getPaths().size());
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions) {
                                            showToastShort(permissions.toString() + "权限拒绝");
                                            finish();
                                        }
                                    });
                    break;
                // view picture
                case SelectLocalImageAdapter.FLAG_CLICK_IMAGE:
                    // Read-only mode opens a plain photo browser; editable mode opens the picker's
                    // check view, whose outcome returns through onCheckFinish.
                    if (result.state != 0) {
                        PhotoBrowserUtil.toPhotoBrowser(RouteEditActivity.this, (int) msg.obj,
                                localImageAdapter.getPaths());
                    } else {
                        initPhotoPicker();
                        pickerUtil.checkPicture((int) msg.obj, localImageAdapter.getPaths());
                    }
                    break;
            }
        }
    };

    /**
     * Output paths of the compression chain, in source order; these files are uploaded and then
     * removed by delFiles.
     */
    private List<String> compressListPaths = new ArrayList<>();
    /**
     * Cursor into fromPaths for the recursive compressImg chain, reset to 0 when the chain ends or
     * fails.
     */
    private int fileIndex = 0;
    /**
     * Number of follow-up reports to create; the dialog adjusts it and onActivityResult decrements
     * it per finished create.
     */
    protected int createCount = 1;
    protected ArrayList<String> fromPaths = new ArrayList<>();

    @Override
    public void onClick(View view) {
        // Guard against a second submission while one is in progress; only the failure paths and
        // the server-reply callbacks reset it.
        if (this.submit)
            return;
        this.submit = true;
        state = view.getId() == R.id.activity_route_edit_record ? 2 : 1;
        showLoadingDialog();
        // With no image paths the form goes out at once without a files field.
        if (localImageAdapter.getPaths().size() < 1) {
            onSubmit(null);
            return;
        }
        // Compression runs off the main thread; compressImg switches back with runOnUiThread
        // before uploading.
        new Thread() {
            @Override
            public void run() {
                super.run();
                fromPaths = localImageAdapter.getPaths();
                compressListPaths.clear();
                compressImg();
            }
        }.start();
    }

    private boolean submit;

    /**
     * Builds the PATCH form: info only when the note is non-empty, then state, id and staffId from
     * preferences, plus the uploaded URLs as one comma-joined files field.
     */
    protected void onSubmit(List<String> listUrl) {
        String url = "https://shop.example/aapi/maintainPatrolPointLine/" + maintainPointId;

        OtherRequestBuilder builder = OkHttpUtils.patch(this).addHeader("Cookie", PreferenceUtil.readString("Cookie")).url(url);
        FormBody.Builder b = new FormBody.Builder();
        if (!TextUtils.isEmpty(prolongReason.getText().toString())) {
            b.add("info", prolongReason.getText().toString());
        }
        b.add("state", String.valueOf(state));
        b.add("id", maintainPointId);
        b.add("staffId", String.valueOf(PreferenceUtil.readInt("userId")));
        if (listUrl != null && listUrl.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < listUrl.size(); i++) {
                sb.append(listUrl.get(i));
                sb.append(",");
            }
            // Drops the trailing comma, e.g. ["a","b"] builds "a,b," and keeps "a,b".
            String s = sb.substring(0, sb.toString().length() - 1);
            if (!TextUtils.isEmpty(s)) {
                b.add("files", s);
            }
        }

        // Both outcomes dismiss the loading dialog and clear submit; only success goes on to
        // afterSubmit.
        builder.requestBody(b.build()).build().execute(new BaseCallback<EmptyResult>(this) {
            @Override
            protected void onFailed(int errcode, String errmsg, EmptyResult response) {
                super.onFailed(errcode, errmsg, response);
                dismissLoadingDialog();
                submit = false;
            }

            @Override
            public void onSuccess(EmptyResult response, int id) {
                dismissLoadingDialog();
                submit = false;
                showToastShort(R.string.submit_success);
                afterSubmit();
            }
        });
    }

    private void afterSubmit() {
        // An abnormal result offers follow-up reports; a completed one closes with RESULT_OK.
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
     * 输入报事数量
     */
    private void inputCreateCount() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_repair_create, null);
        TextView tvMessage = view.findViewById(R.id.dialog_repair_create_message);
        tvMessage.setText("标准异常，是否发起新的相关报事？(若发起，请调整报事数量)");
        TextView tvCount = view.findViewById(R.id.dialog_repair_create_count);
        tvCount.setText(String.valueOf(createCount));
        // Plus raises createCount with no upper bound; minus reads the shown value and refuses to
        // drop below 1.
        view.findViewById(R.id.dialog_repair_create_add).setOnClickListener(v -> tvCount.setText(String.valueOf(++createCount)));
        view.findViewById(R.id.dialog_repair_create_subtract).setOnClickListener(v -> {
            int count = Integer.parseInt(tvCount.getText().toString());
            if (count > 1) {
                tvCount.setText(String.valueOf(--createCount));
            } else {
                showToastCenter("报事数量不能小于1");
            }
        });

        // The dialog cannot be dismissed by back or outside touch, so it ends only through OK
        // (create reports) or cancel (finish).
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).setCancelable(false).create();
        view.findViewById(R.id.dialog_repair_create_ok).setOnClickListener(v -> {
            toCreateRepair();
            dialog.dismiss();
        });
        view.findViewById(R.id.dialog_repair_create_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            onFinish();
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Reuses this activity's extras, or a new bundle, adds parentId and typeChangeAble, and starts
     * the create screen for a result handled in onActivityResult.
     */
    private void toCreateRepair() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("parentId", repairId);
        bundle.putBoolean("typeChangeAble", true);
        readyGoForResult(RepairsCreateByActivity.class, RepairsCreateByActivity.REQUEST_CODE, bundle);
    }

    /**
     * Recursive chain: each success stores the output path, advances fileIndex and calls itself
     * again. With two photos it compresses index 0, then 1; index 2 equals the size, so the cursor
     * resets and the upload starts on the UI thread.
     */
    protected void compressImg() {
        if (fileIndex == fromPaths.size()) {
            fileIndex = 0;
            runOnUiThread(this::onUploadPhotoNew);
        } else {
            MyCompressUtil.compressByCallback2(fromPaths.get(fileIndex), 50, this, new CompressListener() {
                @Override
                public void onSuccess(String tgPath) {
                    Trace.e("compressPath ->" + tgPath);
                    compressListPaths.add(tgPath);
                    fileIndex++;
                    compressImg();
                }

                @Override
                public void onFailed(String error) {
                    Trace.e(error);
                    // One failure aborts the whole submission and deletes the files compressed so
                    // far; onClick clears compressListPaths before the next attempt.
                    fileIndex = 0;
                    submit = false;
                    delFiles();
                    dismissLoadingDialog();
                    showToastShort("上传图片失败！");
                }
            });
        }
    }

    /**
     * Posts every compressed file under the "files" form field, named by BitmapUtil, and reads the
     * reply body as a raw string.
     */
    private void onUploadPhotoNew() {
        PostFormBuilder builder = OkHttpUtils.post(this);
        builder.url("http://203.0.113.10:8090/fileServer/file/upload");
        for (int i = 0; i < compressListPaths.size(); i++) {
            String path = compressListPaths.get(i);
            builder.addFile("files", BitmapUtil.getPhotoName(path), new File(path));
        }
        builder.build().execute(new com.melvidex.everyenjoy.library.http.callback.Callback<String>() {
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
                // Temporary compressed files are deleted as soon as the server answers, whatever
                // the parse outcome.
                delFiles();
                try {
                    Trace.e("response : " + response);
                    JSONObject jsonObject = new JSONObject(response);
                    List<String> strings = new ArrayList<>();
                    JSONArray data = jsonObject.optJSONArray("data");
                    // URLs are taken only when errno is 0 and the data array is non-empty; each
                    // element is converted with toString.
                    if ((0 == jsonObject.getInt("errno")) && (data != null && data.length() > 0)) {
                        for (int i = 0; i < data.length(); i++) {
                            strings.add(data.get(i).toString());
                        }
                    }
                    // Without parsed URLs nothing is submitted and the guard is reset so the user
                    // can retry.
                    if (strings.size() > 0) {
                        onSubmit(strings);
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

    private void delFiles() {
        for (int i = 0; i < compressListPaths.size(); i++) {
            File file = new File(compressListPaths.get(i));
            if (file.exists()) {
                file.delete();
            }
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Builds the picker once: onResult appends the new photos through onPhotoResult, while
     * onCheckFinish replaces the grid with the returned list plus a trailing marker.
     */
    private void initPhotoPicker() {
        if (pickerUtil == null) {
            pickerUtil = new PhotoPickerUtil(this, new OnPhotoPickListener() {
                @Override
                public void onResult(List<String> paths) {
                    onPhotoResult(paths);
                }

                @Override
                public void onCheckFinish(ArrayList<String> paths) {
                    paths.add("com.melvidex.everyenjoy.firstImage");
                    // A new adapter replaces the old one, so later getPaths calls read this list.
                    localImageAdapter = new SelectLocalImageAdapter(paths, RouteEditActivity.this, mHandler);
                    gridView.setAdapter(localImageAdapter);
                    GridViewUtil.updateGridViewLayoutParams(gridView, 4);
                }
            }, LocationUtil.getGardenGpsBeans());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker sees every result first, so its own request codes are handled before the
        // create-report code.
        if (pickerUtil != null) {
            pickerUtil.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == RepairsCreateByActivity.REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // Each successful create decrements createCount. Starting from 3, the dialog's OK
                // launches the first create, two more follow at counts 2 and 1, and at 0 the
                // activity finishes; any non-OK result finishes at once.
                if (--createCount > 0) {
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
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // photo taken by the camera
        if (eventCenter.getEventCode() == 78785) {
            // The event data is cast to String, so the sender must put a file path there; it joins
            // the grid as a one-item list.
            String path = (String) eventCenter.getData();

            List<String> paths = new ArrayList<>();
            paths.add(path);
            onPhotoResult(paths);
        }
    }

    /**
     * Builds on the adapter's list when it has entries, otherwise a new list, appends the new
     * paths and a trailing marker, then swaps in a fresh adapter and resizes the grid for 4
     * columns.
     */
    private void onPhotoResult(List<String> paths) {
        ArrayList<String> list = new ArrayList<>();
        if (localImageAdapter.getPaths().size() > 0) {
            list = localImageAdapter.getPaths();
        }
        list.addAll(paths);
        list.add("com.melvidex.everyenjoy.firstImage");
        localImageAdapter = new SelectLocalImageAdapter(list, this, mHandler);
        gridView.setAdapter(localImageAdapter);
        GridViewUtil.updateGridViewLayoutParams(gridView, 4);
    }

}
