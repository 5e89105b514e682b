/*
 * Collects and submits an evaluation of one repair order: a grade from three radio buttons,
 * optional tags loaded from the server for that grade, optional text entered through the input
 * field and RecordUtil, and optional photos. Changing the grade reloads the tag list through
 * requestSecondType. The right title button starts submission. Without photos it goes straight to
 * onSubmit; otherwise a background thread runs compressImg over each photo in turn,
 * onUploadPhotoNew posts all compressed files in one multipart request, and the returned URLs go
 * to onSubmit for the final PATCH. The isDoingSubmit flag is shared along this chain and is
 * cleared on each failure path so the button works again.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.acp.Acp;
import com.acp.AcpListener;
import com.acp.AcpOptions;
import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.builder.PostFormBuilder;
import com.melvidex.everyenjoy.library.localimage.utils.ExifUtil;
import com.melvidex.everyenjoy.library.localimage.utils.OnPhotoPickListener;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoPickerUtil;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.adapter.SelectLocalImageAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityNewEvaluationBinding;
import com.melvidex.everyenjoy.tenement.fragment.TenementFragment;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.repairs.SecondEvaluateResult;
import com.melvidex.everyenjoy.tenement.model.repairs.SecondEvaluateType;
import com.melvidex.everyenjoy.tenement.util.BitmapUtil;
import com.melvidex.everyenjoy.tenement.util.CompressListener;
import com.melvidex.everyenjoy.tenement.util.LocationUtil;
import com.melvidex.everyenjoy.tenement.util.MyCompressUtil;
import com.melvidex.everyenjoy.tenement.util.RefreshSessionUtil;
import com.melvidex.everyenjoy.tenement.util.iflytek.RecordUtil;
import com.melvidex.everyenjoy.tenement.viewutil.GridViewUtil;
import com.melvidex.everyenjoy.tenement.widget.MsgGridView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each BaseCallback receives this activity as its second argument, as a RefreshSessionCallback.
 * Its onSuccess repeats the photo upload and its onFailed abandons it.
 */
@SuppressLint("Registered")
public class NewEvaluationActivity extends NewBaseActivity<ActivityNewEvaluationBinding> implements RefreshSessionUtil.RefreshSessionCallback {

    /**
     * These four view fields are bound from the layout in initViewAndData and are only usable
     * after it has run.
     */
    TagFlowLayout flowLayout;
    EditText editText;
    RadioGroup radioGroup;
    MsgGridView gridView;

    private TagAdapter<SecondEvaluateType> tagAdapter;
    private List<SecondEvaluateType> secondTypeList;

    /**
     * Read from the "id" extra, or -1 when the extra is absent. It is sent as a form field and
     * also placed in the PATCH URL path.
     */
    private int repairId;
    /**
     * Set on the first submit tap and cleared only on failure paths. Success finishes the activity
     * instead, so repeated taps during an upload are ignored.
     */
    private boolean isDoingSubmit;

    //图片上传部分
    private final int REQUEST_CODE_ADD_PICTURE = 1;
    private final int REQUEST_CODE_CHECK_PICTURE = 2;
    private PhotoPickerUtil pickerUtil;
    private SelectLocalImageAdapter localImageAdapter;  //图片适配器
    /**
     * Initial image list for the adapter, holding only the marker string. Every later rebuild of
     * the list appends that same marker as its last element.
     */
    private ArrayList<String> mPaths = new ArrayList<>();
    private String maintainType; //报修类型
    private int maintainTypeId;
    /**
     * Compression output paths, in the same order as fromPaths. onUploadPhotoNew uploads them and
     * delFiles deletes them.
     */
    private List<String> compressPaths = new ArrayList<>();//压缩路径
    private ArrayList<String> fromPaths = new ArrayList<>();//压缩来源路径
    /**
     * Cursor into fromPaths for the sequential compression. It is reset to 0 when all files are
     * done or one fails, so the next submit starts from the first photo.
     */
    private int fileIndex = 0;
    /**
     * Gets one entry per source photo before that photo is compressed, so entry i belongs to photo
     * i. Both EXIF lists are cleared at the start of each submit.
     */
    private List<String> exifStaffIds;  //照片EXIF Staff ID
    private List<String> exifTimes;  //拍摄的时间

    private RecordUtil recordUtil;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // maintainTypeId comes from getInt, which yields 0 when the extra is absent; the picker
        // handler treats 0 as no maintain type.
        repairId = extras.getInt("id", -1);
        maintainType = extras.getString("maintainType");
        maintainTypeId = extras.getInt("maintainTypeId");
    }

    @Override
    protected void initViewAndData() {
        flowLayout = getBinding().activityNewEvaluationFlow;
        editText = getBinding().activityNewEvaluationInput;
        radioGroup = getBinding().activityNewEvaluationDegree;
        gridView = getBinding().activityNewEvaluationGrid;

        setTitle(getString(R.string.text_evaluate_repairs));

        exifStaffIds = new ArrayList<>();
        exifTimes = new ArrayList<>();

        // The screen width sets the size of the grade icons in initRadioButton.
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        initRadioButton(outMetrics);

        setRightImg(R.drawable.submit);

        mPaths.add(0, "com.melvidex.everyenjoy.firstImage");
        localImageAdapter = new SelectLocalImageAdapter(mPaths, this, mHandler);
        gridView.setAdapter(localImageAdapter);
        // GridViewUtil recomputes the grid's layout params for the current adapter. Every place
        // that replaces the adapter repeats this call with 4.
        GridViewUtil.updateGridViewLayoutParams(this.gridView, 4);

        // RecordUtil is bound to editText and shared with the record button. onStart and onStop
        // forward lifecycle events to the same instance.
        recordUtil = new RecordUtil(this,editText);
        getBinding().activityNewEvaluationRecordButton.setRecordUtil(recordUtil);

        initTagFlowLayout();
        // Loads tags for grade "1". onSubmit also sends "1" when neither the normal nor the bad
        // button is checked, so the first list matches the default state.
        requestSecondType("1");

        // Maps the checked button to a grade code the same way onSubmit does: normal gives "2",
        // bad gives "3", anything else gives "1". Each change fires a new tag request.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> requestSecondType(radioGroup.getCheckedRadioButtonId() == R.id.activity_new_evaluation_normal
                ? "2" : radioGroup.getCheckedRadioButtonId() == R.id.activity_new_evaluation_bad ? "3" : "1"));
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

    /**
     * Binds the tag layout to secondTypeList by reference, so requestSecondType only refills that
     * list and calls notifyDataChanged. The positions the user selects index into the same list in
     * onSubmit.
     */
    private void initTagFlowLayout() {
        secondTypeList = new ArrayList<>();
        tagAdapter = new TagAdapter<SecondEvaluateType>(secondTypeList) {
            @Override
            public View getView(FlowLayout parent, int position, SecondEvaluateType data) {
                TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluate_type,
                        flowLayout, false);
                tv.setText(data.twoEvaluation);
                return tv;
            }
        };
        flowLayout.setAdapter(tagAdapter);
    }

    /**
     * Fetches the first page, at most five tags, for one grade, with the stored session cookie
     * attached. On success the list is replaced, and the layout is hidden when the result list is
     * null or empty. On failure the layout is hidden but the old entries stay in the list.
     */
    private void requestSecondType(String evaluate) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("grade", evaluate);
        params.put("disPlay", "false");
        params.put("pageNo", "1");
        params.put("pageSize", "5");

        OkHttpUtils
                .get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://api.example/aapi/getEvaluationDetailByGrade")
                .params(params)
                .build()
                .execute(new BaseCallback<SecondEvaluateResult>(this,this) {
                    @Override
                    public void onSuccess(SecondEvaluateResult secondEvaluateResult, int id) {
                        secondTypeList.clear();
                        boolean hasList = (secondEvaluateResult.list != null) && (secondEvaluateResult.list.size() > 0);
                        flowLayout.setVisibility(hasList ? View.VISIBLE : View.GONE);
                        if (hasList) {
                            secondTypeList.addAll(secondEvaluateResult.list);
                        }
                        tagAdapter.notifyDataChanged();
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, SecondEvaluateResult result) {
                        super.onFailed(errCode, errMsg, result);
                        flowLayout.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Gives each grade button a square icon one ninth of the screen width, placed below its text.
     * For example, a 1080 px wide screen gives 120 x 120 px icons. setCompoundDrawables uses the
     * bounds as already set, so setBounds must come first.
     */
    private void initRadioButton(DisplayMetrics outMetrics) {
        int width = outMetrics.widthPixels;
        Drawable drawable = getResources().getDrawable(R.drawable.bg_radio_evaluation_1);
        drawable.setBounds(0, 0, width / 9, width / 9);
        getBinding().activityNewEvaluationGood.setCompoundDrawables(null, null, null, drawable);

        Drawable drawable1 = getResources().getDrawable(R.drawable.bg_radio_evaluation_normal);
        drawable1.setBounds(0, 0, width / 9, width / 9);
        getBinding().activityNewEvaluationNormal.setCompoundDrawables(null, null, null, drawable1);

        Drawable drawable2 = getResources().getDrawable(R.drawable.bg_radio_evaluation_2);
        drawable2.setBounds(0, 0, width / 9, width / 9);
        getBinding().activityNewEvaluationBad.setCompoundDrawables(null, null, null, drawable2);
    }

    @Override
    protected void onRightClick() {
        // Ignores a second tap while a submission is in flight; the flag stays set until a failure
        // handler clears it.
        if (isDoingSubmit) return;
        isDoingSubmit = true;
        showLoadingDialog();

        // With no chosen photos the form goes straight to onSubmit with a null image list, so
        // files, staffIds and imageTime are left out.
        if (localImageAdapter.getPaths().size() < 1) {
            onSubmit(null);
            return;
        }
        // compressImg only appends to these lists. Without clearing them here, a retry would carry
        // entries left from the previous attempt.
        exifStaffIds.clear();
        exifTimes.clear();
        // EXIF reads and compression run off the UI thread; compressImg returns to the UI thread
        // through runOnUiThread once every file is done.
        new Thread() {
            public void run() {
                super.run();
                fromPaths = localImageAdapter.getPaths();
                compressPaths.clear();
                compressImg();
            }
        }.start();
    }

    /**
     * Builds the PATCH form from the current screen state plus any uploaded image URLs. Empty
     * optional fields are left out, but evaluate, id and isDisplay are always sent. On success it
     * posts a refresh event for TenementFragment and closes the activity.
     */
    private void onSubmit(List<String> imageIds) {
        Trace.d("NewEvaluationActivity onSubmit");
        String evaluate = radioGroup.getCheckedRadioButtonId() == R.id.activity_new_evaluation_normal
                ? "2" : radioGroup.getCheckedRadioButtonId() == R.id.activity_new_evaluation_bad ? "3" : "1";
        FormBody.Builder builder = new FormBody.Builder()
                .add("evaluate", evaluate)
                .add("id", String.valueOf(repairId));
        // Selected tag positions become tag ids joined by commas, with the trailing comma cut off.
        // For example, positions 0 and 2 holding ids 5 and 9 give "5,9,", which is trimmed to
        // "5,9".
        if (flowLayout.getSelectedList().size() > 0) {
            StringBuilder ids = new StringBuilder();
            for (int position : flowLayout.getSelectedList()) {
                ids.append(secondTypeList.get(position).id).append(",");
            }
            String idsList = ids.substring(0, ids.toString().length() - 1);
            if (!TextUtils.isEmpty(idsList)) {
                builder.add("twoEvaluationList", idsList);
            }
        }
        String evaluation = editText.getText().toString();
        if (!TextUtils.isEmpty(evaluation)) {
            builder.add("evaluation", evaluation);
        }
        // Image URLs use the same trailing-comma trim. Staff ids and times instead put a comma
        // before every entry except the first, which gives the same shape. Those two lists are
        // sent only together with files and were filled in the same photo order as the compressed
        // uploads.
        if ((imageIds != null) && (imageIds.size() > 0)) {
            StringBuilder files = new StringBuilder();
            for (int i = 0; i < imageIds.size(); i++) {
                files.append(imageIds.get(i)).append(",");
            }
            String imgList = files.substring(0, files.toString().length() - 1);
            if (!TextUtils.isEmpty(imgList)) {
                builder.add("files", imgList);
                if ((exifStaffIds != null) && (exifStaffIds.size() > 0)) {
                    StringBuilder staffIds = new StringBuilder();
                    for (int i = 0; i < exifStaffIds.size(); i++) {
                        if (i > 0) {
                            staffIds.append(",");
                        }
                        staffIds.append(exifStaffIds.get(i));
                    }
                    builder.add("staffIds", staffIds.toString());
                }
                if ((exifTimes != null) && (exifTimes.size() > 0)) {
                    StringBuilder imageTimes = new StringBuilder();
                    for (int i = 0; i < exifTimes.size(); i++) {
                        if (i > 0) {
                            imageTimes.append(",");
                        }
                        imageTimes.append(exifTimes.get(i));
                    }
                    builder.add("imageTime", imageTimes.toString());
                }
            }
        }
        builder.add("isDisplay","1");

        OkHttpUtils
                .patch(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://api.example/aapi/maintains/" + repairId + "/evaluateStaff")
                .requestBody(builder.build())
                .build()
                .execute(new BaseCallback<EmptyResult>(this,this) {
                    @Override
                    public void onSuccess(EmptyResult result, int id) {
                        showToastShort("提交成功！");
                        EventBus.getDefault().post(new EventCenter<>(TenementFragment.CODE_REFRESH));
                        finish();
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, EmptyResult result) {
                        super.onFailed(errCode, errMsg, result);
                        isDoingSubmit = false;
                        showToastShort(result.getErrMsg());
                    }
                });
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Receives EventBus events because isRegisterEventBus returns true. An event with code 78785
     * carries one photo path, which is added the same way as a picker result.
     */
    @Override
    protected void onEventComing(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == 78785) {
            String photoPath = (String) eventCenter.getData();
            List<String> list = new ArrayList<>();
            list.add(photoPath);
            onPhotoResult(list);
        }
    }

    //更新图片单元
    private void onPhotoResult(List<String> list) {
        ArrayList<String> imgList = new ArrayList<>();
        if (localImageAdapter.getPaths().size() > 0) {
            imgList = localImageAdapter.getPaths();
        }
        imgList.addAll(list);
        imgList.add("com.melvidex.everyenjoy.firstImage");
        localImageAdapter = new SelectLocalImageAdapter(imgList, NewEvaluationActivity.this, mHandler);
        gridView.setAdapter(localImageAdapter);
        GridViewUtil.updateGridViewLayoutParams(NewEvaluationActivity.this.gridView, 4);
    }

    //图片压缩
    private void compressImg() {
        if (fileIndex == fromPaths.size()) {
            fileIndex = 0;
            runOnUiThread(this::onUploadPhotoNew);
        } else {
            exifStaffIds.add(ExifUtil.getStaffIdFromImage(fromPaths.get(fileIndex)));
            exifTimes.add(ExifUtil.getPhotoTime(fromPaths.get(fileIndex)));
            MyCompressUtil.compressByCallback2(fromPaths.get(fileIndex), 50, this, new CompressListener() {
                @Override
                public void onSuccess(String compressedPath) {
                    Trace.e("compressPath ->" + compressedPath);
                    compressPaths.add(compressedPath);
                    fileIndex++;
                    compressImg();
                }

                @Override
                public void onFailed(String msg) {
                    Trace.e(msg);
                    fileIndex = 0;
                    isDoingSubmit = false;
                    delFiles();
                    dismissLoadingDialog();
                    showToastShort("上传图片失败！");
                }
            });
        }
    }

    //批量上传
    private void onUploadPhotoNew() {
        PostFormBuilder builder = OkHttpUtils.post(this);
        builder.url("http://203.0.113.10:8090/fileServer/file/upload");
        for (int i = 0; i < compressPaths.size(); i++) {
            String path = compressPaths.get(i);
            builder.addFile("files", BitmapUtil.getPhotoName(path), new File(path));
        }
        builder.build().execute(new com.melvidex.everyenjoy.library.http.callback.Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response, int i) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                isDoingSubmit = false;
                delFiles();
                dismissLoadingDialog();
                showToastShort("上传图片失败！");
                e.printStackTrace();
            }

            @Override
            public void onResponse(String s, int i) {
                delFiles();
                try {
                    Trace.e("response : " + s);
                    JSONObject objects = new JSONObject(s);
                    List<String> urls = new ArrayList<>();
                    JSONArray array = objects.optJSONArray("data");
                    // URLs are collected only when errno is 0 and data is a non-empty array. Each
                    // element is converted with toString, so non-string entries become their JSON
                    // text. If no URL is collected, submission stops with a toast instead of
                    // calling onSubmit.
                    if ((objects.getInt("errno") == 0) && (array != null) && (array.length() > 0)) {
                        for (int k = 0; k < array.length(); k++) {
                            urls.add(array.get(k).toString());
                        }
                    }
                    if (urls.size() > 0) {
                        onSubmit(urls);
                    } else {
                        isDoingSubmit = false;
                        dismissLoadingDialog();
                        showToastShort("未解析到urls");
                    }
                } catch (JSONException e) {
                    isDoingSubmit = false;
                    dismissLoadingDialog();
                    showToastShort("JSON解析异常");
                    e.printStackTrace();
                }
            }
        });
    }

    //删除压缩文件
    private void delFiles() {
        for (int i = 0; i < compressPaths.size(); i++) {
            File del = new File(compressPaths.get(i));
            if (del.exists()) {
                del.delete();
            }
        }
    }

    // what 0: pick images after the storage permission check, what 1: view the image at msg.obj
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Add tile: the storage read permission is requested first. On grant, the picker
                // is created if needed and gets the maintain type only when the id is non-zero and
                // the name is non-empty. It is limited to 9 minus the photos already chosen, so 3
                // chosen photos allow 6 more. Denial closes the activity.
                case SelectLocalImageAdapter.FLAG_CLICK_ADD:
                    Acp.getInstance(NewEvaluationActivity.this).request(new AcpOptions.Builder()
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
                                    if ((maintainTypeId != 0) && !TextUtils.isEmpty(maintainType)) {
                                        pickerUtil.setMaintainType(maintainType, maintainTypeId);
                                    }
                                    pickerUtil.setAddTimeAble(true)
                                            .showPickerDialog(PreferenceUtil.readString("user.name"), 9 - localImageAdapter.getPaths().size());
                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                    showToastShort(permissions.toString() + "权限拒绝");
                                    finish();
                                }
                            }
                    );
                    break;
                // Image tile: msg.obj holds the tapped position, which is passed with the full
                // path list to the picker's viewer.
                case SelectLocalImageAdapter.FLAG_CLICK_IMAGE:
                    int position = (int) msg.obj;
                    initPhotoPicker();
                    pickerUtil.checkPicture(position, localImageAdapter.getPaths());
                    break;
            }
        }
    };

    /**
     * Creates the picker once and reuses it afterwards. onResult appends the picked photos through
     * onPhotoResult. onCheckFinish replaces the whole list with the paths returned from the viewer
     * and adds the marker last again.
     */
    private void initPhotoPicker() {
        if (pickerUtil == null) {
            pickerUtil = new PhotoPickerUtil(NewEvaluationActivity.this, new OnPhotoPickListener() {
                @Override
                public void onResult(List<String> photos) {
                    onPhotoResult(photos);
                }

                @Override
                public void onCheckFinish(ArrayList<String> paths) {
                    paths.add("com.melvidex.everyenjoy.firstImage");
                    localImageAdapter = new SelectLocalImageAdapter(paths, NewEvaluationActivity.this, mHandler);
                    NewEvaluationActivity.this.gridView.setAdapter(localImageAdapter);
                    GridViewUtil.updateGridViewLayoutParams(NewEvaluationActivity.this.gridView, 4);
                }
            }, LocationUtil.getGardenGpsBeans());
        }
    }

    /**
     * Results are forwarded to the picker only once it exists; before that they are not passed on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (pickerUtil != null) {
            pickerUtil.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * After a session refresh succeeds, the photo upload is sent again from the current
     * compressPaths; on failure the submission is abandoned through onUploadFailed.
     */
    @Override
    public void onSuccess() {
        onUploadPhotoNew();
    }

    @Override
    public void onFailed() {
        onUploadFailed();
    }

    /**
     * Performs the same cleanup as the other failure paths: deletes the compressed files, hides
     * the dialog, clears the submit guard and tells the user.
     */
    private void onUploadFailed() {
        delFiles();
        dismissLoadingDialog();
        isDoingSubmit = false;
        showToastShort("上传图片失败！");
    }
}
