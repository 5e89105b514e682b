/*
 * Lets a repair worker complete a team-work task by entering a note (typed or recorded) and
 * attaching up to 9 photos, then submits the result. The photo grid is driven by
 * SelectLocalImageAdapter, which posts add or view clicks to mHandler; those open the shared
 * PhotoPickerUtil, and its results come back through onPhotoResult or onCheckFinish, which rebuild
 * the adapter. Submitting follows a fixed chain: onRightClick, then compressImg on a worker thread
 * (one image at a time), then onUploadPhotoNew on the UI thread, then onSubmit with the returned
 * URLs. If there are no photos, onRightClick calls onSubmit(null) directly. The submit flag blocks
 * a second tap until some step of the chain fails.
 */
package com.melvidex.everyenjoy.tenement.activity.repair.team;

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
import com.melvidex.everyenjoy.library.http.builder.PostFormBuilder;
import com.melvidex.everyenjoy.library.http.callback.Callback;
import com.melvidex.everyenjoy.library.localimage.utils.OnPhotoPickListener;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoPickerUtil;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.adapter.SelectLocalImageAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityRepairTeamWorkEditBinding;
import com.melvidex.everyenjoy.tenement.fragment.TenementFragment;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.util.BitmapUtil;
import com.melvidex.everyenjoy.tenement.util.CompressListener;
import com.melvidex.everyenjoy.tenement.util.DateUtils;
import com.melvidex.everyenjoy.tenement.util.LocationUtil;
import com.melvidex.everyenjoy.tenement.util.MyCompressUtil;
import com.melvidex.everyenjoy.tenement.util.iflytek.RecordUtil;
import com.melvidex.everyenjoy.tenement.viewutil.GridViewUtil;
import com.melvidex.everyenjoy.tenement.widget.MsgGridView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamWorkEditActivity extends NewBaseActivity<ActivityRepairTeamWorkEditBinding> {

    public static final String KEY_TEAM_WORK_PLAN_TIME = "key.team.work.time";//期望时间
    public static final String KEY_TEAM_WORK_PLAN_REMARK = "key.team.work.remark";//备注

    private final int REQUEST_CODE_ADD_PICTURE = 1;
    private final int REQUEST_CODE_CHECK_PICTURE = 2;

    /**
     * Read from the launch extras in getBundleExtras; repairId is sent as maintainId, and the
     * maintain type pair is passed to the picker only when both values are set.
     */
    private int repairId;
    private String maintainType;
    private int maintainTypeId;

    MsgGridView gridView;
    EditText prolongReason;
    private SelectLocalImageAdapter localImageAdapter;
    private PhotoPickerUtil pickerUtil;
    private ArrayList<String> mPaths = new ArrayList<>();
    private RecordUtil recordUtil;

    /**
     * Compression state shared by compressImg and its callbacks: fileIndex points into fromPaths,
     * and each success appends one entry here, so compressPaths.size() equals fileIndex while a
     * run is in progress.
     */
    private List<String> compressPaths = new ArrayList<>();//压缩以后的图片路径
    private ArrayList<String> fromPaths = new ArrayList<>();//没有压缩前的图片路径
    private int fileIndex = 0;

    /**
     * Set on the first submit tap and cleared on every failure path. On success the activity
     * finishes, so the flag is never cleared there.
     */
    private boolean submit;

    /**
     * Bound to the main looper so the adapter's click messages run on the UI thread, where the
     * dialogs and picker must be shown.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SelectLocalImageAdapter.FLAG_CLICK_ADD:
                    Acp.getInstance(TeamWorkEditActivity.this)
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
                                            // The picker is given the maintain type only when both
                                            // the id and the name came in the extras. With id 0 or
                                            // an empty name, the picker keeps its default.
                                            if (maintainTypeId != 0 && !TextUtils.isEmpty(maintainType)) {
                                                pickerUtil.setMaintainType(maintainType, maintainTypeId);
                                            }
                                            // The limit is what remains of the 9-photo cap. For
                                            // example, with 3 paths already in the adapter the
                                            // picker allows up to 6 more.
                                            pickerUtil.setAddTimeAble(true)
                                                    .showPickerDialog(PreferenceUtil.readString("user.name"), 9 - localImageAdapter.getPaths().size());
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions) {
                                            // Refusing storage permission closes the whole screen,
                                            // not just the picker, and any text already entered is
                                            // lost.
                                            showToastShort(permissions.toString() + "权限拒绝");
                                            finish();
                                        }
                                    });

                    break;
                case SelectLocalImageAdapter.FLAG_CLICK_IMAGE:
                    // For image clicks the adapter puts the tapped position in msg.obj, and the
                    // picker opens its preview starting at that index of the current paths.
                    int checkPosition = (int) msg.obj;
                    initPhotoPicker();
                    pickerUtil.checkPicture(checkPosition, localImageAdapter.getPaths());
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Missing keys fall back to Bundle defaults: 0 for the ints and null for maintainType.
        repairId = extras.getInt("repairId");
        maintainType = extras.getString("maintainType");
        maintainTypeId = extras.getInt("maintainTypeId");
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // Only this event code is handled. Its data is one image path string, which is wrapped in
        // a list and added through the same path as picker results.
        if (eventCenter.getEventCode() == 78785) {
            String result = (String) eventCenter.getData();
            List<String> results = new ArrayList<>();
            results.add(result);
            onPhotoResult(results);
        }
    }

    @Override
    protected void initViewAndData() {
        prolongReason = getBinding().activityRepairTeamWorkEditEdit;
        gridView = getBinding().activityRepairTeamWorkEditGrid;

        setTitle("协同完成");
        setRightImg(R.drawable.submit);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String completeTime = bundle.getString(KEY_TEAM_WORK_PLAN_TIME);
            // An empty time shows a "no limit" label instead of being formatted; a non-empty value
            // is formatted by DateUtils with the given pattern.
            getBinding().activityRepairTeamWorkEditPlanTime.setText(TextUtils.isEmpty(completeTime) ? "无限制" : DateUtils.getDateToString(completeTime, "yyyy年MM月dd日 HH:mm"));

            String remark = bundle.getString(KEY_TEAM_WORK_PLAN_REMARK);
            getBinding().activityRepairTeamWorkEditPlanRemark.setText(TextUtils.isEmpty(remark) ? "未备注" : remark);
        }

        // The list is given to the adapter before the marker entry is added at index 0. The
        // adapter sees the marker because it holds this same list instance.
        localImageAdapter = new SelectLocalImageAdapter(mPaths, this, mHandler);
        mPaths.add(0, "com.melvidex.everyenjoy.firstImage");
        gridView.setNumColumns(4);
        gridView.setAdapter(localImageAdapter);

        recordUtil = new RecordUtil(this, prolongReason);
        getBinding().activityRepairTeamWorkEditRecordButton.setRecordUtil(recordUtil);

        // Picking the owner-visible option only shows a warning toast; the selection itself is not
        // blocked, and it is not read anywhere in this activity.
        getBinding().activityRepairTeamWorkEditRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.activity_repair_team_work_edit_radio_display) {
                showToastCenter("针对内部沟通细节、法律法规及物业服务合同、多种经营等敏感部分不得选择业主可见");
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Start and stop are forwarded so the recorder follows the activity lifecycle; the null
        // checks cover calls made before initViewAndData has created it.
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

    @Override
    protected void onRightClick() {
        // Blocks repeated taps while a submit chain is running; see the submit field for when the
        // flag is cleared.
        if (submit) {
            return;
        }
        submit = true;
        showLoadingDialog();
        // With no photos the compress and upload steps are skipped and the completion request is
        // sent with no files.
        if (localImageAdapter.getPaths().size() < 1) {
            onSubmit(null);
        } else {
            // Compression runs off the main thread. compressImg then moves the upload back to the
            // UI thread through runOnUiThread.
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
    }

    /**
     * 提交
     */
    private void onSubmit(List<String> photoPaths) {
        // Final completion request, sent with the saved login cookie. It is reached either
        // directly with null, or after a successful upload with the server's image URLs.
        PostFormBuilder build = OkHttpUtils.post(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://api.example/aapi/maintainTeamWorkComplete");
        build.addParams("maintainId", String.valueOf(repairId));
        // The completion time is the moment of submission in epoch milliseconds; it is not the
        // planned time shown on screen.
        build.addParams("completeTime", String.valueOf(System.currentTimeMillis()));
        if (!TextUtils.isEmpty(prolongReason.getText().toString())) {
            build.addParams("info", prolongReason.getText().toString());
        }

        // URLs are joined with commas and the trailing comma is cut off. For example, ["a", "b"]
        // builds "a,b," and sends "a,b".
        if (photoPaths != null && photoPaths.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < photoPaths.size(); i++) {
                stringBuilder.append(photoPaths.get(i));
                stringBuilder.append(",");
            }
            String s = stringBuilder.substring(0, stringBuilder.toString().length() - 1);
            if (!TextUtils.isEmpty(s)) {
                build.addParams("files", s);
            }
        }

        // On success, two event-bus codes are posted so other screens can refresh before this one
        // closes. On failure only the submit flag is cleared here; any error handling beyond that
        // is left to BaseCallback's own onFailed.
        build.build().execute(new BaseCallback<EmptyResult>(this, this) {
            @Override
            public void onSuccess(EmptyResult emptyResult, int id) {
                showToastShort(R.string.submit_success);
                EventBus.getDefault().post(new EventCenter<>(55324));
                EventBus.getDefault().post(new EventCenter<>(TenementFragment.CODE_REFRESH));
                finish();
            }

            @Override
            protected void onFailed(int errCode, String errMsg, EmptyResult emptyResult) {
                super.onFailed(errCode, errMsg, emptyResult);
                submit = false;
            }
        });
    }

    /**
     * 逐张压缩图片，全部完成后上传
     */
    private void compressImg() {
        // End of the recursion. Once every source path has been compressed, the index is reset for
        // the next attempt and the upload runs on the UI thread. For 3 photos, indexes 0, 1 and 2
        // are compressed and index 3 triggers the upload.
        if (fileIndex == fromPaths.size()) {
            fileIndex = 0;
            runOnUiThread(() -> {
                onUploadPhotoNew();
            });
            return;
        }
        // Compresses one image at quality argument 50. Each success advances the index and
        // recurses, so images are handled strictly one after another, in the same order as
        // fromPaths.
        MyCompressUtil.compressByCallback2(fromPaths.get(fileIndex), 50, this, new CompressListener() {
            @Override
            public void onSuccess(String compressPath) {
                Trace.e("compressPath ->" + compressPath);
                compressPaths.add(compressPath);
                fileIndex++;
                compressImg();
            }

            @Override
            public void onFailed(String s) {
                Trace.e(s);
                // 压缩失败
                fileIndex = 0;
                submit = false;
                delFiles();
                dismissLoadingDialog();
                showToastShort("上传图片失败！");
            }
        });
    }

    /**
     * 上传图片，获取服务器返回的图片地址
     */
    private void onUploadPhotoNew() {
        // Uploads every compressed copy in one multipart request, each under the same "files"
        // field, and expects the stored URLs back in the response.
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
                // The compressed copies are deleted as soon as any response arrives, before it is
                // parsed, so a retry always compresses again from fromPaths.
                delFiles();
                try {
                    Trace.e("response : " + response);
                    JSONObject object = new JSONObject(response);
                    List<String> urls = new ArrayList<>();
                    JSONArray jsonArray = object.optJSONArray("data");
                    // getInt throws a JSONException if errno is missing, and that is handled by
                    // the catch below. URLs are collected only when errno is 0 and data is a
                    // non-empty array.
                    int errno = object.getInt("errno");
                    if (errno == 0 && jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            urls.add(jsonArray.get(i).toString());
                        }
                    }
                    // An empty URL list is treated as a failure, even if errno was 0, so a submit
                    // never goes out with photos silently dropped.
                    if (urls.size() > 0) {
                        // 上传成功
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
     * 删除文件
     */
    private void delFiles() {
        // Deletes only the files listed in compressPaths; the user's selected files in fromPaths
        // are not touched.
        for (int i = 0; i < compressPaths.size(); i++) {
            File file = new File(compressPaths.get(i));
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * 初始化图库选择工具
     */
    private void initPhotoPicker() {
        // Created once and reused, so the add-photo and view-photo paths share one picker, and
        // onActivityResult can forward to it.
        if (pickerUtil == null) {
            pickerUtil = new PhotoPickerUtil(
                    TeamWorkEditActivity.this,
                    new OnPhotoPickListener() {
                        @Override
                        public void onResult(List<String> photoList) {
                            onPhotoResult(photoList);
                        }

                        @Override
                        public void onCheckFinish(ArrayList<String> listPaths) {
                            // After a preview, the picker returns the remaining paths. The marker
                            // entry is added to the end, and a new adapter is built because the
                            // list may have changed.
                            listPaths.add("com.melvidex.everyenjoy.firstImage");
                            localImageAdapter = new SelectLocalImageAdapter(listPaths, TeamWorkEditActivity.this, mHandler);
                            gridView.setAdapter(localImageAdapter);
                            GridViewUtil.updateGridViewLayoutParams(gridView, 4);
                        }
                    }, LocationUtil.getGardenGpsBeans());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only once the picker exists, since only the picker starts
        // activities for a result on this screen.
        if (pickerUtil != null) {
            pickerUtil.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void onPhotoResult(List<String> photoList) {
        ArrayList<String> arrayList = new ArrayList<>();
        // Reuses the list the adapter returns when it is non-empty, so new photos are appended
        // after the existing ones. The marker entry is then added to the end before the adapter is
        // rebuilt and the grid is resized for 4 columns.
        if (localImageAdapter.getPaths().size() > 0) {
            arrayList = localImageAdapter.getPaths();
        }
        arrayList.addAll(photoList);
        arrayList.add("com.melvidex.everyenjoy.firstImage");
        localImageAdapter = new SelectLocalImageAdapter(arrayList, TeamWorkEditActivity.this, mHandler);
        gridView.setAdapter(localImageAdapter);
        GridViewUtil.updateGridViewLayoutParams(gridView, 4);
    }
}
