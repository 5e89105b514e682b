/*
 * Collects a text reply and up to nine photos for one inspection record, then sends the reply to
 * the server. Photos come from the picker or from an event carrying a single path, and the adapter
 * is rebuilt on every change. Submitting starts a chain. If photos exist, they are compressed one
 * at a time, then uploaded together in one multipart request. The returned URLs are joined into
 * the final PATCH request together with the reply text. isDoingSubmit guards the whole chain, and
 * each failure branch resets it. The temporary compressed files are deleted once the upload ends.
 */
package com.melvidex.everyenjoy.tenement.activity.inspect;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.melvidex.everyenjoy.library.localimage.utils.OnPhotoPickListener;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoPickerUtil;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.adapter.SelectLocalImageAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityInspectAdviceBinding;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.util.BitmapUtil;
import com.melvidex.everyenjoy.tenement.util.CompressListener;
import com.melvidex.everyenjoy.tenement.util.LocationUtil;
import com.melvidex.everyenjoy.tenement.util.MyCompressUtil;
import com.melvidex.everyenjoy.tenement.util.iflytek.RecordUtil;
import com.melvidex.everyenjoy.tenement.viewutil.GridViewUtil;
import com.melvidex.everyenjoy.tenement.widget.MsgGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InspectAdviceActivity extends NewBaseActivity<ActivityInspectAdviceBinding> {
    private final int REQUEST_CODE_ADD_PICTURE = 1;
    private final int REQUEST_CODE_CHECK_PICTURE = 2;
    EditText editText;
    MsgGridView gridView;

    /**
     * Starts with only the marker entry that the adapter is first built on.
     */
    private ArrayList<String> mPaths = new ArrayList<>();
    private List<String> compressPaths = new ArrayList<>();
    /**
     * A snapshot of the adapter's paths, taken at submit time; compressImg indexes into it by
     * fileIndex.
     */
    private ArrayList<String> fromPaths = new ArrayList<>();
    private PhotoPickerUtil pickerUtil;
    private SelectLocalImageAdapter localImageAdapter;
    private RecordUtil recordUtil;

    /**
     * Index of the next file in fromPaths to compress; when it equals fromPaths.size(),
     * compression is done.
     */
    private int fileIndex = 0;
    /**
     * Set in onRightClick so that repeated taps during compression, upload or submit are ignored
     * until a result callback clears it.
     */
    private boolean isDoingSubmit;

    private int inspectId;

    @Override
    protected void getBundleExtras(Bundle extras) {
        inspectId = extras.getInt("inspectId");
    }

    @Override
    protected void initViewAndData() {
        editText = getBinding().activityInspectAdviceInput;
        gridView = getBinding().activityInspectAdviceGrid;
        setTitle("建议回复");
        setRightText("回复");
        // Submit starts disabled; changeSubmitEnable turns it on once the input holds at least one
        // character.
        tvRight.setEnabled(false);
        layoutMenu.setEnabled(false);

        // The marker string is the only entry at first; onPhotoResult and onCheckFinish append it
        // again after any real paths.
        mPaths.add(0, "com.melvidex.everyenjoy.firstImage");
        localImageAdapter = new SelectLocalImageAdapter(mPaths, this, mHandler);
        gridView.setAdapter(localImageAdapter);
        GridViewUtil.updateGridViewLayoutParams(gridView, 4);

        recordUtil = new RecordUtil(this, editText);
        // The record button and the lifecycle calls in onStart and onStop share this one
        // RecordUtil instance.
        getBinding().activityInspectAdviceRecordButton.setRecordUtil(recordUtil);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeSubmitEnable();
            }
        });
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
     * Called after each text edit and after every activity result, so the button state always
     * follows the current input length.
     */
    private void changeSubmitEnable() {
        tvRight.setEnabled(editText.getText().length() > 0);
        layoutMenu.setEnabled(editText.getText().length() > 0);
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
    protected void onEventComing(EventCenter eventCenter) {
        // Only this event code is handled; its data is taken as one path string and merged through
        // the same path as picker results.
        if (eventCenter.getEventCode() == 78785) {
            String result = (String) eventCenter.getData();
            List<String> list = new ArrayList<>();
            list.add(result);
            onPhotoResult(list);
        }
    }

    @Override
    protected void onRightClick() {
        // Checked again here even though the button is disabled on empty input.
        if (TextUtils.isEmpty(editText.getText().toString())) {
            showToastShort("请将内容填写完整！");
            return;
        }

        if (isDoingSubmit) {
            return;
        }
        isDoingSubmit = true;

        // With no photos, the compress and upload steps are skipped and the reply is sent with a
        // null URL list.
        if (localImageAdapter.getPaths().size() < 1) {
            onSubmit(null);
        } else {
            fromPaths = localImageAdapter.getPaths();
            // Resetting the index and clearing compressPaths means a retry after a failed run
            // starts from the first photo, with no leftovers.
            fileIndex = 0;
            compressPaths.clear();
            showLoadingDialog();
            compressImg();
        }
    }

    /**
     * Builds the PATCH form from the inspection id, the staffId stored in preferences and the
     * reply text. imgUrls is sent only when at least one URL exists.
     */
    private void onSubmit(List<String> imgUrls) {
        showLoadingDialog();
        String content = editText.getText().toString();
        new HashMap<String, String>();
        FormBody.Builder paramsBuilder = new FormBody.Builder();
        paramsBuilder.add("id", String.valueOf(inspectId));
        paramsBuilder.add("staffId", String.valueOf(PreferenceUtil.readInt("userId")));
        paramsBuilder.add("reply", content);
        if (imgUrls != null && imgUrls.size() > 0) {
            StringBuilder url = new StringBuilder();
            for (int i = 0; i < imgUrls.size(); i++) {
                url.append(imgUrls.get(i));
                url.append(",");
            }
            // Drops the trailing comma that the loop leaves; for example, ["a", "b"] builds "a,b,"
            // and this yields "a,b".
            String url2 = url.substring(0, url.toString().length() - 1);
            if (!TextUtils.isEmpty(url2)) {
                paramsBuilder.add("imgUrls", url2);
            }
        }

        OkHttpUtils.patch(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://api.example/aapi/updateWeeklyInspection")
                .requestBody(paramsBuilder.build())
                .build()
                .execute(new BaseCallback<EmptyResult>(this, false, this) {
                    @Override
                    protected void onFailed(int errCode, String errMsg, EmptyResult result) {
                        isDoingSubmit = false;
                        showToastShort("提交失败！");
                    }

                    @Override
                    public void onSuccess(EmptyResult result, int id) {
                        isDoingSubmit = false;
                        showToastShort("提交成功！");
                        // RESULT_OK lets the caller know the reply was stored before this screen
                        // closes.
                        setResult(RESULT_OK);
                        finish();
                    }
                });

    }

    /**
     * Receives the adapter's click messages on the main thread. An add click asks for storage
     * permission and then opens the picker. An image click carries its position as an int in
     * msg.obj and opens the preview.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SelectLocalImageAdapter.FLAG_CLICK_ADD:
                    Acp.getInstance(InspectAdviceActivity.this).request(new AcpOptions.Builder().setShowApplyDialog(true)
                                    .setDeniedMessage("您拒绝权限申请，该功能将不能正常使用，您可以去设置页面重新授权")
                                    .setRationalMessage("为了正常使用相册相关功能，我们需要申请存储权限，您可在接下来的弹窗中授权")
                                    .setDeniedCloseBtn("关闭")
                                    .setPermissions("android.permission.READ_EXTERNAL_STORAGE").build(),
                            new AcpListener() {
                                @Override
                                public void onGranted() {
                                    initPhotoPicker();
                                    // Caps the new selection at 9 minus the paths already held;
                                    // for example, 3 existing photos allow up to 6 more.
                                    pickerUtil.setAddTimeAble(true).showPickerDialog(PreferenceUtil.readString("user.name"), 9 - localImageAdapter.getPaths().size());
                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                    showToastShort(permissions.toString() + "权限拒绝");
                                    // Refusing the permission closes the whole screen, not just
                                    // the picker.
                                    finish();
                                }
                            });
                    break;
                case SelectLocalImageAdapter.FLAG_CLICK_IMAGE:
                    int pos = (int) msg.obj;
                    // 检查照片
                    initPhotoPicker();
                    pickerUtil.checkPicture(pos, localImageAdapter.getPaths());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Starts from the adapter's current paths when it has any, appends the new ones, adds the
     * marker at the end, and swaps in a new adapter so the grid redraws.
     */
    private void onPhotoResult(List<String> paths) {
        ArrayList<String> arrayList = new ArrayList<>();
        if (localImageAdapter.getPaths().size() > 0) {
            arrayList = localImageAdapter.getPaths();
        }
        arrayList.addAll(paths);
        arrayList.add("com.melvidex.everyenjoy.firstImage");
        localImageAdapter = new SelectLocalImageAdapter(arrayList, this, mHandler);
        gridView.setAdapter(localImageAdapter);
        GridViewUtil.updateGridViewLayoutParams(gridView, 4);
    }

    /**
     * Runs as a chain of callbacks, not a loop: each success stores its output path, advances
     * fileIndex and calls itself. The output order therefore matches fromPaths. For example, 3
     * photos compress indices 0, 1 and 2, and the call with fileIndex 3 starts the upload.
     */
    private void compressImg() {
        if (fileIndex == fromPaths.size()) {
            dismissLoadingDialog();
            onUploadPhoto();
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
                    Trace.e("onFailed : " + msg);
                    isDoingSubmit = false;
                    delFiles();
                    dismissLoadingDialog();
                    showToastShort("上传图片失败！");
                }
            });
        }
    }

    /**
     * Sends every compressed file as a "files" part in one multipart POST; the body comes back as
     * a raw string for onResponse to parse.
     */
    private void onUploadPhoto() {
        showLoadingDialog();
        PostFormBuilder builder = OkHttpUtils.post(this);
        builder.url("http://203.0.113.10:8090/fileServer/file/upload");
        for (int i = 0; i < compressPaths.size(); i++) {
            String path = compressPaths.get(i);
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
                // The temporary files are removed before parsing, so they are gone whether or not
                // URLs are found.
                delFiles();
                dismissLoadingDialog();
                try {
                    Trace.e("response : " + response);
                    JSONObject jsonObject = new JSONObject(response);
                    List<String> imgUrls = new ArrayList<>();
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    // URLs are collected only when errno is 0 and data is a non-empty array; any
                    // other reply leaves the list empty and falls to the error branch.
                    if (jsonObject.getInt("errno") == 0 && jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            imgUrls.add(jsonArray.get(i).toString());
                        }
                    }
                    if (imgUrls.size() > 0) {
                        // onSubmit opens its own loading dialog, which is why this one was
                        // dismissed first.
                        onSubmit(imgUrls);
                    } else {
                        isDoingSubmit = false;
                        showToastShort("未解析到urls");
                    }
                } catch (JSONException e) {
                    isDoingSubmit = false;
                    showToastShort("JSON解析异常");
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Deletes only the paths that still exist; the list itself is cleared by onRightClick at the
     * start of the next submit.
     */
    private void delFiles() {
        for (int i = 0; i < compressPaths.size(); i++) {
            File file = new File(compressPaths.get(i));
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Created lazily and only once, so the add flow, the preview flow and onActivityResult all
     * share one picker.
     */
    private void initPhotoPicker() {
        if (pickerUtil != null) {
            return;
        }
        pickerUtil = new PhotoPickerUtil(this, new OnPhotoPickListener() {
            @Override
            public void onResult(List<String> paths) {
                onPhotoResult(paths);
            }

            @Override
            public void onCheckFinish(ArrayList<String> paths) {
                // The paths returned from the preview come back without the marker, so it is
                // appended before the adapter is rebuilt.
                paths.add("com.melvidex.everyenjoy.firstImage");
                localImageAdapter = new SelectLocalImageAdapter(paths, InspectAdviceActivity.this, mHandler);

                gridView.setAdapter(localImageAdapter);
                GridViewUtil.updateGridViewLayoutParams(gridView, 4);
            }
        }, LocationUtil.getGardenGpsBeans());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the picker only if it has been created; the submit button is rechecked
        // either way.
        if (pickerUtil != null) {
            pickerUtil.onActivityResult(requestCode, resultCode, data);
        }
        changeSubmitEnable();
    }
}
