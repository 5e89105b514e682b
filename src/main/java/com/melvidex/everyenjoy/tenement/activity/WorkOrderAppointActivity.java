/*
 * Screen where a worker closes a maintenance work order. It collects a description (typed or
 * dictated through RecordUtil), a difficulty from 1 to 5, optional photos, an optional attachment,
 * elevator fault selections and, when flagged, a handwritten signature, then sends all of it in
 * one PATCH. On submit the fields are validated, photos are compressed one at a time on a
 * background thread, uploaded in one multipart post, and the returned URLs are passed to
 * updateNewRepairState, which builds the form body. The attachment uploads separately as soon as
 * it is chosen and leaves its URL in fileUrl. Shared state includes the isDoingSubmit guard,
 * mPaths (which always ends with a placeholder entry) and compressPaths, which holds temporary
 * files that delFiles removes.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.acp.Acp;
import com.acp.AcpListener;
import com.acp.AcpOptions;
import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.StringUtils;
import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.builder.PostFormBuilder;
import com.melvidex.everyenjoy.library.http.callback.Callback;
import com.melvidex.everyenjoy.library.localimage.utils.ExifUtil;
import com.melvidex.everyenjoy.library.localimage.utils.OnPhotoPickListener;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoPickerUtil;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.library.util.glide.GlideLoadUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.ElevatorErrorActivity;
import com.melvidex.everyenjoy.tenement.adapter.SelectLocalImageAdapter;
import com.melvidex.everyenjoy.tenement.databinding.AcWorkOrderAppointBinding;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.repairs.service.PayCodeResult;
import com.melvidex.everyenjoy.tenement.util.BDLocationUtil;
import com.melvidex.everyenjoy.tenement.util.BitmapUtil;
import com.melvidex.everyenjoy.tenement.util.CompressListener;
import com.melvidex.everyenjoy.tenement.util.FileChooser;
import com.melvidex.everyenjoy.tenement.util.LocationUtil;
import com.melvidex.everyenjoy.tenement.util.MyCompressUtil;
import com.melvidex.everyenjoy.tenement.util.PathUtils;
import com.melvidex.everyenjoy.tenement.util.PayCodeDialog;
import com.melvidex.everyenjoy.tenement.util.RefreshSessionUtil;
import com.melvidex.everyenjoy.tenement.util.iflytek.RecordUtil;
import com.melvidex.everyenjoy.tenement.viewutil.GridViewUtil;
import com.melvidex.everyenjoy.tenement.widget.MsgGridView;
import com.melvidex.everyenjoy.tenement.widget.MyRecordButton;
import com.melvidex.everyenjoy.tenement.widget.dialog.rotation.SignDialog;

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
 * Implements RefreshSessionCallback because the BaseCallback instances below receive this
 * activity; a session refresh then either retries the photo upload or cleans up.
 */
public class WorkOrderAppointActivity extends NewBaseActivity<AcWorkOrderAppointBinding> implements RefreshSessionUtil.RefreshSessionCallback, View.OnClickListener {

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // Missing extras fall back to defaults: maintainTypeID 0 means no maintenance type and
        // repairId -1; the other int extras default to 0 and isElevator to false.
        maintainTypeID = bundle.getInt("maintainTypeID", 0);
        maintainTypeName = bundle.getString("maintainTypeName");
        repairId = bundle.getInt("repairId", -1);
        errorType = bundle.getInt("elevator_error_type");
        isElevator = bundle.getBoolean("isElevator");
        gardenId = bundle.getInt("gardenId");
        isRequireDigitalSignature = bundle.getInt("isRequireDigitalSignature");
    }


    EditText editText;
    TextView elevatorError1;
    LinearLayout elevatorError1Layout;
    TextView elevatorError2;
    LinearLayout elevatorError2Layout;
    MsgGridView localGridView;
    TextView fileName;
    ImageView fileDelete;
    ImageView fileIcon;
    /**
     * Backing list of the image grid adapter; the placeholder string is kept as its last entry
     * after every change, so each real path sits before it.
     */
    private ArrayList<String> mPaths = new ArrayList<>();
    private PhotoPickerUtil pickerUtil;
    private SelectLocalImageAdapter localImageAdapter;
    /**
     * Temporary compressed copies made during one submission, in the same order as fromPaths;
     * delFiles deletes them from disk and empties the list.
     */
    private List<String> compressPaths = new ArrayList<>();
    /**
     * Snapshot of the adapter's paths, taken on the compression thread at the start of a
     * submission.
     */
    protected ArrayList<String> fromPaths = new ArrayList<>();
    /**
     * Cursor into fromPaths for the recursive compression chain; it is reset to 0 when the chain
     * finishes or fails, so the next submission starts at the first photo.
     */
    private int fileIndex = 0;

    private final int REQUEST_CODE_ADD_PICTURE = 1;
    private final int REQUEST_CODE_CHECK_PICTURE = 2;

    private int errorType;
    /**
     * The elevator fault ids use 0 for "not selected": group 1 holds up to two system ids and
     * group 2 up to three parts ids, filled from the ElevatorErrorActivity result.
     */
    private int elevatorError1_1;
    private int elevatorError1_2;
    private int elevatorError2_1;
    private int elevatorError2_2;
    private int elevatorError2_3;
    /**
     * URL of the uploaded attachment; while it is non-empty the attachment row will not open the
     * chooser again, and it is sent as withFiles.
     */
    private String fileUrl;
    ProgressBar fileProgress;
    TextView fileProgressValue;
    LinearLayout fileProgressLayout;
    private String filePath;
    /**
     * Set by cancelUpload so that the resulting onError knows the failure came from the user's
     * cancel, skips the error toast and clears the flag.
     */
    private boolean doCancel;
    protected int repairId;
    private boolean isElevator;
    private int gardenId;
    /**
     * Payment code URL shown by PayCodeDialog; it becomes a fixed failure marker string when the
     * request fails with any code other than 48.
     */
    private String codeUrl;
    private int isRequireDigitalSignature;
    LinearLayout signLayout;
    ImageView ivSign;
    /**
     * Signature image URL returned by SignDialog; when the signature flag is 1, submission is
     * refused until it is non-empty.
     */
    private String mSignImgUrl;

    ImageView level1;
    ImageView level2;
    ImageView level3;
    ImageView level4;
    ImageView level5;
    /**
     * Filled per photo from the original file's EXIF before compression, one entry per photo in
     * fromPaths order, and sent as comma-joined lists next to the file URLs.
     */
    private List<String> exifStaffIds;
    private List<String> exifTimes;
    MyRecordButton recordButton;
    private int maintainTypeID;
    private String maintainTypeName;

    private RecordUtil recordUtil;

    /**
     * Re-entry guard for the submit button; every validation early return and every failure path
     * clears it, while the success path finishes the activity instead.
     */
    private boolean isDoingSubmit;

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    // 0: pick new pictures, 1: check the picture at the given position
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        // Receives the adapter's clicks: the add tile opens the picker after a storage permission
        // check, and an image tile opens the preview for that position.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SelectLocalImageAdapter.FLAG_CLICK_ADD:
                    // The picker needs read access to storage, so it opens only from onGranted.
                    Acp.getInstance(WorkOrderAppointActivity.this).request(new AcpOptions.Builder()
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
                                    if (!TextUtils.isEmpty(maintainTypeName) && maintainTypeID != 0) {
                                        pickerUtil.setMaintainType(maintainTypeName, maintainTypeID);
                                    }
                                    // The picker is capped so the grid never exceeds nine entries:
                                    // if getPaths() returns 4 entries, up to 5 more can be picked.
                                    // Results come back through onPhotoResult.
                                    pickerUtil.setAddTimeAble(true)
                                            .showPickerDialog(PreferenceUtil.readString("user.name"),
                                                    9 - localImageAdapter.getPaths().size());
                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                    // Refusing the permission closes the whole screen, not only
                                    // the picker.
                                    showToastShort(permissions.toString() + "权限拒绝");
                                    finish();
                                }
                            });
                    break;
                case SelectLocalImageAdapter.FLAG_CLICK_IMAGE:
                    // The adapter sends the tapped position boxed in msg.obj.
                    int position = (int) msg.obj;
                    // The picker is created lazily, so this is needed when the first tap is on an
                    // existing image rather than the add tile.
                    initPhotoPicker();
                    pickerUtil.checkPicture(position, localImageAdapter.getPaths());
                    break;
            }

        }
    };


    /**
     * Caches the binding's views in fields and wraps this activity in ClickProxy for each
     * clickable row, so every click ends up in onClick.
     */
    private void bindMyViews() {
        editText = getBinding().etAcWorkOrderAppoint;
        getBinding().btnAcWorkOrderAppoint.setOnClickListener(new ClickProxy(this));
        localGridView = getBinding().acWorkOrderAppointGrid;
        fileName = getBinding().acWorkOrderAppointFileName;
        fileDelete = getBinding().acWorkOrderAppointFileDelete;
        fileIcon = getBinding().acWorkOrderAppointFileIcon;
        fileProgress = getBinding().fileProgress;
        fileProgressValue = getBinding().fileProgressValue;
        fileProgressLayout = getBinding().fileProgressLayout;
        elevatorError1 = getBinding().acWorkOrderAppointElevatorError1;
        elevatorError1Layout = getBinding().acWorkOrderAppointElevatorError1Layout;
        elevatorError2 = getBinding().acWorkOrderAppointElevatorError2;
        elevatorError2Layout = getBinding().acWorkOrderAppointElevatorError2Layout;
        signLayout = getBinding().acWorkOrderAppointSignLayout;
        ivSign = getBinding().ivSign;
        recordButton = getBinding().acWorkOrderAppointRecordButton;
        level1 = getBinding().acWorkOrderAppointLevel1;
        level2 = getBinding().acWorkOrderAppointLevel2;
        level3 = getBinding().acWorkOrderAppointLevel3;
        level4 = getBinding().acWorkOrderAppointLevel4;
        level5 = getBinding().acWorkOrderAppointLevel5;

        getBinding().acWorkOrderAppointFileLayout.setOnClickListener(new ClickProxy(this));
        getBinding().acWorkOrderAppointFileDelete.setOnClickListener(new ClickProxy(this));
        getBinding().acWorkOrderAppointElevatorError1Layout.setOnClickListener(new ClickProxy(this));
        getBinding().acWorkOrderAppointElevatorError2Layout.setOnClickListener(new ClickProxy(this));
        getBinding().acWorkOrderAppointSignLayout.setOnClickListener(new ClickProxy(this));
    }

    /**
     * Chosen difficulty: -1 before any choice, otherwise 1 to 5, one more than the index of the
     * tapped star.
     */
    protected int selectLevel = -1;

    @Override
    protected void initViewAndData() {
        bindMyViews();
        setTitle("处理完成");
        exifStaffIds = new ArrayList<>();
        exifTimes = new ArrayList<>();
        // Elevator fault rows appear only for elevator orders, and the signature row only when the
        // flag equals exactly 1; onClick validates the same fields under the same conditions.
        elevatorError1Layout.setVisibility(isElevator ? View.VISIBLE : View.GONE);
        elevatorError2Layout.setVisibility(isElevator ? View.VISIBLE : View.GONE);
        signLayout.setVisibility(1 == isRequireDigitalSignature ? View.VISIBLE : View.GONE);
        // For maintenance type 17 the payment code is fetched at once; the right title button can
        // show it again later.
        if (17 == maintainTypeID) requestQrCodeUrl();
        editText.setText("");

        // Seeds the grid with only the placeholder entry, so the add tile shows before any photo
        // is chosen.
        mPaths.add(0, "com.melvidex.everyenjoy.firstImage"); //add first image
        localImageAdapter = new SelectLocalImageAdapter(mPaths, this, mHandler);
        localGridView.setAdapter(localImageAdapter);
        // Recomputed with the same argument after every change to mPaths, because the grid's size
        // depends on how many entries it holds.
        GridViewUtil.updateGridViewLayoutParams(localGridView, 4);

        // RecordUtil writes dictated text into editText; recordButton drives it, and
        // onStart/onStop forward the activity lifecycle to it.
        recordUtil = new RecordUtil(this, editText);
        recordButton.setRecordUtil(recordUtil);

        ImageView[] views = new ImageView[]{level1, level2, level3, level4, level5};
        // Shared by all five stars: for example, tapping level3 sets selectLevel to 3, which tints
        // views 0 to 2 with the primary colour and passes 0 to the other two.
        View.OnClickListener onClickListener = view -> {
            for (int i = 0; i < views.length; i++) {
                if (view.getId() == views[i].getId()) {
                    selectLevel = i + 1;
                }
            }
            for (int i = 0; i < views.length; i++) {
                views[i].setColorFilter(i < selectLevel ? getResources().getColor(R.color.colorPrimary) : 0);
            }
        };
        for (int i = 0; i < 5; i++) {
            views[i].setOnClickListener(onClickListener);
        }

        // Simulates a tap so the difficulty starts at 1; because of this, selectLevel is already
        // set once setup finishes.
        level1.performClick();  //默认选择低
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

    private void requestQrCodeUrl() {
        // Sends a GET with the stored cookie and gardenId; the response's codeUrl is kept for
        // PayCodeDialog.
        OkHttpUtils.get(this)
                .url("https://shop.example/aapi/getPaymentByGardenId")
                .addHeader("Cookie",
                        PreferenceUtil.readString("Cookie"))
                .addParams("gardenId", String.valueOf(gardenId))
                .build()
                .execute(new BaseCallback<PayCodeResult>(this, false, this) {
                    @Override
                    public void onSuccess(PayCodeResult payCodeResult, int id) {
                        // On success the dialog opens right away with the new URL.
                        codeUrl = payCodeResult.codeUrl;
                        new PayCodeDialog(WorkOrderAppointActivity.this, codeUrl).show();
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, PayCodeResult payCodeResult) {
                        // Error 48 still opens the dialog with whatever codeUrl already holds,
                        // which may be null if nothing was stored; any other error only records
                        // the failure marker.
                        if (errCode != 48) {
                            codeUrl = "code_get_failed";
                        } else {
                            new PayCodeDialog(WorkOrderAppointActivity.this, codeUrl).show();
                        }
                    }
                });
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Reopens the payment dialog with the last known codeUrl, which may be null if the request
        // has not answered yet, or the failure marker.
        if (17 == maintainTypeID) {
            new PayCodeDialog(this, codeUrl).show();
        }
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // An event with this code carries one image path as a String and goes through the same
        // path as picker results.
        if (eventCenter.getEventCode() == 78785) {
            String img = (String) eventCenter.getData();
            List<String> paths = new ArrayList<>();
            paths.add(img);
            onPhotoResult(paths);
        }
    }

    /**
     * Moves the placeholder to the end: with [placeholder] and new [a, b] the list becomes [a, b,
     * placeholder]. remove(Object) drops only the first matching entry.
     */
    private void onPhotoResult(List<String> paths) {
        if (mPaths.size() > 0) {//图片选择后则remove缺省图
            mPaths.remove("com.melvidex.everyenjoy.firstImage");
        }
        mPaths.addAll(paths);
        mPaths.add("com.melvidex.everyenjoy.firstImage");//add first image
        localImageAdapter.notifyDataSetChanged();
        GridViewUtil.updateGridViewLayoutParams(localGridView, 4);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ac_work_order_appoint) {
            // A second tap while a submission is running is ignored.
            if (isDoingSubmit) return;
            isDoingSubmit = true;
            // Checks run in order (content, elevator faults, signature, difficulty); each failing
            // check clears the guard before it returns, so the user can tap again.
            if (TextUtils.isEmpty(editText.getText().toString())) {
                isDoingSubmit = false;
                ToastUtils.showToastShort("请输入处理内容！");
                return;
            }

            if (isElevator) {
                // Only the first id of each fault group is required; the extra ids may stay 0.
                if (elevatorError1_1 == 0) {
                    isDoingSubmit = false;
                    showToastShort("请选择故障系统及现象");
                    return;
                }
                if (elevatorError2_1 == 0) {
                    isDoingSubmit = false;
                    showToastShort("请选择故障部件及原因");
                    return;
                }
            }
            if (1 == isRequireDigitalSignature && StringUtils.isEmpty(mSignImgUrl)) {
                isDoingSubmit = false;
                showToastCenter("该操作需要手写签名后才能提交");

                return;
            }
            if (selectLevel == -1) {
                isDoingSubmit = false;
                showToastCenter("请选择难度");
                return;
            }
            // The loading dialog stays up through compression, upload and the PATCH, and every
            // failure path dismisses it.
            showLoadingDialog();
            // Compression runs off the UI thread; compressImg later returns to the UI thread to
            // upload. With no photos, the order is sent straight away with null URLs.
            if (localImageAdapter.getPaths().size() > 0) {
                exifStaffIds.clear();
                exifTimes.clear();
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        fromPaths = localImageAdapter.getPaths();
                        compressPaths.clear();
                        compressImg();
                    }
                }.start();
            } else {
                updateNewRepairState(null);
            }
        } else if (v.getId() == R.id.ac_work_order_appoint_file_layout) {
            // Tapping the row does nothing while an attachment URL is present; it must be deleted
            // first.
            if (TextUtils.isEmpty(fileUrl)) {
                FileChooser.startChooserActivity(this);
            }
        } else if (v.getId() == R.id.ac_work_order_appoint_file_delete) {
            // The delete icon also cancels: a hidden fileName means an upload is still running, so
            // it is cancelled; otherwise the finished attachment is forgotten.
            if (fileName.getVisibility() == View.GONE) {
                cancelUpload();
            } else {
                fileName.setText("");
                fileUrl = "";
            }
            fileDelete.setVisibility(View.GONE);
            fileIcon.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.ac_work_order_appoint_elevator_error_1_layout) {
            Bundle bundle = new Bundle();
            bundle.putInt("elevator_error_type", 1);
            // Both fault pickers use request code 20005, and onActivityResult tells them apart by
            // the elevator_error_type extra in the result.
            readyGoForResult(ElevatorErrorActivity.class, 20005, bundle);
        } else if (v.getId() == R.id.ac_work_order_appoint_elevator_error_2_layout) {
            Bundle bundle = new Bundle();
            bundle.putInt("elevator_error_type", 2);
            readyGoForResult(ElevatorErrorActivity.class, 20005, bundle);
        } else if (v.getId() == R.id.ac_work_order_appoint_sign_layout) {
            SignDialog signDialog = new SignDialog();
            // The lambda parameter shadows the field, so the explicit this is what stores it; the
            // image then loads into ivSign as a preview.
            signDialog.setOnSaveListener(mSignImgUrl -> {
                this.mSignImgUrl = mSignImgUrl;
                GlideLoadUtils.getInstance().glideLoad(WorkOrderAppointActivity.this,
                        this.mSignImgUrl, ivSign);
            });
            signDialog.show(getSupportFragmentManager(), 1);

        }
    }

    //更新维保工单的状态
    protected void updateNewRepairState(List<String> imgUrl) {
        // Builds the form sent for the order: id, staff id from preferences, fixed source and type
        // of 3, the description and the difficulty.
        FormBody.Builder body = new FormBody.Builder()
                .add("id", "" + repairId)
                .add("staffid", String.valueOf(PreferenceUtil.readInt("userId")))
                .add("source", "3")
                .add("type", "3")
                .add("content", editText.getText().toString())
                .add("difficulty", String.valueOf(selectLevel));

        // URLs are joined with a trailing comma, and the last character is then cut off: [u1, u2]
        // gives "u1,u2," and then "u1,u2".
        if (imgUrl != null && imgUrl.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < imgUrl.size(); i++) {
                builder.append(imgUrl.get(i)).append(",");
            }
            String newStr = builder.substring(0, builder.toString().length() - 1);
            if (!TextUtils.isEmpty(newStr)) {
                body.add("files", newStr);
                // Staff ids and photo times are added only when file URLs exist, joined with a
                // comma between entries and no trailing one.
                if (exifStaffIds != null && exifStaffIds.size() > 0) {
                    StringBuilder staffIds = new StringBuilder();
                    for (int i = 0; i < exifStaffIds.size(); i++) {
                        if (i > 0) {
                            staffIds.append(",");
                        }
                        staffIds.append(exifStaffIds.get(i));
                    }
                    body.add("staffIds", staffIds.toString());
                }
                if (exifTimes != null && exifTimes.size() > 0) {
                    StringBuilder imageTimes = new StringBuilder();
                    for (int i = 0; i < exifTimes.size(); i++) {
                        if (i > 0) {
                            imageTimes.append(",");
                        }
                        imageTimes.append(exifTimes.get(i));
                    }
                    body.add("imageTime", imageTimes.toString());
                }
            }
        }

        // Optional fields are added only when set, so the request never sends empty keys.
        if (!TextUtils.isEmpty(fileUrl)) {
            body.add("withFiles", fileUrl);
        }
        if (!StringUtils.isEmpty(mSignImgUrl)) {
            body.add("digitalSignature", mSignImgUrl);
        }

        // Fault ids of 0 mean "not selected" and are left out.
        if (isElevator) {
            if (elevatorError1_1 != 0)
                body.add("elevatorErrorSystemId1", String.valueOf(elevatorError1_1));
            if (elevatorError1_2 != 0)
                body.add("elevatorErrorSystemId2", String.valueOf(elevatorError1_2));
            if (elevatorError2_1 != 0)
                body.add("elevatorErrorPartsId1", String.valueOf(elevatorError2_1));
            if (elevatorError2_2 != 0)
                body.add("elevatorErrorPartsId2", String.valueOf(elevatorError2_2));
            if (elevatorError2_3 != 0)
                body.add("elevatorErrorPartsId3", String.valueOf(elevatorError2_3));
        }

        // PATCH to the worker path for repairId; the success callback ends the screen and the
        // failure callback re-opens submission.
        OkHttpUtils.patch(this)
                .addHeader("Cookie",
                        PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/maintains/" + repairId + "/worker")
                .requestBody(body.build())
                .build()
                .execute(new BaseCallback<EmptyResult>(this, this) {
                    @Override
                    public void onSuccess(EmptyResult emptyResult, int id) {
                        // On success the current location is posted once for this repair, a toast
                        // is shown, result code 11 goes back to the caller and the screen closes.
                        BDLocationUtil.getInstance()
                                .context(WorkOrderAppointActivity.this)
                                .postLocationOnce(repairId,
                                        "《处理完成》",
                                        true);
                        showToastShort("操作成功！");
                        setResult(11);
                        finish();
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, EmptyResult emptyResult) {
                        // The guard is cleared before the default failure handling so the user can
                        // retry.
                        isDoingSubmit = false;
                        super.onFailed(errCode, errMsg, emptyResult);
                    }
                });
    }

    /**
     * Creates the picker once and reuses it; onActivityResult forwards results only after it
     * exists. It receives the garden GPS data from LocationUtil.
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
                    // After a preview the picker returns the remaining paths; they replace the
                    // list and the placeholder is added back at the end.
                    mPaths.clear();
                    mPaths.addAll(paths);
                    mPaths.add("com.melvidex.everyenjoy.firstImage");//add first image
                    localImageAdapter.notifyDataSetChanged();
                    GridViewUtil.updateGridViewLayoutParams(localGridView, 4);
                }
            }, LocationUtil.getGardenGpsBeans());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to the picker first, so its own requests are handled whatever
        // code they use.
        if (pickerUtil != null) {
            pickerUtil.onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode == Activity.RESULT_OK && requestCode == FileChooser.REQUEST_CODE) {
            // The chosen URI is turned into a file path; paths that PathUtils does not report as
            // local are silently ignored.
            Uri uri = data.getData();
            Trace.d("Uri", uri == null ? "uri is null" : uri.toString());
            String path = PathUtils.getPath(this, uri);
            Trace.d("path", path);
            if (PathUtils.isLocal(path)) {
                File file = new File(path);
                try {
                    long size = FileChooser.getFileSize(file);
                    double fileSize = FileChooser.FormetFileSize(size);
                    // The formatted size is compared with 20, the limit given in the toast;
                    // smaller files start uploading at once.
                    if (fileSize > 20) {
                        showToastShort("附件不能超过20MB");
                    } else {
                        filePath = path;
                        onUploadFile();
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 20005) {
            // Group 1 results fill the two system ids and label, group 2 results the three parts
            // ids and label; missing ids default to 0.
            if (data.getIntExtra("elevator_error_type", 0) == 1) {
                elevatorError1_1 = data.getIntExtra("elevator_error_type_id1", 0);
                elevatorError1_2 = data.getIntExtra("elevator_error_type_id2", 0);
                elevatorError1.setText(data.getStringExtra("elevator_error_type_name"));
            } else if (data.getIntExtra("elevator_error_type", 0) == 2) {
                elevatorError2_1 = data.getIntExtra("elevator_error_type_id1", 0);
                elevatorError2_2 = data.getIntExtra("elevator_error_type_id2", 0);
                elevatorError2_3 = data.getIntExtra("elevator_error_type_id3", 0);
                elevatorError2.setText(data.getStringExtra("elevator_error_type_name"));
            }
        }
    }

    /**
     * Switches the row to progress mode and posts the file as multipart, tagged with its own URL
     * so cancelUpload can cancel it by that tag; write and read timeouts are 20 seconds.
     */
    private void onUploadFile() {
        fileDelete.setVisibility(View.VISIBLE);
        fileIcon.setVisibility(View.GONE);
        fileName.setVisibility(View.GONE);
        fileProgressLayout.setVisibility(View.VISIBLE);

        PostFormBuilder builder = OkHttpUtils.post(this);
        builder.url("http://203.0.113.10:8090/fileServer/file/uploadFiles");
        builder.tag("http://203.0.113.10:8090/fileServer/file/uploadFiles");
        builder.addFile("file", BitmapUtil.getPhotoName(filePath), new File(filePath));
        builder.build()
                .writeTimeOut(20 * 1000L)
                .readTimeOut(20 * 1000L)
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Also reached when cancelUpload cancels the call; the row returns to
                        // showing the file name either way.
                        isDoingSubmit = false;
                        dismissLoadingDialog();
                        fileProgressLayout.setVisibility(View.GONE);
                        fileName.setVisibility(View.VISIBLE);
                        // A cancel is silent and only clears doCancel; a real failure shows a
                        // toast.
                        if (!doCancel) {
                            showToastShort("上传文件失败！");
                            e.printStackTrace();
                        } else {
                            doCancel = false;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissLoadingDialog();
                        fileProgressLayout.setVisibility(View.GONE);
                        fileName.setVisibility(View.VISIBLE);

                        try {
                            Trace.e("response : " + response);
                            JSONObject responseObj = new JSONObject(response);
                            JSONArray jsonArray = responseObj.optJSONArray("data");
                            // Success needs errno 0 and a non-empty data array; only the first
                            // element is used as the attachment URL.
                            if (responseObj.getInt("errno") == 0 && jsonArray != null && jsonArray.length() > 0) {
                                fileUrl = jsonArray.get(0).toString();
                                fileName.setText(BitmapUtil.getPhotoName(filePath));
                                fileDelete.setVisibility(View.VISIBLE);
                                fileIcon.setVisibility(View.GONE);
                            } else {
                                showToastShort("未解析到urls");
                            }
                        } catch (JSONException e) {
                            showToastShort("JSON解析异常");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // Progress is scaled to 200 steps for the bar and shown with one decimal:
                        // progress 0.4567 gives bar 91 and text "45.6%".
                        int per = (int) (progress * 200);
                        fileProgress.setProgress(Math.min(per, 200));
                        fileProgressValue.setText(String.format("%s%%", (float) ((int) (progress * 1000)) / 10));
                        // At full progress the loading dialog covers the wait for the server's
                        // reply; onResponse or onError dismisses it.
                        if (per == 200) {
                            showLoadingDialog();
                        }
                        Trace.d("progress : " + progress);
                    }
                });
    }


    /**
     * Compresses photos one after another by recursion: each success increments fileIndex and
     * calls this again. With three photos it handles indices 0, 1 and 2, and at index 3 it resets
     * the cursor and posts the upload to the UI thread; an empty fromPaths goes straight to the
     * upload.
     */
    protected void compressImg() {
        if (fileIndex == fromPaths.size()) {
            fileIndex = 0;
            runOnUiThread(this::onUploadPhotoNew);
        } else {
            // EXIF data is read from the original path before compression, keeping both lists
            // aligned with fromPaths.
            exifStaffIds.add(ExifUtil.getStaffIdFromImage(fromPaths.get(fileIndex)));
            exifTimes.add(ExifUtil.getPhotoTime(fromPaths.get(fileIndex)));
            MyCompressUtil.compressByCallback2(fromPaths.get(fileIndex), 50, this, new CompressListener() {
                @Override
                public void onSuccess(String compressPath) {
                    Trace.e("compressPath ->" + compressPath);
                    compressPaths.add(compressPath);
                    fileIndex++;
                    compressImg();
                }

                @Override
                public void onFailed(String message) {
                    // One failed compression stops the chain, deletes the copies made so far and
                    // re-enables submission.
                    Trace.e(message);
                    fileIndex = 0;
                    isDoingSubmit = false;
                    delFiles();
                    dismissLoadingDialog();
                    showToastShort("上传图片失败！");
                }

            });
        }
    }

    /**
     * Sends every compressed copy in one multipart post under the key "files", then passes the
     * returned URLs to updateNewRepairState.
     */
    private void onUploadPhotoNew() {
        PostFormBuilder builder = OkHttpUtils.post(this);
        builder.url("http://203.0.113.10:8090/fileServer/file/upload");
        for (int i = 0; i < compressPaths.size(); i++) {
            String path = compressPaths.get(i);
            builder.addFile("files", BitmapUtil.getPhotoName(path), new File(path));
        }
        builder.build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        isDoingSubmit = false;
                        // Temporary copies are deleted after an upload whether it succeeds or
                        // fails.
                        delFiles();
                        dismissLoadingDialog();
                        showToastShort("上传图片失败！");
                        e.printStackTrace();
                        new AlertDialog.Builder(WorkOrderAppointActivity.this, R.style.selfDialog).setMessage(e.getMessage()).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        delFiles();
                        try {
                            Trace.e("response : " + response);
                            JSONObject responseObj = new JSONObject(response);

                            List<String> imgUrl = new ArrayList<>();
                            JSONArray jsonArray = responseObj.optJSONArray("data");
                            // All data entries become image URLs, but only when errno is 0;
                            // otherwise the list stays empty and the submission stops.
                            if (responseObj.getInt("errno") == 0 && jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    imgUrl.add(jsonArray.get(i).toString());
                                }
                            }

                            // With URLs the loading dialog stays open for the PATCH; without them
                            // submission is re-enabled.
                            if (imgUrl.size() > 0) {
                                updateNewRepairState(imgUrl);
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

    /**
     * Acts only while an upload is running, judged by the hidden file name. Cancelling by tag
     * makes the call fail into onError, where doCancel suppresses the toast; progress is reset to
     * 0 here.
     */
    private void cancelUpload() {
        if (fileName.getVisibility() == View.GONE) {
            doCancel = true;
            OkHttpUtils.getInstance().cancelTag("http://203.0.113.10:8090/fileServer/file/uploadFiles");
            fileProgressLayout.setVisibility(View.GONE);
            fileProgressValue.setText("0%");
            fileProgress.setProgress(0);
            fileName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 删除临时图片文件
     */
    private void delFiles() {
        // Deletes each temporary file that still exists, then empties the list so the next
        // submission starts with nothing.
        for (int i = 0; i < compressPaths.size(); i++) {
            File file = new File(compressPaths.get(i));
            if (file.exists()) {

                file.delete();
            }
        }
        compressPaths.clear();
    }

    @Override
    public void onSuccess() {
        // When the session refresh succeeds, the photo upload is run again with whatever
        // compressPaths currently holds.
        onUploadPhotoNew();
    }

    @Override
    public void onFailed() {
        // When the session refresh fails, the temporary files are removed, the loading dialog is
        // dismissed and a failure toast is shown.
        onUploadFailed();
    }

    private void onUploadFailed() {
        delFiles();
        dismissLoadingDialog();
        showToastShort("上传图片失败！");
    }
}
