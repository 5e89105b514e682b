/*
 * A form for recording a positive or negative energy entry with a required description, an
 * optional set of photos and a type. The launch extras set the link source, the parent id, whether
 * the photo grid shows, and either a fixed type or, for index 0, a radio group where the user
 * picks one. The title-bar submit validates first, then either posts the form at once or
 * compresses each photo in turn off the UI thread, uploads the compressed files in one multipart
 * request, deletes them, and posts the returned urls with the form. A submit flag blocks repeat
 * taps and is cleared on every exit path. Photo picking runs through a main-thread Handler that
 * the image adapter messages; each picker result rebuilds the adapter.
 */
package com.melvidex.everyenjoy.tenement.activity.energy;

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
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.library.localimage.utils.OnPhotoPickListener;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoPickerUtil;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.adapter.SelectLocalImageAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityEnergyEditBinding;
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
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnergyEditActivity extends NewBaseActivity<ActivityEnergyEditBinding> {

    /**
     * Sent as linkId; null or empty becomes "0".
     */
    private String parentId;
    /**
     * 0 lets the user choose the type with the radio group; 1 or 2 is copied straight into type.
     * It also indexes titles, so it must lie between 0 and 2.
     */
    private int typeIndex;
    private String linkType;
    private boolean addPhoto;
    private final int REQUEST_CODE_ADD_PICTURE = 1;
    private final int REQUEST_CODE_CHECK_PICTURE = 2;
    private ArrayList<String> mPaths = new ArrayList<>();
    private List<String> compressPaths = new ArrayList<>();
    /**
     * Snapshot of the adapter's paths, taken on the background thread and read by compressImg by
     * index.
     */
    private ArrayList<String> fromPaths = new ArrayList<>();
    /**
     * Cursor into fromPaths for the one-at-a-time compression. It is reset to 0 when the run
     * finishes or fails, so the next submit starts again from the first photo.
     */
    private int fileIndex = 0;
    /**
     * True from the first accepted tap until a failure path or the server response clears it;
     * onRightClick returns early while it is set.
     */
    private boolean submit;
    EditText prolongReason;
    MsgGridView gridView;
    private SelectLocalImageAdapter localImageAdapter;

    /**
     * Bound to the main looper, so adapter clicks handled here always touch views on the UI
     * thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SelectLocalImageAdapter.FLAG_CLICK_ADD:
                    Acp.getInstance(EnergyEditActivity.this).request(new AcpOptions.Builder()
                            .setShowApplyDialog(true)
                            .setDeniedMessage("您拒绝权限申请，该功能将不能正常使用，您可以去设置页面重新授权")
                            .setRationalMessage("为了正常使用相册相关功能，我们需要申请存储权限，您可在接下来的弹窗中授权")
                            .setDeniedCloseBtn("关闭")
                            .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .build(), new AcpListener() {
                        @Override
                        public void onGranted() {
                            initPhotoPicker();
                            // The picker is limited to 9 minus the adapter's current path count;
                            // with 3 paths it allows up to 6 more.
                            pickerUtil.setAddTimeAble(true).showPickerDialog(PreferenceUtil.readString("user.name"), 9 - localImageAdapter.getPaths().size());
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            // Refusing the storage permission closes the whole screen, not just
                            // the picker.
                            finish();
                        }
                    });
                    break;

                case SelectLocalImageAdapter.FLAG_CLICK_IMAGE:
                    // msg.obj carries the tapped index as a boxed Integer; the picker opens its
                    // preview at that index over the adapter's list.
                    int position = (int) msg.obj;
                    initPhotoPicker();
                    pickerUtil.checkPicture(position, localImageAdapter.getPaths());
                    break;
            }
        }
    };

    @Override
    protected void getBundleExtras(Bundle extras) {
        parentId = extras.getString("parentId");
        linkType = extras.getString("linkType");
        addPhoto = extras.getBoolean("addPhoto", false);
        typeIndex = extras.getInt("typeIndex", 0);
    }

    @Override
    protected void initViewAndData() {
        prolongReason = getBinding().activityEnergyEditEdit;
        gridView = getBinding().activityEnergyEditGrid;
        // The radio group shows only when no type was fixed by the caller.
        getBinding().activityEnergyEditRadioGroupLayout.setVisibility(typeIndex == 0 ? View.VISIBLE : View.GONE);
        if (typeIndex > 0)
            type = typeIndex;
        // Titles line up with typeIndex: 0 is the generic title, 1 and 2 the typed ones.
        setTitle(titles[typeIndex]);
        gridView.setVisibility(addPhoto ? View.VISIBLE : View.GONE);
        prolongReason.setHint("请输入描述信息");
        localImageAdapter = new SelectLocalImageAdapter(mPaths, this, mHandler);
        // The marker entry goes at the front of the initial list, whereas onPhotoResult and
        // onCheckFinish append it at the end.
        mPaths.add(0, "com.melvidex.everyenjoy.firstImage");
        gridView.setNumColumns(4);
        gridView.setAdapter(localImageAdapter);
        // RecordUtil writes into the description field; onStart and onStop forward the lifecycle
        // to it.
        recordUtil = new RecordUtil(this, prolongReason);
        getBinding().activityEnergyEditRecordButton.setRecordUtil(recordUtil);
        getBinding().activityEnergyEditRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // The display radio maps to 1 and any other checked id maps to 2, matching the
            // server's type values.
            type = checkedId == R.id.activity_energy_edit_radio_display ? 1 : 2;
        });
        setRightImg(R.drawable.submit);
    }

    private RecordUtil recordUtil;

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
     * 0 means no type chosen yet; onRightClick refuses to submit while it is 0.
     */
    private int type = 0;

    /**
     * Builds and posts the form; it is called with null when there are no photos, and with the
     * uploaded urls otherwise. Only a non-empty list adds imgUrls.
     */
    private void onSubmit(List<String> photoUrls) {
        PostFormBuilder builder = OkHttpUtils.post(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/addPosAndNegEnergy");
        builder.addParams("remark", prolongReason.getText().toString());
        builder.addParams("linkSource", linkType);
        builder.addParams("type", String.valueOf(type));// 能量类型(1正能量、2负能量)
        builder.addParams("linkId", TextUtils.isEmpty(parentId) ? "0" : parentId);
        if (photoUrls != null && photoUrls.size() > 0){
            StringBuilder imgBuilder = new StringBuilder();
            for (int i = 0; i < photoUrls.size(); i++) {
                imgBuilder.append(photoUrls.get(i)).append(",");
            }
            // Drops the trailing comma: ["a","b"] builds "a,b," and becomes "a,b".
            String imgs = imgBuilder.substring(0, imgBuilder.toString().length() - 1);
            if (!TextUtils.isEmpty(imgs))
                builder.addParams("imgUrls", imgs);
        }
        builder.build().execute(new Callback<String>() {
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
                // The body is read as a raw string and mapped to EmptyResult. The loading dialog
                // and submit flag are cleared before the result is checked, so both outcomes leave
                // the form ready for another tap.
                EmptyResult emptyResult = GsonUtils.gsonToBean(response, EmptyResult.class);
                dismissLoadingDialog();
                submit = false;
                // Any non-zero errCode counts as failure and shows the server's message, or the
                // generic string when that message is empty; only 0 posts the event and closes the
                // screen.
                if (emptyResult.getErrCode() != 0) {
                    showToastShort(TextUtils.isEmpty(emptyResult.getErrMsg()) ? getString(R.string.submit_failed) : emptyResult.getErrMsg());
                } else {
                    showToastShort(R.string.submit_success);
                    EventBus.getDefault().post(new EventCenter<>(4440));
                    finish();
                }
            }
        });
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registration is needed for onEventComing to receive the single-photo path event.
        return true;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onRightClick() {
        if (submit)
            return;
        submit = true;
        // Checks run in order: description, then type, then photos. Each early return clears
        // submit, so a rejected tap doesn't lock the button.
        if (TextUtils.isEmpty(prolongReason.getText().toString())) {
            submit = false;
            showToastShort("请输入描述信息");
            return;
        }
        if (type == 0) {
            submit = false;
            showToastCenter("请选择类型");
            return;
        }
        showLoadingDialog();
        // With no photos there is nothing to compress or upload, so the form is posted straight
        // away.
        if (localImageAdapter.getPaths().size() < 1){
            onSubmit(null);
            return;
        }
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Compression starts on a new thread; compressImg continues on whichever thread
                // the compress callback calls back on, and hands the upload to the UI thread at
                // the end.
                fromPaths = localImageAdapter.getPaths();
                compressPaths.clear();
                compressImg();
            }
        }.start();
    }

    /**
     * Recursive, one file per call: each success appends the output path, advances fileIndex and
     * calls back in. With two photos it compresses index 0, then index 1, then sees fileIndex 2
     * equal to the size, resets it and starts the upload.
     */
    private void compressImg() {
        if (fileIndex == fromPaths.size()) {
            fileIndex = 0;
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
                public void onFailed(String filePath) {
                    Trace.e(filePath);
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
     * Every compressed file goes under the same "files" form field, named by
     * BitmapUtil.getPhotoName, in one request. compressPaths must be complete before this runs.
     */
    private void onUploadPhotoNew() {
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
                // The compressed files are deleted as soon as any response arrives, before
                // parsing, so they are gone whether or not the urls are found.
                delFiles();
                try {
                    Trace.e("response : " + response);
                    JSONObject obj = new JSONObject(response);
                    List<String> photoUrls = new ArrayList<>();
                    JSONArray dataArray = obj.optJSONArray("data");
                    // Urls are taken only when errno is 0 and data is a non-empty array; any other
                    // reply leaves the list empty and ends in the no-urls toast.
                    if (obj.getInt("errno") == 0 && dataArray != null && dataArray.length() > 0) {
                        for (int i = 0; i < dataArray.length(); i++) {
                            photoUrls.add(dataArray.get(i).toString());
                        }
                    }
                    if (photoUrls.size() > 0) {
                        // Chains into the form post, which keeps the loading dialog up until its
                        // own response clears it.
                        onSubmit(photoUrls);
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
     * Deletes every file listed in compressPaths and skips any that no longer exist.
     */
    private void delFiles() {
        for (int i = 0; i < compressPaths.size(); i++) {
            File file = new File(compressPaths.get(i));
            if (file.exists())
                file.delete();
        }
    }

    private PhotoPickerUtil pickerUtil;

    /**
     * Created lazily, once. Picked photos are appended through onPhotoResult, while onCheckFinish
     * replaces the grid with the list returned from the preview plus the marker entry.
     */
    private void initPhotoPicker(){
        if (pickerUtil == null) {
            pickerUtil = new PhotoPickerUtil(this, new OnPhotoPickListener() {
                @Override
                public void onResult(List<String> paths) {
                    onPhotoResult(paths);
                }
                @Override
                public void onCheckFinish(ArrayList<String> paths) {
                    paths.add("com.melvidex.everyenjoy.firstImage");
                    //相册列表
                    localImageAdapter = new SelectLocalImageAdapter(paths, EnergyEditActivity.this, mHandler);
                    gridView.setAdapter(localImageAdapter);
                    GridViewUtil.updateGridViewLayoutParams(gridView, 4);
                }
            }, LocationUtil.getGardenGpsBeans());
        }
    }

    private String[] titles = {"能量定义", "正能量定义", "负能量定义"};

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (pickerUtil != null)
            pickerUtil.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onEventComing(EventCenter center) {
        // This event carries a single file path string and is handled as a one-item picker result.
        if (center.getEventCode() == 78785) {
            String path = (String) center.getData();
            List<String> paths = new ArrayList<>();
            paths.add(path);
            onPhotoResult(paths);
        }
    }

    /**
     * Reuses the adapter's list when it is non-empty, appends the new paths and then the marker,
     * and rebuilds the adapter. The grid height is then recalculated for four columns.
     */
    private void onPhotoResult(List<String> paths) {
        ArrayList<String> photoPaths = new ArrayList<>();
        if (localImageAdapter.getPaths().size() > 0)
            photoPaths = localImageAdapter.getPaths();
        photoPaths.addAll(paths);
        photoPaths.add("com.melvidex.everyenjoy.firstImage");
        //相册列表
        localImageAdapter = new SelectLocalImageAdapter(photoPaths, EnergyEditActivity.this, mHandler);
        gridView.setAdapter(localImageAdapter);
        GridViewUtil.updateGridViewLayoutParams(gridView, 4);
    }
}
