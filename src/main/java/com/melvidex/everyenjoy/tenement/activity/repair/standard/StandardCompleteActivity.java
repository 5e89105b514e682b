/*
 * Lets a user complete one standard item of a service order by entering text and attaching photos,
 * then sends the result to the server. The base activity calls getBundleExtras and then
 * initViewAndData, which fill the text box and image grid from the passed StandardModel. Pressing
 * the right title button runs onRightClick, which goes to onSubmit directly or through
 * compressImg, onUploadPhotoNew and onSubmit in that order, with compressPaths, fromPaths,
 * fileIndex and isDoingSubmit shared along the way. When requestState is 2, a successful submit is
 * followed by a dialog that can open the repair-creation screen once per requested count, driven
 * from onActivityResult.
 */
package com.melvidex.everyenjoy.tenement.activity.repair.standard;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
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
import com.melvidex.everyenjoy.library.http.builder.PostFormBuilder;
import com.melvidex.everyenjoy.library.localimage.utils.OnPhotoPickListener;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoBrowserUtil;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoPickerUtil;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.RepairsCreateByActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.standard.question.StandardQuestionActivity;
import com.melvidex.everyenjoy.tenement.adapter.SelectLocalImageAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityStandardCompleteBinding;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.standard.StandardModel;
import com.melvidex.everyenjoy.tenement.util.BitmapUtil;
import com.melvidex.everyenjoy.tenement.util.CompressListener;
import com.melvidex.everyenjoy.tenement.util.LocationUtil;
import com.melvidex.everyenjoy.tenement.util.MyCompressUtil;
import com.melvidex.everyenjoy.tenement.util.iflytek.RecordUtil;
import com.melvidex.everyenjoy.tenement.viewutil.ClickFilter;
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

/**
 * 标准处理
 */
public class StandardCompleteActivity extends NewBaseActivity<ActivityStandardCompleteBinding> {
    /**
     * Set from the "MS" extra; most methods read it without a null check, so the extra must be
     * present.
     */
    protected StandardModel model;
    protected boolean canDo;
    MsgGridView gridView;
    protected EditText editText;
    /**
     * Set before the loading dialog opens and cleared on every success or failure path, so
     * repeated right-button presses during a submit are ignored.
     */
    private boolean isDoingSubmit;

    private SelectLocalImageAdapter localImageAdapter;
    private final int REQUEST_CODE_ADD_PICTURE = 1;
    private final int REQUEST_CODE_CHECK_PICTURE = 2;

    private String repairId;//服务单Id
    private PhotoPickerUtil pickerUtil;

    //原图压缩数组
    private ArrayList<String> mPaths = new ArrayList<>();
    /**
     * Paths of the compressed copies made for upload; delFiles deletes these files and empties the
     * list after every upload or submit outcome.
     */
    private List<String> compressPaths = new ArrayList<>();
    /**
     * Snapshot of the adapter's paths taken when a submit starts; compressImg walks it, and
     * toCreateRepair passes it on as "photoPath".
     */
    protected ArrayList<String> fromPaths = new ArrayList<>();
    /**
     * Position in fromPaths of the next image to compress, shared across compressImg callbacks and
     * reset to 0 when the walk ends or fails.
     */
    private int fileIndex = 0;
    protected int requestState = 1;//用与区分数据请求类型（1：普通处理，2：异常发起）
    /**
     * Number of new repair reports to create after an abnormal submit, never below 1 from the
     * dialog; onActivityResult counts it down.
     */
    protected int createCount = 1;
    private boolean questionComplete;
    private final int questionRequestCode = 193;

    /**
     * Runs on the main looper because SelectLocalImageAdapter posts its add and image clicks here,
     * and both cases open dialogs or screens.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SelectLocalImageAdapter.FLAG_CLICK_ADD://检查读写权限
                    AcpOptions options = new AcpOptions.Builder()
                            .setShowApplyDialog(true)
                            .setDeniedMessage("您拒绝权限申请，该功能将不能正常使用，您可以去设置页面重新授权")
                            .setRationalMessage("为了正常使用相册相关功能，我们需要申请存储权限，您可在接下来的弹窗中授权")
                            .setDeniedCloseBtn("关闭")
                            .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .build();
                    // The picker is created only after the read permission is granted; a refusal
                    // closes the whole screen.
                    Acp.getInstance(StandardCompleteActivity.this).request(options, new AcpListener() {
                        @Override
                        public void onGranted() {
                            initPhotoPicker();
                            // Caps the pick at 15 minus the adapter's current entry count, so with
                            // 3 entries at most 12 more can be chosen.
                            pickerUtil.setAddTimeAble(true).showPickerDialog(PreferenceUtil.readString("user.name"), 15 - localImageAdapter.getPaths().size());
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            showToastShort(permissions.toString() + "权限拒绝");
                            finish();
                        }
                    });
                    break;
                case SelectLocalImageAdapter.FLAG_CLICK_IMAGE://查看图片
                    // The adapter puts the clicked position in msg.obj as a boxed int.
                    int position = (int) msg.obj;
                    initPhotoPicker();
                    // In state 0 the picker's check view is opened; in any other state the photos
                    // are shown in a plain browser.
                    if (model.state == 0){
                        pickerUtil.checkPicture(position, localImageAdapter.getPaths());
                    }else{
                        PhotoBrowserUtil.toPhotoBrowser(StandardCompleteActivity.this, position, localImageAdapter.getPaths());
                    }
                    break;
            }
        }
    };

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            canDo = extras.getBoolean("canDo");
        }
        if (extras != null && extras.getSerializable("MS") != null) {
            model = (StandardModel) extras.getSerializable("MS");
        }
        // Unlike the lines above, this line reads extras without a null check.
        repairId = extras.getString("id");
        Trace.e("standard complete repairId : " + repairId);
    }

    @Override
    protected void initViewAndData() {
        editText = getBinding().activityStandardCompleteInput;
        gridView = getBinding().activityStandardCompleteGrid;

        initTitle();
        // The question button is shown only for a normal submit (requestState 1) whose model has a
        // non-zero questionModelId.
        getBinding().activityStandardCompleteQuestion.setVisibility(model.questionModelId == 0 || requestState != 1 ? View.GONE : View.VISIBLE);
        getBinding().activityStandardCompleteQuestion.setOnClickListener(new ClickProxy(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("key.question.id", model.questionModelId);
            bundle.putInt("key.standard.id", model.id);
            bundle.putString("key.repair.id", repairId);
            // The result comes back in onActivityResult under questionRequestCode.
            readyGoForResult(StandardQuestionActivity.class, questionRequestCode, bundle);
        }));

        //防止点击过快
        ClickFilter.setFilter(layoutMenu);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        setRightImg(R.drawable.submit);

        if (!TextUtils.isEmpty(model.info)) {
            editText.setText(model.info);
        }
        // The text box is hidden only when there is no saved text and the user may not edit.
        editText.setVisibility(TextUtils.isEmpty(model.info) && !canDo ? View.GONE : View.VISIBLE);
        if (model.urls != null) {
            mPaths.addAll(model.urls);
        }
        localImageAdapter = new SelectLocalImageAdapter(mPaths, this, mHandler);
        // State 0 means the item is still open: the text stays editable and a fixed marker entry
        // is put at index 0 of the grid list. Any other state makes the text read-only and shows
        // only the saved URLs.
        if (model.state != 0) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            mPaths.add(0, "com.melvidex.everyenjoy.firstImage");
            localImageAdapter.notifyDataSetChanged();
        }

        gridView.setNumColumns(4);
        gridView.setAdapter(localImageAdapter);
        // With saved URLs the grid is always shown; without them it is shown only when canDo is
        // true.
        gridView.setVisibility(model.urls == null || model.urls.size() == 0 ? canDo ? View.VISIBLE : View.GONE : View.VISIBLE);
        RecordUtil recordUtil = new RecordUtil(this, editText);
        getBinding().activityStandardCompleteRecordButton.setRecordUtil(recordUtil);
    }

    protected void initTitle() {
        setTitle(getString(R.string.label_standard_complete));
    }

    protected boolean checkForm() {
        // A photo is required only when havePhoto is 1. The count is the adapter's whole list.
        if (localImageAdapter.getPaths().size() < 1 && model.havePhoto == 1) {
            showToastCenter("请上传图片");
            return false;
        }
        return true;
    }

    @Override
    protected void onRightClick() {
        if (!checkForm())
            return;

        if (isDoingSubmit)
            return;

        isDoingSubmit = true;
        showLoadingDialog();
        // With no images the form goes out at once. Otherwise the compression chain starts on a
        // new thread, and the upload is moved back to the UI thread once compression finishes.
        if (localImageAdapter.getPaths().size() < 1) {
            onSubmit(null);
        } else {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    fromPaths = localImageAdapter.getPaths();
                    // Cleared so compressed files from an earlier attempt are not uploaded again.
                    compressPaths.clear();
                    compressImg();
                }
            }.start();
        }
    }

    /**
     * Sends a PATCH request for this item, with the stored cookie as header and urls as the
     * uploaded photo addresses (null when there are none).
     */
    protected void onSubmit(List<String> urls) {
        FormBody.Builder builder = createBuilder(urls);

        OkHttpUtils
                .patch(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://api.example/aapi/maintainPatrol/" + model.id)
                .requestBody(builder.build())
                .build()
                .execute(new BaseCallback<EmptyResult>(this, this) {
                    @Override
                    public void onSuccess(EmptyResult response, int id) {
                        showToastShort("提交成功！");
                        // The compressed copies are deleted whether the request succeeds or fails,
                        // since they exist only for the upload.
                        delFiles();
                        isDoingSubmit = false;
                        // Broadcasts event code 1004 on EventBus so registered screens can react
                        // to the finished submit.
                        EventBus.getDefault().post(new EventCenter<>(1004));
                        afterSubmit();
                    }

                    @Override
                    protected void onFailed(int errCode, String message, EmptyResult response) {
                        super.onFailed(errCode, message, response);
                        isDoingSubmit = false;
                        delFiles();
                    }
                });
    }

    /**
     * Builds the form with id, state (requestState) and the typed info. The files field is added
     * only for a non-empty urls list.
     */
    protected FormBody.Builder createBuilder(List<String> urls) {
        FormBody.Builder builder = new FormBody.Builder()
                .add("id", "" + model.id)
                .add("state", "" + requestState)
                .add("info", editText.getText().toString());
        if (urls != null && urls.size() > 0) {
            StringBuilder photo = new StringBuilder();
            for (int i = 0; i < urls.size(); i++) {
                photo.append(urls.get(i)).append(",");
            }
            // Drops the trailing comma from the join, so ["a","b"] becomes "a,b," and then "a,b".
            String files = photo.substring(0, photo.toString().length() - 1);
            if (!TextUtils.isEmpty(files)) {
                builder.add("files", files);
            }
        }
        return builder;
    }


    /**
     * Only an abnormal submit (requestState 2) offers to create follow-up reports; a normal one
     * closes the screen with RESULT_OK.
     */
    private void afterSubmit() {
        if (requestState == 2) {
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
     * Shows a non-cancelable dialog that lets the user set createCount with plus and minus
     * buttons. OK starts the first creation, and cancel closes the screen.
     */
    private void inputCreateCount() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_repair_create, null);
        TextView title = view.findViewById(R.id.dialog_repair_create_message);
        title.setText("标准异常，是否发起新的相关报事？(若发起，请调整报事数量)");
        TextView count = view.findViewById(R.id.dialog_repair_create_count);
        count.setText(String.valueOf(createCount));
        view.findViewById(R.id.dialog_repair_create_add).setOnClickListener((v) -> {
            createCount++;
            count.setText(String.valueOf(createCount));
        });
        view.findViewById(R.id.dialog_repair_create_subtract).setOnClickListener((view1) -> {
            // The minimum check reads the displayed text, which always mirrors createCount, so the
            // value cannot drop below 1.
            int countStr = Integer.parseInt(count.getText().toString());
            if (countStr > 1) {
                createCount--;
                count.setText(String.valueOf(createCount));
            } else {
                showToastCenter("报事数量不能小于1");
            }
        });
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(false).create();
        view.findViewById(R.id.dialog_repair_create_ok).setOnClickListener((v) -> {
            toCreateRepair();
            dialog.dismiss();
        });
        view.findViewById(R.id.dialog_repair_create_cancel).setOnClickListener((v) -> {
            dialog.dismiss();
            onFinish();
        });
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Reuses the extras this screen was started with and adds the parent order id, the original
     * photo paths and the typed text. The creation screen can then be prefilled.
     */
    private void toCreateRepair() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("parentId", repairId);
        bundle.putBoolean("typeChangeAble", true);
        bundle.putStringArrayList("photoPath", fromPaths);
        bundle.putString("content", editText.getText().toString());
        readyGoForResult(RepairsCreateByActivity.class, RepairsCreateByActivity.REQUEST_CODE, bundle);
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            // For this event code, the event data is a single image path, which is appended to the
            // grid like a picker result.
            case 78785:
                String path = (String) eventCenter.getData();
                List<String> paths = new ArrayList<>();
                paths.add(path);
                onPhotoResult(paths);
                break;
        }
    }

    /**
     * Rebuilds the adapter from its current entries plus the new paths, then appends the fixed
     * marker entry at the end of the list.
     */
    private void onPhotoResult(List<String> paths) {
        //接收到图片后重新加载
        ArrayList<String> pathList = new ArrayList<>();
        if (localImageAdapter.getPaths().size() > 0) {
            pathList = localImageAdapter.getPaths();
        }
        pathList.addAll(paths);
        pathList.add("com.melvidex.everyenjoy.firstImage");
        localImageAdapter = new SelectLocalImageAdapter(pathList, this, mHandler);
        gridView.setAdapter(localImageAdapter);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Compresses fromPaths one at a time by recursion from the success callback. With two paths,
     * index 0 and then index 1 are compressed, and when fileIndex reaches 2 the upload runs on the
     * UI thread. Any failure stops the chain, resets the shared state and reports a toast.
     */
    protected void compressImg() {
        if (fileIndex == fromPaths.size()) {
            fileIndex = 0;
            runOnUiThread(this::onUploadPhotoNew);
        } else {
            // The value 50 is passed to compressByCallback2 with each source path.
            MyCompressUtil.compressByCallback2(fromPaths.get(fileIndex), 50, this, new CompressListener() {
                @Override
                public void onSuccess(String compressPath) {
                    Trace.e("compressPath ->" + compressPath);
                    compressPaths.add(compressPath);
                    fileIndex++;
                    compressImg();
                }

                @Override
                public void onFailed(String path) {
                    Trace.e(path);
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
     * Uploads every compressed file as a "files" multipart part in one POST and reads the reply as
     * a raw string.
     */
    private void onUploadPhotoNew() {
        final PostFormBuilder builder = OkHttpUtils.post(this);
        builder.url("http://203.0.113.10:8090/fileServer/file/upload");
        for (int index = 0; index < compressPaths.size(); index++) {
            String path = compressPaths.get(index);
            builder.addFile("files", BitmapUtil.getPhotoName(path), new File(path));
        }
        builder.build().execute(new com.melvidex.everyenjoy.library.http.callback.Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                isDoingSubmit = false;
                delFiles();
                dismissLoadingDialog();
                showToastShort("上传图片失败！");
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                // The compressed copies are deleted as soon as any reply arrives, before it is
                // parsed.
                delFiles();
                try {
                    Trace.e("response : " + response);
                    JSONObject responseObject = new JSONObject(response);
                    List<String> urls = new ArrayList<>();
                    JSONArray array = responseObject.optJSONArray("data");
                    // URLs are collected only when errno is 0 and data is a non-empty array. Any
                    // other reply falls through to the "no urls" toast and clears the submit flag.
                    if (responseObject.getInt("errno") == 0) {
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                urls.add(array.get(i).toString());
                            }
                        }
                    }
                    if (urls.size() > 0) {
                        // The loading dialog stays open here because onSubmit continues the same
                        // submit.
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

    /**
     * Deletes only files that still exist, then empties the list so a later attempt starts clean.
     */
    private void delFiles() {
        for (int index = 0; index < compressPaths.size(); index++) {
            File file = new File(compressPaths.get(index));
            if (file.exists()) {
                file.delete();
            }
        }
        compressPaths.clear();
    }

    /**
     * Creates the picker once and reuses it. Its results go to onPhotoResult, and the list from
     * its check view replaces the adapter with the marker entry appended.
     */
    private void initPhotoPicker() {
        if (pickerUtil == null) {
            pickerUtil = new PhotoPickerUtil(this, new OnPhotoPickListener() {
                @Override
                public void onResult(List<String> selectedPhotos) {
                    onPhotoResult(selectedPhotos);
                }

                @Override
                public void onCheckFinish(ArrayList<String> paths) {
                    paths.add("com.melvidex.everyenjoy.firstImage");
                    localImageAdapter = new SelectLocalImageAdapter(paths, StandardCompleteActivity.this, mHandler);
                    gridView.setAdapter(localImageAdapter);
                }
            }, LocationUtil.getGardenGpsBeans());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the picker first, so its own request codes are handled
        // before the codes checked below.
        if (pickerUtil != null) {
            pickerUtil.onActivityResult(requestCode, resultCode, data);
        }
        // Each successful creation lowers createCount, and the creation screen reopens while it
        // stays above 0, so a count of 3 opens it three times. A cancelled or failed creation
        // closes this screen.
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
        if (requestCode == questionRequestCode) {
            if (resultCode == RESULT_OK) {
                questionComplete = true;
            }
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
