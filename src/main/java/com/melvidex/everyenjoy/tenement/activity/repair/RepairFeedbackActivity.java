/*
 * Sends return-visit feedback for a repair order: the user writes a text, typed or dictated
 * through RecordUtil, optionally adds photos, and submits from the title bar's right button. With
 * photos, onRightClick starts a background thread that reads each photo's EXIF staff id and time
 * and compresses the photos one by one in compressImg. The compressed files then go up in one
 * multipart POST, the temporary copies are deleted, and the returned URLs are passed to onSubmit.
 * onSubmit sends a PATCH form with the text, URLs and EXIF lists, and on success posts a location
 * record and finishes with RESULT_OK. The submit flag blocks a second submission until a failure
 * path or a server response clears it.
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
import com.melvidex.everyenjoy.library.localimage.utils.ExifUtil;
import com.melvidex.everyenjoy.library.localimage.utils.OnPhotoPickListener;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoPickerUtil;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.adapter.SelectLocalImageAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityRepairProlongBinding;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.util.BDLocationUtil;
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

/**
 * 维修回访反馈
 */

public class RepairFeedbackActivity extends NewBaseActivity<ActivityRepairProlongBinding> {

    /**
     * Read from the extras; used in the callBack request path, the id form field and the location
     * record.
     */
    private int repairId;

    /**
     * Passed to the photo picker only when maintainTypeId is non-zero and maintainType is
     * non-empty.
     */
    private String maintainType;
    private int maintainTypeId;

    EditText prolongReason;
    MsgGridView gridView;

    private RecordUtil recordUtil;

    /**
     * Filled one entry per photo, in the order the photos are read. Sent comma-joined as staffIds
     * and imageTime, and cleared at the start of every photo submission.
     */
    private List<String> exifStaffIds;
    private List<String> exifTimes;

    private final int REQUEST_CODE_ADD_PICTURE = 1;
    private final int REQUEST_CODE_CHECK_PICTURE = 2;

    /**
     * Backing list of the first adapter only; later adapters are built on other lists, so this
     * list no longer reflects the grid once photos are picked.
     */
    private ArrayList<String> mPaths = new ArrayList<>();

    private SelectLocalImageAdapter localImageAdapter;

    /**
     * Re-entry guard for onRightClick: set when a submission starts, cleared on every failure path
     * and when the server responds.
     */
    private boolean submit;

    // 相册工具类
    private PhotoPickerUtil pickerUtil;

    /**
     * Temporary compressed copies. delFiles removes them once the upload ends either way or once a
     * compression fails.
     */
    private List<String> compressPaths = new ArrayList<>();
    private ArrayList<String> fromPaths = new ArrayList<>();
    /**
     * Position of the next photo in fromPaths. It is reset to 0 when all photos are done or one
     * fails, so the next attempt starts over from the first photo.
     */
    private int fileIndex = 0;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        repairId = bundle.getInt("repairId");
        maintainType = bundle.getString("maintainType");
        maintainTypeId = bundle.getInt("maintainTypeId");
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewAndData() {
        prolongReason = getBinding().activityRepairProlongEdit;
        gridView = getBinding().activityRepairProlongGrid;

        getBinding().activityRepairProlongLayoutDate.setVisibility(View.GONE);
        setTitle(getString(R.string.menu_label_4));
        setRightImg(R.drawable.submit);
        exifStaffIds = new ArrayList<>();
        exifTimes = new ArrayList<>();

        prolongReason.setHint(R.string.tip_repair_prolong_reason_3);
        localImageAdapter = new SelectLocalImageAdapter(mPaths, this, mHandler);
        mPaths.add(0, "com.melvidex.everyenjoy.firstImage");
        gridView.setNumColumns(4);// 设置九宫格样式
        gridView.setAdapter(localImageAdapter);

        // RecordUtil writes dictated text into prolongReason; onStart and onStop below forward the
        // activity lifecycle to it.
        recordUtil = new RecordUtil(this, prolongReason);
        getBinding().activityRepairProlongRecordButton.setRecordUtil(recordUtil);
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

    @Override
    protected void onRightClick() {
        // Ignores taps while a submission is running. The empty-text check below clears the flag
        // again because no request starts.
        if (submit) return;
        submit = true;
        if (TextUtils.isEmpty(prolongReason.getText().toString())) {
            submit = false;
            showToastShort(R.string.tip_repair_prolong_reason_3);
            return;
        }
        showLoadingDialog();
        // With no photos the form is sent at once, without files, staffIds or imageTime.
        if (localImageAdapter.getPaths().size() < 1) {
            onSubmit(null);
            return;
        }
        // The EXIF lists start empty so a retried submission does not keep entries from the last
        // attempt.
        exifStaffIds.clear();
        exifTimes.clear();
        // EXIF reading and compression run off the main thread; compressImg switches back to it
        // before uploading.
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

    private void onSubmit(final List<String> urls) {
        // The token comes from the fsToken preference and the Cookie header from the Cookie
        // preference; the body is a url-encoded form sent with PATCH.
        String url = "https://shop.example/aapi/maintains/" + repairId + "/callBack?SUID=" + PreferenceUtil.readString("fsToken");

        OtherRequestBuilder builder = OkHttpUtils.patch(this);
        builder.addHeader("Cookie", PreferenceUtil.readString("Cookie")).url(url);

        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("id", String.valueOf(repairId));
        if (!TextUtils.isEmpty(prolongReason.getText().toString())) {
            formBody.add("content", prolongReason.getText().toString());
        }
        // files, staffIds and imageTime are sent only when the upload returned URLs.
        if (urls != null && urls.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < urls.size(); i++) {
                sb.append(urls.get(i));
                sb.append(",");
            }
            // Drops the trailing comma: ["u1","u2"] builds "u1,u2," and becomes "u1,u2".
            String imgPaths = sb.substring(0, sb.toString().length() - 1);
            if (!TextUtils.isEmpty(imgPaths)) {
                formBody.add("files", imgPaths);
                // Joined with a comma before every entry except the first, e.g. ["7","9"] gives
                // "7,9".
                if (exifStaffIds != null && exifStaffIds.size() > 0) {
                    StringBuilder sb2 = new StringBuilder();
                    for (int i = 0; i < exifStaffIds.size(); i++) {
                        if (i > 0) {
                            sb2.append(",");
                        }
                        sb2.append(exifStaffIds.get(i));
                    }
                    formBody.add("staffIds", sb2.toString());
                }
                if (exifTimes != null && exifTimes.size() > 0) {
                    StringBuilder sb3 = new StringBuilder();
                    for (int i = 0; i < exifTimes.size(); i++) {
                        if (i > 0) {
                            sb3.append(",");
                        }
                        sb3.append(exifTimes.get(i));
                    }
                    formBody.add("imageTime", sb3.toString());
                }
            }
        }
        // isDisplay is always sent as 1.
        formBody.add("isDisplay", "1");
        builder.requestBody(formBody.build()).build().execute(new Callback<String>() {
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
                // A non-zero errCode counts as failure. The server's message is shown when
                // present, otherwise the generic failure text.
                EmptyResult emptyResult = GsonUtils.gsonToBean(response, EmptyResult.class);
                dismissLoadingDialog();
                submit = false;
                if (emptyResult.getErrCode() != 0) {
                    String msg = TextUtils.isEmpty(emptyResult.getErrMsg()) ? getString(R.string.submit_failed) : emptyResult.getErrMsg();
                    showToastShort(msg);
                } else {
                    // On success a one-time location is posted for this repair, then the caller
                    // receives RESULT_OK.
                    BDLocationUtil.getInstance().context(RepairFeedbackActivity.this).postLocationOnce(repairId, "《回访》", false);
                    showToastShort(R.string.submit_success);
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    // 逐张压缩图片，完成后上传
    private void compressImg() {
        // The recursion ends once every photo is compressed: the index is reset and the upload is
        // posted to the main thread.
        if (fileIndex == fromPaths.size()) {
            fileIndex = 0;
            runOnUiThread(() -> onUploadPhotoNew());
        } else {
            // EXIF data is read from the original file before compression, so an entry is added
            // even for a photo whose compression then fails.
            exifStaffIds.add(ExifUtil.getStaffIdFromImage(fromPaths.get(fileIndex)));
            exifTimes.add(ExifUtil.getPhotoTime(fromPaths.get(fileIndex)));
            // Each onSuccess records the compressed path, advances the index and recurses, so the
            // photos are compressed strictly one after another.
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
                    // One failure abandons the whole batch: the index resets and the copies made
                    // so far are deleted.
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
     * All compressed files go into one multipart POST under the same field name files, each named
     * by BitmapUtil.getPhotoName.
     */
    private void onUploadPhotoNew() {
        PostFormBuilder builder = OkHttpUtils.post(this);
        builder.url("http://203.0.113.10:8090/fileServer/file/upload");
        for (int i = 0; i < compressPaths.size(); i++) {
            String path = compressPaths.get(i);
            String name = BitmapUtil.getPhotoName(path);
            builder.addFile("files", name, new File(path));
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
                // The temporary copies are removed before parsing, whatever the result.
                delFiles();
                try {
                    Trace.e("response : " + response);
                    JSONObject jsonObject = new JSONObject(response);
                    List<String> list = new ArrayList<>();
                    JSONArray dataArr = jsonObject.optJSONArray("data");
                    // URLs are taken only when errno is 0 and data is a non-empty array. Anything
                    // else ends with an error toast and a cleared submit flag.
                    if (jsonObject.getInt("errno") == 0 && dataArr != null && dataArr.length() > 0) {
                        for (int i = 0; i < dataArr.length(); i++) {
                            list.add(dataArr.get(i).toString());
                        }
                    }
                    if (list.size() > 0) {
                        onSubmit(list);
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

    // 删除图片
    private void delFiles() {
        // Deletes each compressed copy that still exists. compressPaths itself is not emptied
        // here; the next submission clears it.
        for (int i = 0; i < compressPaths.size(); i++) {
            File file = new File(compressPaths.get(i));
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Created once and reused. Its listener sends picked photos to onPhotoResult and rebuilds the
     * grid when a preview session finishes.
     */
    private void initPhotoPicker(){
        if (pickerUtil == null){
            pickerUtil = new PhotoPickerUtil(this, new OnPhotoPickListener() {
                @Override
                public void onResult(List<String> paths) {
                    onPhotoResult(paths);
                }

                @Override
                public void onCheckFinish(ArrayList<String> paths) {
                    // The marker entry is appended so the rebuilt list ends the same way as the
                    // lists onPhotoResult builds.
                    paths.add("com.melvidex.everyenjoy.firstImage");
                    localImageAdapter = new SelectLocalImageAdapter(paths, RepairFeedbackActivity.this, mHandler);
                    // 设置九宫格样式
                    gridView.setAdapter(localImageAdapter);
                    GridViewUtil.updateGridViewLayoutParams(gridView, 4);
                }
            }, LocationUtil.getGardenGpsBeans());
        }
    }

    /**
     * Main-looper handler that receives the adapters' clicks. The add tile requests storage
     * permission and then opens the picker; an image tile opens the preview at the clicked
     * position.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SelectLocalImageAdapter.FLAG_CLICK_ADD:
                    // 选择照片
                    Acp.getInstance(RepairFeedbackActivity.this)
                            .request(new AcpOptions.Builder()
                                            .setShowApplyDialog(true)
                                            .setDeniedMessage("您拒绝权限申请，该功能将不能正常使用，您可以去设置页面重新授权")
                                            .setRationalMessage("为了正常使用相册相关功能，我们需要申请存储权限，您可在接下来的弹窗中授权")
                                            .setDeniedCloseBtn("关闭")
                                            .setPermissions("android.permission.READ_EXTERNAL_STORAGE")
                                            .build(),
                                    new AcpListener() {
                                        @Override
                                        public void onGranted() {
                                            initPhotoPicker();
                                            if (maintainTypeId != 0 && !TextUtils.isEmpty(maintainType)) {
                                                pickerUtil.setMaintainType(maintainType, maintainTypeId);
                                            }
                                            // The picker limit is 9 minus the adapter's current
                                            // path count, e.g. 3 paths allow 6 more.
                                            pickerUtil.setAddTimeAble(true).showPickerDialog(PreferenceUtil.readString("user.name"), 9 - localImageAdapter.getPaths().size());
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions) {
                                            // Refusing storage permission closes the screen.
                                            showToastShort(permissions.toString() + "权限拒绝");
                                            finish();
                                        }
                                    });
                    break;
                case SelectLocalImageAdapter.FLAG_CLICK_IMAGE:
                    // 查看照片
                    int location = (int) msg.obj;
                    initPhotoPicker();
                    pickerUtil.checkPicture(location, localImageAdapter.getPaths());
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before any picker exists are ignored; otherwise the picker handles
        // them.
        if (null == pickerUtil) {
            return;
        }
        pickerUtil.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            // Event 78785 carries one image path, which is added the same way as picker results.
            case 78785:
                String evidencePath = (String) eventCenter.getData();
                List<String> list = new ArrayList<>();
                list.add(evidencePath);
                onPhotoResult(list);
                break;
        }
    }

    /**
     * Appends the new paths to the adapter's current list, adds the marker entry at the end and
     * rebuilds the adapter so the grid redraws.
     */
    private void onPhotoResult(List<String> paths) {
        ArrayList<String> lastPaths = new ArrayList<>();
        // When the adapter has no paths, the fresh empty list is used instead.
        if (localImageAdapter.getPaths().size() > 0) {
            lastPaths = localImageAdapter.getPaths();
        }
        lastPaths.addAll(paths);
        lastPaths.add("com.melvidex.everyenjoy.firstImage");
        localImageAdapter = new SelectLocalImageAdapter(lastPaths, this, mHandler);
        // 设置九宫格样式
        gridView.setAdapter(localImageAdapter);
        GridViewUtil.updateGridViewLayoutParams(gridView, 4);
    }

}
