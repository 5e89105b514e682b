/*
 * Records the result of a repair inspection. The user types or dictates a reason and an advice
 * text, attaches pictures through a grid, and taps one of three outcome buttons. The tap sets a
 * numeric state. If pictures are attached, they are compressed one at a time on a worker thread,
 * uploaded together as a multipart post, and the returned URLs are joined into a PATCH form along
 * with the state, id and texts. Success broadcasts event 20010 and closes the screen. The shared
 * `submit` flag blocks repeat taps and is cleared on every failure path so the user can retry.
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
import com.melvidex.everyenjoy.tenement.databinding.ActivityCheckRepairEditBinding;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.util.BitmapUtil;
import com.melvidex.everyenjoy.tenement.util.CompressListener;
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
import okhttp3.FormBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckRepairEditActivity extends NewBaseActivity<ActivityCheckRepairEditBinding> implements View.OnClickListener {

    EditText prolongReason;
    EditText adviceLabel;

    MsgGridView gridView;
    private SelectLocalImageAdapter localImageAdapter;

    private final int REQUEST_CODE_ADD_PICTURE = 1;
    private final int REQUEST_CODE_CHECK_PICTURE = 2;
    /**
     * True from the moment an outcome button is tapped until the request succeeds or any
     * compression, upload or parse step fails; while it is true, onClick ignores every tap.
     */
    private boolean submit;
    private String id;
    /**
     * Passed to the photo picker only when maintainTypeId is above zero and this string is
     * non-empty.
     */
    private String maintainType;
    private int maintainTypeId;
    private EditText inputEdit;

    private RecordUtil recordUtil;
    /**
     * The first adapter is built over this list; the fixed marker string is put at index 0 in
     * initViewAndData.
     */
    private ArrayList<String> mPaths = new ArrayList<>();
    /**
     * Temporary compressed copies, filled in the same order as fromPaths by compressImg and
     * deleted by delFiles once the upload ends.
     */
    private List<String> compressPaths = new ArrayList<>();
    /**
     * Reassigned on the worker thread from the adapter's paths at the start of each submission, so
     * compression walks the grid as it stood when the button was tapped.
     */
    private ArrayList<String> fromPaths = new ArrayList<>();

    @Override
    protected void getBundleExtras(Bundle extras) {
        id = extras.getString("id");
        maintainType = extras.getString("maintainType");
        maintainTypeId = extras.getInt("maintainTypeId");
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initViewAndData() {
        bindMyViews();
        setTitle(getString(R.string.title_check_repair_edit));
        prolongReason.setHint(R.string.tip_standard_do_input);
        localImageAdapter = new SelectLocalImageAdapter(mPaths, this, mHandler);
        mPaths.add(0, "com.melvidex.everyenjoy.firstImage");

        gridView.setNumColumns(4);
        gridView.setAdapter(localImageAdapter);

        // The recorder starts out bound to the reason field, so bindRecorder's identity check
        // skips rebuilding when that field regains focus.
        inputEdit = prolongReason;
        prolongReason.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) bindRecorder(prolongReason);
        });
        adviceLabel.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) bindRecorder(adviceLabel);
        });
        recordUtil = new RecordUtil(this, inputEdit);
        getBinding().activityCheckRepairEditRecordButton.setRecordUtil(recordUtil);
    }

    /**
     * Stops the old recorder before starting a new one for the focused field, then hands the new
     * one to the record button. onStart and onStop always act on the current recordUtil field, so
     * the button and the lifecycle stay on the same instance.
     */
    private void bindRecorder(EditText edit) {
        if (edit == inputEdit) return;
        inputEdit = edit;
        recordUtil.onActivityStop();
        recordUtil = new RecordUtil(this, edit);
        recordUtil.onActivityStart();
        getBinding().activityCheckRepairEditRecordButton.setRecordUtil(recordUtil);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Forwards the activity lifecycle to whichever recorder is bound at that moment.
        recordUtil.onActivityStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        recordUtil.onActivityStop();
    }

    private void bindMyViews() {
        prolongReason = getBinding().activityCheckRepairEditEdit;
        adviceLabel = getBinding().activityCheckRepairAdviceEdit;
        gridView = getBinding().activityCheckRepairEditGrid;
        getBinding().activityCheckRepairEditOutstanding.setVisibility(View.VISIBLE);
        getBinding().activityCheckRepairEditUnqualified.setOnClickListener(new ClickProxy(this));
        getBinding().activityCheckRepairEditQualified.setOnClickListener(new ClickProxy(this));
        getBinding().activityCheckRepairEditOutstanding.setOnClickListener(new ClickProxy(this));
    }

    /**
     * Outcome sent as the form's "state" field: 3 for the unqualified button, 4 for the
     * outstanding button, and 2 for any other clicked view, which here is the qualified button.
     */
    private int state;

    @Override
    public void onClick(View view) {
        // A second tap while a submission is running is dropped here; only the result callbacks
        // reset the flag.
        if (submit) return;
        else submit = true;
        if (view.getId() == R.id.activity_check_repair_edit_unqualified) {
            state = 3;
        } else if (view.getId() == R.id.activity_check_repair_edit_outstanding) {
            state = 4;
        } else state = 2;
        showLoadingDialog();
        // With no paths in the adapter, the form is sent at once with no files.
        if (localImageAdapter.getPaths().size() < 1) {
            onSubmit(null);
        } else {
            // Compression runs off the UI thread. compressPaths is cleared so that copies left
            // from an earlier failed attempt are not uploaded again.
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
     * Cursor into fromPaths for the compression chain. It is reset to 0 when the chain ends or
     * fails, so the next attempt starts from the first picture.
     */
    private int fileIndex = 0;

    /**
     * Sends the PATCH form. "state" and "id" are always included; "content" and "suggest" are
     * added only when their fields are non-empty. File URLs are joined with a comma after each
     * one, and the last character is then cut off, so ["a","b"] gives "a,b," and then "a,b".
     */
    private void onSubmit(List<String> resultUrl) {
        OtherRequestBuilder builder = OkHttpUtils
                .patch(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/randomInspections/update");
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        if (!TextUtils.isEmpty(prolongReason.getText().toString())) {
            bodyBuilder.add("content", prolongReason.getText().toString());
        }
        bodyBuilder.add("state", String.valueOf(state));
        bodyBuilder.add("id", id);
        if (resultUrl != null && resultUrl.size() > 0) {
            StringBuilder fileSb = new StringBuilder();
            for (int i = 0; i < resultUrl.size(); i++) {
                fileSb.append(resultUrl.get(i));
                fileSb.append(",");
            }
            String files = fileSb.substring(0, (fileSb.toString().length() - 1));
            if (!TextUtils.isEmpty(files)) {
                bodyBuilder.add("files", files);
            }
        }
        if (!TextUtils.isEmpty(adviceLabel.getText().toString())) {
            bodyBuilder.add("suggest", adviceLabel.getText().toString());
        }
        // On success the loading dialog closes, event 20010 tells listening screens to refresh,
        // and RESULT_OK is returned. On failure only the dialog and the flag are reset, so the
        // typed text and pictures stay for a retry.
        builder.requestBody(bodyBuilder.build()).build().execute(new BaseCallback<EmptyResult>(this) {
            @Override
            protected void onFailed(int errorCode, String errorMsg, EmptyResult emptyResult) {
                super.onFailed(errorCode, errorMsg, emptyResult);
                dismissLoadingDialog();
                submit = false;
            }

            @Override
            public void onSuccess(EmptyResult result, int id) {
                dismissLoadingDialog();
                submit = false;
                showToastShort(R.string.submit_success);
                EventBus.getDefault().post(new EventCenter<>(20010));
                setResult(RESULT_OK);
                finish();
            }
        });
    }


    /**
     * Compresses pictures one per callback, not in a loop. Each success appends the result,
     * advances fileIndex and calls itself again. With three paths, indexes 0, 1 and 2 are
     * compressed, and at fileIndex 3 the upload is started on the UI thread. Any failure resets
     * the cursor, deletes the copies made so far and ends the submission.
     */
    private void compressImg() {
        if (fileIndex == fromPaths.size()) {
            fileIndex = 0;
            //上传图片
            runOnUiThread(this::onUploadPhotoNew);
        } else {
            MyCompressUtil.compressByCallback2(fromPaths.get(fileIndex), 50, this, new CompressListener() {
                @Override
                public void onSuccess(String compressPath) {
                    Trace.e("compressPath ->" + compressPath);
                    compressPaths.add(compressPath);
                    fileIndex++;
                    compressImg();
                }

                @Override
                public void onFailed(String msg) {
                    Trace.e(msg);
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
     * Uploads every compressed copy under the same multipart field "files", each named by
     * BitmapUtil.getPhotoName. The form is submitted only if the JSON reply has errno 0 and a
     * non-empty "data" array; each element is turned into a string and used as a file URL.
     */
    private void onUploadPhotoNew() {
        PostFormBuilder postFormBuilder = OkHttpUtils.post(this);
        postFormBuilder.url("http://203.0.113.10:8090/fileServer/file/upload");
        for (int i = 0; i < compressPaths.size(); i++) {
            String path = compressPaths.get(i);
            postFormBuilder.addFile("files", BitmapUtil.getPhotoName(path), new File(path));
        }
        postFormBuilder.build().execute(new com.melvidex.everyenjoy.library.http.callback.Callback<String>() {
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
                // The temporary copies are deleted as soon as any reply arrives, before parsing,
                // so they are removed whether parsing succeeds or fails.
                delFiles();
                try {
                    Trace.e("response : " + response);
                    JSONObject jsonObject = new JSONObject(response);
                    List<String> realFiles = new ArrayList<>();
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    if (jsonObject.getInt("errno") == 0) {
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                realFiles.add(jsonArray.get(i).toString());
                            }
                        }
                    }
                    // A non-zero errno and an empty or missing "data" array both end up here with
                    // no URLs, so the submission is abandoned, not sent without files.
                    if (realFiles.size() > 0) {
                        onSubmit(realFiles);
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
     * Deletes only the files that still exist. The list itself is not cleared here; that happens
     * when the next submission starts.
     */
    private void delFiles() {
        for (int i = 0; i < compressPaths.size(); i++) {
            File file = new File(compressPaths.get(i));
            if (file.exists()) {
                file.delete();
            }
        }
    }

    // 0: add pictures after the storage permission is granted, 1: preview the picture at the given index
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SelectLocalImageAdapter.FLAG_CLICK_ADD:
                    // Asks for storage read permission first. When it is granted, the picker is
                    // limited to 9 minus the adapter's current path count, so 3 paths allow up to
                    // 6 more. Denial closes the whole screen.
                    Acp.getInstance(CheckRepairEditActivity.this).request(
                            new AcpOptions.Builder()
                                    .setShowApplyDialog(true)
                                    .setDeniedMessage("您拒绝权限申请，该功能将不能正常使用，您可以去设置页面重新授权")
                                    .setRationalMessage("为了正常使用相册相关功能，我们需要申请存储权限，您可在接下来的弹窗中授权")
                                    .setDeniedCloseBtn("关闭")
                                    .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .build(), new AcpListener() {
                                @Override
                                public void onGranted() {
                                    initPhotoPicker();
                                    // 选择开单类型
                                    if (maintainTypeId > 0 && !TextUtils.isEmpty(maintainType)) {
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
                            });
                    break;
                case SelectLocalImageAdapter.FLAG_CLICK_IMAGE:
                    // For a preview tap the message object carries the tapped position as a boxed
                    // Integer.
                    int index = (int) msg.obj;
                    initPhotoPicker();
                    pickerUtil.checkPicture(index, localImageAdapter.getPaths());
                    break;
            }
        }
    };

    /**
     * Created lazily by initPhotoPicker and kept for the life of the screen, so picker results
     * arriving later reach the same listener.
     */
    private PhotoPickerUtil pickerUtil;

    private void initPhotoPicker() {
        if (pickerUtil == null) {
            pickerUtil = new PhotoPickerUtil(this, new OnPhotoPickListener() {
                @Override
                public void onResult(List<String> paths) {
                    onPhotoResult(paths);
                }

                @Override
                public void onCheckFinish(ArrayList<String> CheckPhotos) {
                    // The picker hands back the list left after previewing. The marker is appended
                    // and the adapter rebuilt over it, so the grid shows what the preview kept.
                    CheckPhotos.add("com.melvidex.everyenjoy.firstImage");
                    localImageAdapter = new SelectLocalImageAdapter(CheckPhotos, CheckRepairEditActivity.this, mHandler);
                    gridView.setAdapter(localImageAdapter);
                    GridViewUtil.updateGridViewLayoutParams(gridView, 4);
                }
            }, LocationUtil.getGardenGpsBeans());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only once the picker exists, that is, after the user has opened it
        // at least once.
        if (pickerUtil != null) {
            pickerUtil.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // Event 78785 carries a single path string and is handled exactly like a one-item picker
        // result.
        if (eventCenter.getEventCode() == 78785) {
            String data = (String) eventCenter.getData();
            List<String> paths = new ArrayList<>();
            paths.add(data);
            onPhotoResult(paths);
        }
    }

    /**
     * Builds the new list from the adapter's current paths when there are any, appends the new
     * paths and then the marker, and swaps in a fresh adapter. Grid layout params are recalculated
     * for 4 columns so the grid's height follows the new item count.
     */
    private void onPhotoResult(List<String> paths) {
        ArrayList<String> morePictures = new ArrayList<>();
        if (localImageAdapter.getPaths().size() > 0) {
            morePictures = localImageAdapter.getPaths();
        }
        morePictures.addAll(paths);
        morePictures.add("com.melvidex.everyenjoy.firstImage");
        localImageAdapter = new SelectLocalImageAdapter(morePictures, this, mHandler);
        gridView.setAdapter(localImageAdapter);
        GridViewUtil.updateGridViewLayoutParams(gridView, 4);
    }
}
