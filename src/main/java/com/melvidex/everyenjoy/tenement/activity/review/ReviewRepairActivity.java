/*
 * Lets a user either look at an earlier review of a repair (flag 1) or submit a new verdict (flag
 * 0), with a text description, voice input and attached photos. A review button sets the numeric
 * verdict; `submit` then either sends the form straight away or, when photos are present,
 * compresses them one by one on a background thread. The compressed files go up in a single
 * multipart POST, and the returned URLs are joined into the final PATCH request. The `submit`
 * field blocks a second submission and is cleared on every failure path and when the PATCH
 * response arrives. The grid's path list is shared by the adapter, the photo picker callbacks and
 * the upload step.
 */
package com.melvidex.everyenjoy.tenement.activity.review;

import android.Manifest;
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
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.library.localimage.utils.OnPhotoPickListener;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoPickerUtil;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.AppUrl;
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
 * Handles clicks on the three verdict buttons through `ClickProxy`; any view other than the
 * unqualified and outstanding buttons is treated as the qualified verdict.
 */
public class ReviewRepairActivity extends NewBaseActivity<ActivityReviewRepairBinding> implements View.OnClickListener {

    EditText prolongReason;
    MsgGridView gridView;
    MyRecordButton recordButton;

    /**
     * Verdict sent as `isCheck`: 1 for qualified, 2 for unqualified, 4 for outstanding, set in
     * `onClick` before each submission.
     */
    private int state;
    /**
     * Re-entry guard: set at the start of `onClick` and reset on validation failure, on every
     * compress, upload or parse error, and when the PATCH call finishes.
     */
    private boolean submit;
    private String repairId;
    private SelectLocalImageAdapter localImageAdapter;
    private final int REQUEST_CODE_ADD_PICTURE = 1;
    private final int REQUEST_CODE_CHECK_PICTURE = 2;

    /**
     * Backing list for the first adapter; in view mode `requestData` appends the server file URIs
     * to it.
     */
    private ArrayList<String> mPaths = new ArrayList<>();
    /**
     * Compressed file paths, in the same order as `fromPaths`; they are uploaded and then deleted
     * by `delFiles`.
     */
    private List<String> compressPaths = new ArrayList<>();
    private ArrayList<String> fromPaths = new ArrayList<>();// 要压缩的图片原路径
    private int fileIndex = 0;// 要压缩的图片索引

    private int flag;// 0 审阅  其他 查看
    private PhotoPickerUtil pickerUtil;
    private RecordUtil recordUtil;
    private String maintainType;
    private int maintainTypeId;          // 维修类别id

    /**
     * Runs on the main looper, so the permission dialog and picker are always started on the UI
     * thread, whichever thread the adapter posts from.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SelectLocalImageAdapter.FLAG_CLICK_ADD:// 进行权限判断
                    // Adding photos first needs read-storage permission; the picker opens only
                    // from `onGranted`.
                    Acp.getInstance(ReviewRepairActivity.this)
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
                                            initPhotoPicker();
                                            // The maintenance type is passed to the picker only
                                            // when both the id is nonzero and the name is
                                            // non-empty.
                                            if (maintainTypeId != 0 && !TextUtils.isEmpty(maintainType)) {
                                                pickerUtil.setMaintainType(maintainType, maintainTypeId);
                                            }
                                            // The selection limit is 9 minus the current path
                                            // count, so the grid never offers more than nine
                                            // entries in total, counting whatever the adapter
                                            // currently holds.
                                            pickerUtil.setAddTimeAble(true).showPickerDialog(PreferenceUtil.readString("user.name"), 9 - localImageAdapter.getPaths().size());
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions) {
                                            showToastShort(permissions.toString() + "权限拒绝");
                                            // Refusing the permission closes the whole screen, not
                                            // just the picker.
                                            finish();
                                        }
                                    });
                    break;
                case SelectLocalImageAdapter.FLAG_CLICK_IMAGE:// 检查大图
                    // The adapter sends the tapped position as a boxed int in `msg.obj`; the
                    // preview allows editing only in review mode (flag 0).
                    int pos = (int) msg.obj;
                    initPhotoPicker();
                    pickerUtil.checkPicture(pos, localImageAdapter.getPaths(), flag == 0);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Must run before anything touches `prolongReason`, `gridView` or `recordButton`;
     * `initViewAndData` calls it first.
     */
    private void bindMyViews() {
        prolongReason = getBinding().activityRepairReviewEdit;
        gridView = getBinding().activityRepairReviewGrid;
        recordButton = getBinding().activityRepairReviewRecordButton;
        // The outstanding button is forced visible in code, whatever the layout sets.
        getBinding().activityRepairReviewOutstanding.setVisibility(View.VISIBLE);
        getBinding().activityRepairReviewUnqualified.setOnClickListener(new ClickProxy(this));
        getBinding().activityRepairReviewQualified.setOnClickListener(new ClickProxy(this));
        getBinding().activityRepairReviewOutstanding.setOnClickListener(new ClickProxy(this));
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

        // `flag` and `maintainTypeId` read as 0 when the extras are missing, which selects review
        // mode with no maintenance type.
        repairId = bundle.getString("repairId");
        flag = bundle.getInt("flag");
        maintainType = bundle.getString("maintainType");
        maintainTypeId = bundle.getInt("maintainTypeId");
    }

    @Override
    protected void initViewAndData() {
        bindMyViews();
        setTitle("审阅");
        // In view mode the verdict buttons are hidden and the text is read-only, so `onClick` and
        // `submit` can only run when flag is 0.
        getBinding().activityRepairReviewBottomLayout.setVisibility(flag == 0 ? View.VISIBLE : View.GONE);
        prolongReason.setEnabled(flag == 0);
        localImageAdapter = new SelectLocalImageAdapter(mPaths, this, mHandler);
        // Only review mode seeds the list with the fixed marker path; in view mode the list starts
        // empty and is filled by `requestData`.
        if (flag == 0) {
            mPaths.add(0, "com.melvidex.everyenjoy.firstImage");
        }
        gridView.setAdapter(localImageAdapter);
        GridViewUtil.updateGridViewLayoutParams(gridView, 3);
        recordUtil = new RecordUtil(this, prolongReason);
        recordButton.setRecordUtil(recordUtil);
        // Details are loaded only for flag 1; any other nonzero flag gets the read-only layout
        // without data.
        if (flag == 1) {
            requestData();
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


    /**
     * 查询详情
     */
    private void requestData() {
        // Sends the repair id both in the URL path and as an `id` query parameter, authenticated
        // with the stored cookie.
        showLoadingDialog();
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/maintainCheckInfo/" + repairId)
                .addParams("id", String.valueOf(repairId))
                .build()
                .execute(new BaseCallback<ReviewResult>(this, this) {
                    @Override
                    public void onSuccess(ReviewResult bean, int id) {
                        prolongReason.setText(TextUtils.isEmpty(bean.checkInfo) ? "暂无描述" : bean.checkInfo);
                        // An `isCheck` of 0 means the repair has no verdict yet: the voice button
                        // stays and the verdict label is hidden.
                        recordButton.setVisibility(bean.isCheck == 0 ? View.VISIBLE : View.GONE);
                        getBinding().activityRepairReviewStateLayout.setVisibility(bean.isCheck == 0 ? View.GONE : View.VISIBLE);
                        if (bean.isCheck != 0) {
                            // `isCheck` 1 maps to the qualified label, 2 to unqualified, and any
                            // other nonzero value to outstanding; the text colour follows the same
                            // three-way choice.
                            String text = bean.isCheck == 1 ? getString(R.string.label_check_repair_result_qualified) : bean.isCheck == 2 ? getString(R.string.label_check_repair_result_unqualified) : getString(R.string.label_check_repair_result_outstanding);
                            getBinding().activityRepairReviewState.setText(text);
                            getBinding().activityRepairReviewState.setTextColor(bean.isCheck == 1 ? getResources().getColor(R.color.theme_color_brown) : bean.isCheck == 2 ? getResources().getColor(R.color.text_pink_color) : getResources().getColor(R.color.theme_new_color_green));
                            // Server file URIs are appended to `mPaths`, the list the current
                            // adapter shows, so `notifyDataSetChanged` is enough and no new
                            // adapter is built.
                            for (RepairDetail.FilesBean file : bean.files) {
                                mPaths.add(file.getUri());
                            }
                            GridViewUtil.updateGridViewLayoutParams(gridView, 3);
                            localImageAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, ReviewResult reviewResult) {
                        super.onFailed(errCode, errMsg, reviewResult);
                        // A failed detail load closes the screen after the base callback has
                        // handled the error.
                        finish();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Drops taps while a submission is in flight, so a double tap cannot send two PATCH
        // requests.
        if (submit) {
            return;
        }
        submit = true;
        if (v.getId() == R.id.activity_repair_review_unqualified) {
            this.state = 2;
        } else if (v.getId() == R.id.activity_repair_review_outstanding) {
            this.state = 4;
        } else this.state = 1;
        // Only the unqualified verdict requires a description; the guard is released before
        // returning, so the user can try again.
        if (this.state == 2) {
            if (TextUtils.isEmpty(prolongReason.getText().toString())) {
                submit = false;
                showToastCenter("请输入问题描述");
                return;
            }
        }
        submit();
    }

    /**
     * 提交
     */
    private void submit() {
        showLoadingDialog();
        // An empty path list skips compression and upload entirely, and the PATCH is sent without
        // a `files` field.
        if (localImageAdapter.getPaths().size() < 1) {// 无图
            onSubmit(null);
        } else {
            // Compression runs off the UI thread; `compressImg` later hands the upload back to the
            // UI thread through `runOnUiThread`.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // Takes the adapter's current list as the compression source and clears
                    // results from any earlier attempt.
                    fromPaths = localImageAdapter.getPaths();
                    compressPaths.clear();
                    compressImg();
                }
            }.start();
        }
    }

    /**
     * Builds the verdict PATCH; the URL is the formatted review address with the stored token
     * appended directly to it.
     */
    private void onSubmit(List<String> urls) {
        OtherRequestBuilder builder = OkHttpUtils
                .patch(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url(String.format(AppUrl.POST_REVIEW_RESULT, repairId) + PreferenceUtil.readString("fsToken"));

        FormBody.Builder params = new FormBody.Builder();
        // `content` is sent only when the text is non-empty, whereas `isCheck` and `id` are always
        // sent.
        if (!TextUtils.isEmpty(prolongReason.getText().toString())) {
            params.add("content", prolongReason.getText().toString());
        }
        params.add("isCheck", String.valueOf(state));
        params.add("id", repairId);
        if (urls != null && urls.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < urls.size(); i++) {
                sb.append(urls.get(i)).append(",");
            }
            // Drops the trailing comma: for urls ["a","b"] the builder holds "a,b," and the
            // substring gives "a,b".
            String list = sb.substring(0, sb.toString().length() - 1);
            if (!TextUtils.isEmpty(list)) {
                params.add("files", list);
            }
        }
        builder.requestBody(params.build()).build().execute(new Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                showToastShort(R.string.submit_failed);
                submit = false;
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                Trace.w("review response : " + response);

                EmptyResult emptyResult = GsonUtils.gsonToBean(response, EmptyResult.class);
                dismissLoadingDialog();
                submit = false;
                // A nonzero `errCode` keeps the screen open and shows the server message, or the
                // generic failure text if that message is empty. Success returns `RESULT_OK` to
                // the caller and closes.
                if (emptyResult.getErrCode() != 0) {
                    showToastShort(TextUtils.isEmpty(emptyResult.getErrMsg()) ? getString(R.string.submit_failed) : emptyResult.getErrMsg());
                } else {
                    showToastShort(R.string.submit_success);
                    setResult(RESULT_OK);
                    ReviewRepairActivity.this.finish();
                }
            }
        });
    }

    /**
     * 压缩图片
     */
    private void compressImg() {

        // Recursion ends once the index reaches the list size. The index is reset to 0 so that the
        // next submission starts from the first image.
        if (fileIndex == fromPaths.size()) {// 多张图片压缩完成（耗时操作）
            fileIndex = 0;
            runOnUiThread(() -> {
                onUploadPhotoNew();
            });
        } else {// 循环压缩图片
            // Images are compressed one at a time: each success callback stores the path, advances
            // `fileIndex` and calls this method again. With three images that is indexes 0, 1 and
            // 2, then the upload.
            MyCompressUtil.compressByCallback2(fromPaths.get(fileIndex), 50, this, new CompressListener() {
                @Override
                public void onSuccess(String path) {
                    Trace.e("compressPath ->" + path);
                    compressPaths.add(path);
                    fileIndex++;
                    compressImg();
                }

                @Override
                public void onFailed(String msg) {
                    Trace.e(msg);
                    // A single compression failure stops the whole batch, deletes the files
                    // already compressed and releases the submit guard.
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
     * 上传压缩后的图片
     */
    private void onUploadPhotoNew() {
        // Each compressed file is added under the same part name "files", with a file name derived
        // from its path, and all of them are sent in one request.
        PostFormBuilder builder = OkHttpUtils.post(this);
        builder.url("http://203.0.113.10:8090/fileServer/file/upload");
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
                // The compressed copies are deleted once the server has answered, whatever the
                // reply contains.
                delFiles();
                try {
                    Trace.e("response : " + response);
                    JSONObject json = new JSONObject(response);
                    List<String> data = new ArrayList<>();
                    JSONArray jsonArray = json.optJSONArray("data");
                    // URLs are taken only when `errno` is 0 and `data` is a non-empty array. A
                    // missing `errno` throws `JSONException`, which the catch below reports.
                    if (json.getInt("errno") == 0 && jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            data.add(jsonArray.get(i).toString());
                        }
                    }
                    // If no URL was parsed, the PATCH is not sent at all; the user is told and can
                    // submit again.
                    if (data.size() > 0) {
                        onSubmit(data);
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
     * 删除本地压缩的图片文件
     */
    private void delFiles() {
        // Deletes only the compressed copies in `compressPaths`; the user's original photos are
        // left alone.
        for (int i = 0; i < compressPaths.size(); i++) {
            File file = new File(compressPaths.get(i));
            if (file.exists()) {
                file.delete();
            }
        }
    }


    /**
     * 图片选择器
     */
    private void initPhotoPicker() {
        // The picker is created lazily and only once, so the listener below is shared by both the
        // add and the preview paths.
        if (pickerUtil == null) {
            pickerUtil = new PhotoPickerUtil(this, new OnPhotoPickListener() {
                @Override
                public void onResult(List<String> photos) {
                    onPhotoResult(photos);
                }

                @Override
                public void onCheckFinish(ArrayList<String> paths) {
                    // After a preview the returned list gets the marker path appended, and the
                    // adapter is rebuilt around it.
                    paths.add("com.melvidex.everyenjoy.firstImage");
                    localImageAdapter = new SelectLocalImageAdapter(paths, ReviewRepairActivity.this, mHandler);
                    gridView.setAdapter(localImageAdapter);
                    GridViewUtil.updateGridViewLayoutParams(gridView, 4);
                }
            }, LocationUtil.getGardenGpsBeans());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only if the picker exists, that is, once the user has tapped add
        // or an image.
        if (pickerUtil != null) {
            pickerUtil.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // An event with code 78785 carries one photo path, which is added to the grid as if it had
        // come from the picker.
        if (eventCenter.getEventCode() == 78785) {    // 处理EventBus事件
            String path = (String) eventCenter.getData();
            List<String> photos = new ArrayList<>();
            photos.add(path);
            onPhotoResult(photos);
        }
    }

    /**
     * 图片选择回调
     */
    private void onPhotoResult(List<String> photos) {
        ArrayList<String> paths = new ArrayList<>();
        // The adapter's own list is reused and changed in place when it is non-empty; otherwise a
        // new list starts the grid.
        if (localImageAdapter.getPaths().size() > 0) {
            paths = localImageAdapter.getPaths();
        }
        paths.addAll(photos);
        paths.add("com.melvidex.everyenjoy.firstImage");

        // A new adapter is built around the combined list and set on the grid, instead of
        // notifying the old one.
        localImageAdapter = new SelectLocalImageAdapter(paths, this, mHandler);
        gridView.setAdapter(localImageAdapter);
        GridViewUtil.updateGridViewLayoutParams(gridView, 4);
    }

}
