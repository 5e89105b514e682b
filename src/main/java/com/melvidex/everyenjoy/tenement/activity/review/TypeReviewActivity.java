/*
 * Reviews a repair order: with flag 0 the user enters a description (typed or by voice), attaches
 * photos and marks the order qualified or unqualified; with flag 1 an existing review is fetched
 * and shown read-only. Submitting runs as a chain. onClick validates and locks, then a worker
 * thread hands the selected photos to compressImg. compressImg compresses them one at a time,
 * onUploadPhotoNew posts the compressed files to the file server, and onSubmit sends the returned
 * URLs with the verdict as a PATCH form. The submit flag, fileIndex and the path lists are shared
 * state across these steps.
 */
package com.melvidex.everyenjoy.tenement.activity.review;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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
import com.melvidex.everyenjoy.library.localimage.utils.PhotoBrowserUtil;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoPickerUtil;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.adapter.SelectLocalImageAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityReviewRepairBinding;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.ReviewResult;
import com.melvidex.everyenjoy.tenement.model.repairs.RepairDetail;
import com.melvidex.everyenjoy.tenement.util.BitmapUtil;
import com.melvidex.everyenjoy.tenement.util.CompressListener;
import com.melvidex.everyenjoy.tenement.util.LocationUtil;
import com.melvidex.everyenjoy.tenement.util.MyCompressUtil;
import com.melvidex.everyenjoy.tenement.util.iflytek.RecordUtil;
import com.melvidex.everyenjoy.tenement.viewutil.GridViewUtil;
import com.melvidex.everyenjoy.tenement.widget.MsgGridView;
import com.melvidex.everyenjoy.tenement.widget.MyRecordButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  审阅
 */

public class TypeReviewActivity extends NewBaseActivity<ActivityReviewRepairBinding> implements View.OnClickListener {

    private final int REQUEST_CODE_ADD_PICTURE = 1;
    private final int REQUEST_CODE_CHECK_PICTURE = 2;

    EditText prolongReason;
    MsgGridView gridView;
    MyRecordButton recordButton;

    private String repairId;
    /**
     * Verdict sent as isCheck: 1 for qualified, 2 for unqualified; set in onClick before any
     * network step.
     */
    private int state;
    /**
     * 0 means the review can still be made (editable field, bottom buttons, photo picking); 1
     * means it is only shown, with data from requestData and photo taps opening a browser.
     */
    private int flag;
    /**
     * Sent as managerNum on both the fetch and the submit request.
     */
    private int level;
    private String maintainType;
    private int maintainTypeId;

    private PhotoPickerUtil pickerUtil;
    private SelectLocalImageAdapter localImageAdapter;
    /**
     * List handed to the first adapter; in read-only mode requestData appends the stored image
     * URIs to it.
     */
    private ArrayList<String> mPaths = new ArrayList<>();
    /**
     * Compression outputs in the same order as fromPaths; these are the files uploaded and later
     * removed by delFiles.
     */
    private List<String> compressPaths = new ArrayList<>();
    /**
     * Snapshot of the adapter's paths, taken on the worker thread when compression starts.
     */
    private ArrayList<String> fromPaths = new ArrayList<>();

    private RecordUtil recordUtil;
    /**
     * Index of the next file in fromPaths to compress; it is reset to 0 when the chain ends or
     * fails, so the next attempt starts from the first file.
     */
    private int fileIndex = 0;
    /**
     * Stops repeated taps from starting a second submission; every failure path and the final
     * success clear it.
     */
    private boolean submit;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // repairId goes into both request URLs and into the id field of the submit form.
        repairId = extras.getString("repairId");
        flag = extras.getInt("flag");
        level = extras.getInt("level");
        maintainType = extras.getString("maintainType");
        maintainTypeId = extras.getInt("maintainTypeId");
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewAndData() {

        prolongReason = getBinding().activityRepairReviewEdit;
        gridView = getBinding().activityRepairReviewGrid;
        recordButton = getBinding().activityRepairReviewRecordButton;

        getBinding().activityRepairReviewUnqualified.setOnClickListener(new ClickProxy(this));
        getBinding().activityRepairReviewQualified.setOnClickListener(new ClickProxy(this));

        setTitle("审阅");

        getBinding().activityRepairReviewBottomLayout.setVisibility(flag == 0 ? View.VISIBLE : View.GONE);
        prolongReason.setEnabled(flag == 0);

        localImageAdapter = new SelectLocalImageAdapter(mPaths, this, mHandler);
        // Only editable mode puts the marker entry at index 0 of the list given to the adapter.
        if (flag == 0) {
            mPaths.add(0, "com.melvidex.everyenjoy.firstImage");
        }
        gridView.setAdapter(localImageAdapter);
        GridViewUtil.updateGridViewLayoutParams(gridView, 3);

        // RecordUtil is bound to the description field and driven by the record button; its
        // lifecycle is forwarded in onStart and onStop.
        recordUtil = new RecordUtil(this, prolongReason);
        recordButton.setRecordUtil(recordUtil);

        // Read-only mode loads the stored review; editable mode starts empty.
        if (flag == 1) {
            requestData();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (recordUtil != null)
            recordUtil.onActivityStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (recordUtil != null)
            recordUtil.onActivityStop();
    }

    /**
     * Fetches the stored review for this order and level; on failure the screen closes, since
     * there is nothing to show.
     */
    private void requestData() {
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/newMaintainCheckInfo/" + repairId)
                .addParams("id", String.valueOf(repairId))
                .addParams("managerNum", String.valueOf(level))
                .build()
                .execute(new BaseCallback<ReviewResult>(this, this){

                    @Override
                    protected void onFailed(int errCode, String errMsg, ReviewResult reviewResult) {
                        super.onFailed(errCode, errMsg, reviewResult);
                        finish();
                    }

                    @Override
                    public void onSuccess(ReviewResult bean, int id) {
                        prolongReason.setText(TextUtils.isEmpty(bean.checkInfo) ? "暂无描述" : bean.checkInfo);
                        // isCheck 0 means no verdict yet, so the record button shows and the
                        // verdict row hides; 1 shows the qualified label in brown, and any other
                        // nonzero value shows the unqualified label in pink.
                        recordButton.setVisibility(bean.isCheck == 0 ? View.VISIBLE : View.GONE);
                        getBinding().activityRepairReviewStateLayout.setVisibility(bean.isCheck == 0 ? View.GONE : View.VISIBLE);
                        if (bean.isCheck != 0) {
                            String result = bean.isCheck == 1 ? getString(R.string.label_check_repair_result_qualified) : getString(R.string.label_check_repair_result_unqualified);
                            getBinding().activityRepairReviewState.setText(result);
                            getBinding().activityRepairReviewState.setTextColor(bean.isCheck == 1 ? getResources().getColor(R.color.theme_color_brown) : getResources().getColor(R.color.text_pink_color));

                            // Stored images are appended as URIs, then the grid is resized and
                            // refreshed to fit them.
                            for (RepairDetail.FilesBean filesBean : bean.files) {
                                mPaths.add(filesBean.getUri());
                            }
                            GridViewUtil.updateGridViewLayoutParams(gridView, 3);
                            localImageAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // The flag is set before validation, so the empty-description branch below must clear it
        // again.
        if (submit) {
            return;
        }
        submit = true;

        // Any other clicked view, which is the qualified button, yields state 1.
        if (view.getId() == R.id.activity_repair_review_unqualified) {
            state = 2;
        } else {
            state = 1;
        }
        // A description is required only for an unqualified verdict; a qualified one may be sent
        // without text.
        if (state == 2 && TextUtils.isEmpty(prolongReason.getText().toString())) {
            submit = false;
            showToastCenter("请输入问题描述");
            return;
        }
        showLoadingDialog();
        // With no paths the photo steps are skipped, and the verdict is sent at once without a
        // files field.
        if (localImageAdapter.getPaths().size() < 1) {
            onSubmit(null);
            return;
        }
        // Compression starts off the main thread; compressImg switches back with runOnUiThread
        // before uploading.
        new Thread(){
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
     * Builds the PATCH form. content is added only when the field has text, then isCheck, id and
     * managerNum, and a comma-joined files field when URLs exist.
     */
    private void onSubmit(final List<String> pathList) {
        OtherRequestBuilder builder = OkHttpUtils.patch(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url(String.format("https://shop.example/aapi/maintains/%1$s/newCheck", repairId));
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (!TextUtils.isEmpty(prolongReason.getText().toString()))
        formBuilder.add("content", prolongReason.getText().toString());
        formBuilder.add("isCheck", String.valueOf(state));
        formBuilder.add("id", repairId);
        formBuilder.add("managerNum", String.valueOf(level));
        if (pathList != null && pathList.size() > 0) {
            StringBuilder urlSb = new StringBuilder();
            for (int i = 0; i < pathList.size(); i++) {
                urlSb.append(pathList.get(i));
                urlSb.append(",");
            }
            // The loop leaves a trailing comma, which this cut removes: for [a, b] the builder
            // holds "a,b," and joinedUrls is "a,b".
            String joinedUrls = urlSb.substring(0, urlSb.toString().length() - 1);
            if (!TextUtils.isEmpty(joinedUrls))
                formBuilder.add("files", joinedUrls);
        }
        builder.requestBody(formBuilder.build())
                .build()
                .execute(new BaseCallback<EmptyResult>(this){

                    @Override
                    protected void onFailed(int errCode, String errMsg, EmptyResult emptyResult) {
                        // The screen stays open after a failed submit, and clearing submit lets
                        // the user try again.
                        super.onFailed(errCode, errMsg, emptyResult);
                        dismissLoadingDialog();
                        submit = false;
                    }

                    @Override
                    public void onSuccess(EmptyResult bean, int id) {
                        submit = false;
                        dismissLoadingDialog();
                        showToastShort(R.string.submit_success);
                        // RESULT_OK tells the calling detail screen to refresh and close.
                        setResult(RESULT_OK);
                        finish();
                    }

                });
    }

    /**
     * Compresses fromPaths one by one by calling itself again from each success callback. With two
     * paths it compresses index 0, then index 1; on the third call fileIndex equals 2, so it
     * resets and starts the upload.
     */
    private void compressImg() {
        if (fileIndex == fromPaths.size()) {
            fileIndex = 0;
            // The chain began on a worker thread, so the upload step is handed back to the UI
            // thread.
            runOnUiThread(this::onUploadPhotoNew);
            return;
        }
        MyCompressUtil.compressByCallback2(fromPaths.get(fileIndex), 50, this, new CompressListener() {
            @Override
            public void onSuccess(String s) {
                Trace.e("compressPath ->" + s);
                compressPaths.add(s);
                fileIndex++;
                compressImg();
            }

            @Override
            public void onFailed(String s) {
                Trace.e(s);
                // One failed file abandons the whole batch: copies already made are deleted and
                // the index is reset, so a retry starts clean.
                fileIndex = 0;
                submit = false;
                delFiles();
                dismissLoadingDialog();
                showToastShort("上传图片失败！");
            }
        });

    }

    /**
     * Posts every compressed file under the same files field in one multipart request; the reply
     * is read as a raw string and parsed in onResponse.
     */
    private void onUploadPhotoNew() {
        PostFormBuilder postFormBuilder = OkHttpUtils.post(this);
        postFormBuilder.url("http://203.0.113.10:8090/fileServer/file/upload");
        for (int i = 0; i < compressPaths.size(); i++) {
            String imagePath = compressPaths.get(i);
            postFormBuilder.addFile("files", BitmapUtil.getPhotoName(imagePath), new File(imagePath));
        }
        postFormBuilder.build().execute(new Callback<String>() {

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
                // Compressed copies are removed as soon as the server answers, whatever the answer
                // holds.
                delFiles();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    List<String> urls = new ArrayList<>();
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    // URLs are kept only when errno is 0 and data is a non-empty array; each
                    // element is turned into a string with toString.
                    if (jsonObject.getInt("errno") == 0 && jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            urls.add(jsonArray.get(i).toString());
                        }
                    }
                    // An empty URL list, from a nonzero errno or missing data, ends the flow with
                    // a toast rather than submitting without photos.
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
     * Deletes each file named in compressPaths that still exists; called on upload error, on
     * upload response and on compression failure.
     */
    private void delFiles() {
        for (int i = 0; i < compressPaths.size(); i++) {
            File file = new File(compressPaths.get(i));
            if (file.exists()) {
                file.delete();
            }
        }
    }

    // 初始化照片选择器
    private void initPhotoPicker() {
        // Created once and then reused; both the add flow and the preview tap call this before
        // using pickerUtil.
        if (pickerUtil == null) {
            pickerUtil = new PhotoPickerUtil(this, new OnPhotoPickListener() {
                @Override
                public void onResult(List<String> pathList) {
                    onPhotoResult(pathList);
                }

                @Override
                public void onCheckFinish(ArrayList<String> paths) {
                    // When the picker's preview finishes, its returned list gets the marker entry
                    // appended and replaces the adapter, and the grid is laid out again.
                    paths.add("com.melvidex.everyenjoy.firstImage");
                    localImageAdapter = new SelectLocalImageAdapter(paths, TypeReviewActivity.this, mHandler);
                    gridView.setAdapter(localImageAdapter);
                    GridViewUtil.updateGridViewLayoutParams(gridView, 4);
                }
            }, LocationUtil.getGardenGpsBeans());
        }
    }

    /**
     * Merges newly picked paths after the adapter's current ones, appends the marker entry and
     * swaps in a new adapter built on that list.
     */
    private void onPhotoResult(List<String> pathList) {
        ArrayList<String> paths = new ArrayList<>();
        if (localImageAdapter.getPaths().size() > 0) {
            paths = localImageAdapter.getPaths();
        }
        paths.addAll(pathList);
        paths.add("com.melvidex.everyenjoy.firstImage");

        localImageAdapter = new SelectLocalImageAdapter(paths, this, mHandler);
        gridView.setAdapter(localImageAdapter);
        GridViewUtil.updateGridViewLayoutParams(gridView, 4);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach pickerUtil only once it has been created by a pick or a preview.
        if (pickerUtil != null)
            pickerUtil.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // An event with this code carries one path, which is added like a picker result.
        if (eventCenter.getEventCode() == 78785) {
            String path = (String) eventCenter.getData();
            List<String> list = new ArrayList<>();
            list.add(path);
            onPhotoResult(list);
        }
    }

    /**
     * Receives the grid's click messages from SelectLocalImageAdapter on the main looper.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SelectLocalImageAdapter.FLAG_CLICK_IMAGE:
                    final int position = (Integer) msg.obj;
                    // Read-only mode opens a browser over the images; editable mode opens the
                    // picker's preview at that position.
                    if (flag == 1) {
                        PhotoBrowserUtil.toPhotoBrowser(TypeReviewActivity.this, position, localImageAdapter.getPaths());
                    } else {
                        initPhotoPicker();
                        pickerUtil.checkPicture(position, localImageAdapter.getPaths());
                    }
                    break;
                case SelectLocalImageAdapter.FLAG_CLICK_ADD:
                    // Adding photos needs storage read permission; if it is denied, the screen
                    // closes.
                    Acp.getInstance(TypeReviewActivity.this).request(new AcpOptions.Builder()
                            .setShowApplyDialog(true)
                            .setDeniedMessage("您拒绝权限申请，该功能将不能正常使用，您可以去设置页面重新授权")
                            .setRationalMessage("为了正常使用相册相关功能，我们需要申请存储权限，您可在接下来的弹窗中授权")
                            .setDeniedCloseBtn("关闭")
                            .setPermissions("android.permission.READ_EXTERNAL_STORAGE")
                            .build(), new AcpListener() {
                        @Override
                        public void onGranted() {
                            initPhotoPicker();
                            // The maintenance type goes to the picker only when the extras held
                            // both a nonzero id and a non-empty name.
                            if (maintainTypeId != 0 && !TextUtils.isEmpty(maintainType)) {
                                pickerUtil.setMaintainType(maintainType, maintainTypeId);
                            }
                            // The picker's limit is 9 minus what the adapter already holds: with 3
                            // paths it allows 6 more.
                            pickerUtil.setAddTimeAble(true)
                                    .showPickerDialog(PreferenceUtil.readString("user.name"),9 - localImageAdapter.getPaths().size());
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            showToastShort(permissions.toString() + "权限拒绝");
                            finish();
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };

}
