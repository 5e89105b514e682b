/*
 * Lets staff enter a text explanation for a negative item, with voice input through RecordUtil and
 * optional photos, and then submits it. The picked photo paths live in the adapter's list together
 * with an add-picture placeholder entry. mHandler receives the adapter's clicks and either opens
 * the picker, after the storage permission is granted, or views an existing image. Submitting runs
 * in three stages: compressImg compresses the files one by one on a worker thread,
 * onUploadPhotoNew uploads the copies and parses the returned URLs, and onSubmit posts the
 * explanation. compressPaths and fileIndex are shared across these stages, and delFiles removes
 * the compressed copies.
 */
package com.melvidex.everyenjoy.tenement.activity;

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
import com.melvidex.everyenjoy.library.localimage.utils.OnPhotoPickListener;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoPickerUtil;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.adapter.SelectLocalImageAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityNegativeCompleteBinding;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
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
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 *     负能量录入解释页面
 * </p>
 */
public class NegativeCompleteActivity extends NewBaseActivity<ActivityNegativeCompleteBinding> {
    /** 当前负能量解释 id */
    private int negativeId;

    /** 当前负能量类型 */
    private int negativeType;

    /**
     * The same EditText is handed to RecordUtil, and its text is what onSubmit sends as
     * explainStatement.
     */
    protected EditText editText;
    MsgGridView gridView;

    /** 添加图片的标志码 */
    private final int REQUEST_CODE_ADD_PICTURE = 1;

    /** 查看图片的标志码 */
    private final int REQUEST_CODE_CHECK_PICTURE = 2;

    /**
     * This is only the first list handed to the adapter; later adapters get other lists, so
     * current paths must be read through localImageAdapter.getPaths().
     */
    private ArrayList<String> mPaths = new ArrayList<>();
    /**
     * Filled in picked order by compressImg, read by onUploadPhotoNew and emptied by delFiles.
     */
    private List<String> compressPaths = new ArrayList<>();
    /**
     * A copy of the adapter's paths taken on the worker thread when a submit starts; compressImg
     * walks through it by fileIndex.
     */
    protected ArrayList<String> fromPaths = new ArrayList<>();

    /**
     * Created lazily by initPhotoPicker and then reused for both viewing and adding pictures.
     */
    private PhotoPickerUtil pickerUtil;
    private SelectLocalImageAdapter localImageAdapter;
    private RecordUtil recordUtil;

    @Override
    protected void initViewAndData() {

        editText = getBinding().activityNegativeCompleteInput;
        gridView = getBinding().activityNegativeCompleteGrid; // 图片网格 view 对象
        setTitle("录入解释"); // 设置 title 名称

        ClickFilter.setFilter(layoutMenu);
        setRightImg(R.drawable.submit);

        // The adapter wraps mPaths before the placeholder is inserted, so notifyDataSetChanged is
        // needed for it to appear.
        localImageAdapter = new SelectLocalImageAdapter(mPaths, this, mHandler);
        mPaths.add(0, "com.melvidex.everyenjoy.firstImage"); // 放置添加图片的占位项
        localImageAdapter.notifyDataSetChanged();
        gridView.setNumColumns(4);
        gridView.setAdapter(localImageAdapter);
        gridView.setVisibility(View.VISIBLE);

        // onStart and onStop both call recordUtil, so it must be created here before those
        // callbacks run.
        recordUtil = new RecordUtil(this, editText);

        getBinding().activityNegativeCompleteRecordButton.setRecordUtil(recordUtil);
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
        super.onRightClick();

        // An empty description blocks submission before any loading dialog or compression starts.
        if (TextUtils.isEmpty(editText.getText().toString())) {
            showToastCenter("请添加描述");
            return;
        }
        showLoadingDialog();
        // With no paths in the adapter, the explanation is posted straight away without the image
        // URLs field.
        if (localImageAdapter.getPaths().size() < 1) {
            onSubmit(null);
            return;
        }
        // Compression runs off the UI thread; compressImg continues through its own callbacks and
        // returns to the UI thread only for the upload.
        new Thread(){
            @Override
            public void run() {
                super.run();
                //压缩图片
                fromPaths = localImageAdapter.getPaths();
                // Clears copies left over from an earlier attempt so they are not uploaded twice.
                compressPaths.clear();
                compressImg();
            }
        }.start();
    }

    protected void onSubmit(List<String> imgUrls) {

        PostFormBuilder builder = OkHttpUtils.
                post(this)
                .addParams("id", String.valueOf(negativeId))
                .addParams("staffId", String.valueOf(PreferenceUtil.readInt("userId")))
                .addParams("negativeType", String.valueOf(negativeType))
                .addParams("explainStatement", editText.getText().toString());

        // URLs are joined with commas and the trailing comma is cut off; for example ["a","b"]
        // builds "a,b," and sends "a,b".
        if (imgUrls != null && imgUrls.size() > 0) {
            StringBuilder stringBuffer = new StringBuilder();
            for (int i = 0; i < imgUrls.size(); i++) {
                stringBuffer.append(imgUrls.get(i));
                stringBuffer.append(",");
            }
            String urls = stringBuffer
                    .substring(0, stringBuffer.toString().length() - 1);
            if (!TextUtils.isEmpty(urls)) {
                builder.addParams("imgUrls", urls);
            }
        }

        builder.addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/addNegativeDataAddLife")
                .build()
                .execute(new BaseCallback<EmptyResult>(this, this) {
                    @Override
                    public void onSuccess(EmptyResult emptyResult, int id) {
                        showToastShort("提交成功！");

                        // Posts event code 2048 to EventBus listeners and then closes the screen.
                        EventBus.getDefault().post(new EventCenter(2048));
                        finish();
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, EmptyResult emptyResult) {
                        super.onFailed(errCode, errMsg, emptyResult);
                        // The server's message is preferred when a body came back; otherwise the
                        // callback's errMsg is shown.
                        showToastShort(emptyResult == null ? errMsg : emptyResult.getErrMsg());
                        delFiles();//删除压缩图
                    }
                });
    }

    /**
     * Index of the next file to compress; it is reset to 0 on completion or failure so the next
     * submit starts from the first file.
     */
    private int fileIndex = 0;
    protected void compressImg(){
        //压缩图片
        if (fileIndex == fromPaths.size()){
            //遍历结束后回到ui线程上传图片
            fileIndex = 0;
            NegativeCompleteActivity.this.runOnUiThread(() -> NegativeCompleteActivity.this.onUploadPhotoNew());
        }else{
            // Each success appends its result and recurses with the next index, so files are
            // processed strictly one after another and compressPaths keeps the picked order.
            MyCompressUtil.compressByCallback2(fromPaths.get(fileIndex), 50, NegativeCompleteActivity.this, new CompressListener() {
                @Override
                public void onSuccess(String s) {
                    Trace.e("compressPath ->" + s);
                    //压缩文件列表 compressPaths
                    compressPaths.add(s);
                    fileIndex++;
                    compressImg();
                }

                @Override
                public void onFailed(String s) {
                    Trace.e(s);
                    // A single failed file abandons the whole batch: the index is reset, the
                    // copies made so far are deleted, and the dialog shown by onRightClick is
                    // dismissed.
                    fileIndex = 0;
                    delFiles();//删除压缩图
                    dismissLoadingDialog();
                    showToastShort("上传图片失败！");
                }
            });
        }
    }

    /**
     * 上传压缩后的图片，成功后提交解释
     */
    private void onUploadPhotoNew() {
        // Builds one multipart request with every compressed file under the same field name
        // "files".
        PostFormBuilder builder = OkHttpUtils.post(this);
        builder.url("http://203.0.113.10:8090/fileServer/file/upload");
        for (int i = 0; i < compressPaths.size(); i++) {
            String picPath = compressPaths.get(i);
            String picName = BitmapUtil.getPhotoName(picPath);
            builder.addFile("files", picName, new File(picPath));
        }
        builder.build().execute(new com.melvidex.everyenjoy.library.http.callback.Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response, int id) throws Exception {
                // Passes the raw body string to onResponse, which parses it itself.
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                delFiles();
                dismissLoadingDialog();
                showToastShort("上传图片失败！");
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                // The compressed copies are deleted as soon as any response arrives, whether it
                // succeeded or not.
                delFiles();
                try {
                    Trace.e("response : " + response);
                    JSONObject object = new JSONObject(response);
                    List<String> imageList = new ArrayList<>();
                    //解析图片
                    JSONArray dataArr = object.optJSONArray("data");
                    // URLs are collected only when errno is 0 and data is a non-empty array;
                    // otherwise imageList stays empty and the else branch reports the failure.
                    if (object.getInt("errno") == 0 && dataArr != null && dataArr.length() > 0) {
                        for (int i = 0; i < dataArr.length(); i++) { // 循环取出数组中的数据
                            String data = dataArr.get(i).toString();
                            imageList.add(data);
                        }
                    }
                    if (imageList.size() > 0) {
                        // The loading dialog stays up while onSubmit runs.
                        onSubmit(imageList);
                    } else {
                        dismissLoadingDialog();
                        showToastShort("未解析到urls");
                    }
                } catch (JSONException e) {
                    dismissLoadingDialog();
                    showToastShort("JSON解析异常");
                    e.printStackTrace();
                }
            }
        });
    }

    private void delFiles() {
        // Deletes only files that still exist, then empties the list so a later call has nothing
        // left to remove.
        for (int i = 0; i < compressPaths.size(); i++) {
            File delFile = new File(compressPaths.get(i));
            if (delFile.exists()) {
                delFile.delete();
            }
        }
        compressPaths.clear();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getInt returns 0 for a missing key, so an absent id or type is sent as 0.
        negativeId = extras.getInt("negativeId");
        negativeType = extras.getInt("negativeType");
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            // Event 78785 carries one path string and is handled like a picker result containing a
            // single image.
            case 78785:
                String sources = (String) eventCenter.getData();
                List<String> paths = new ArrayList<>();
                paths.add(sources);
                onPhotoResult(paths);
        }
    }

    private void onPhotoResult(List<String> paths) {
        // Reuses the adapter's own list when it has entries, appends the new paths and a
        // placeholder, then rebuilds the adapter.
        ArrayList<String> listPath = new ArrayList<>();
        if (localImageAdapter.getPaths().size() > 0) {
            listPath = localImageAdapter.getPaths();
        }
        listPath.addAll(paths);
        listPath.add("com.melvidex.everyenjoy.firstImage");
        // The field is replaced by the new adapter, so later getPaths calls and the handler read
        // the new list.
        localImageAdapter = new SelectLocalImageAdapter(listPath, NegativeCompleteActivity.this, mHandler);
        gridView.setAdapter(localImageAdapter);
    }

    /**
     * 初始化照相功能工具类对象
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
                    // The returned list has the placeholder appended again before a new adapter is
                    // built over it.
                    paths.add("com.melvidex.everyenjoy.firstImage");
                    localImageAdapter = new SelectLocalImageAdapter(paths, NegativeCompleteActivity.this, mHandler);
                    gridView.setAdapter(localImageAdapter);
                }
            }, LocationUtil.getGardenGpsBeans());
        }
    }

    /**
     * The handler is bound to the main looper, so the adapter's click messages are handled on the
     * UI thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SelectLocalImageAdapter.FLAG_CLICK_IMAGE:
                    // msg.obj carries the tapped cell's index, which is passed to checkPicture
                    // along with the current paths.
                    int index = (int) msg.obj;
                    initPhotoPicker();
                    pickerUtil.checkPicture(index, localImageAdapter.getPaths());
                    break;
                case SelectLocalImageAdapter.FLAG_CLICK_ADD:
                    Acp.getInstance(NegativeCompleteActivity.this).request(new AcpOptions.Builder()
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
                                    // Caps the picker at 9 minus the current path count; for
                                    // example, 3 paths allow 6 more.
                                    pickerUtil.setAddTimeAble(true).
                                            showPickerDialog(PreferenceUtil.readString("user.name"),
                                                    9 - localImageAdapter.getPaths().size());
                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                    // Refusing the storage permission closes the whole screen, not
                                    // just the picker.
                                    showToastShort(permissions.toString() + "权限拒绝");
                                    NegativeCompleteActivity.this.finish();
                                }
                            });
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only after the picker has been created, since no other code here
        // consumes them.
        if (pickerUtil != null) {
            pickerUtil.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true makes the base class deliver events to onEventComing, including the 78785
        // photo event.
        return true;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
