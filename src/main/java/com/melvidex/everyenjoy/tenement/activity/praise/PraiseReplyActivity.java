/*
 * Lets a staff member write a reply to a complaint or praise item, optionally attach photos, and
 * post it. The reply text comes from the edit box, which RecordUtil can also fill from voice
 * input. Chosen photos live in a SelectLocalImageAdapter whose clicks reach mHandler, which opens
 * the picker or the viewer. On submit, the photos are compressed one at a time off the UI thread
 * into compressPaths, uploaded in one multipart request, and the returned URLs are joined into the
 * reply post; with no photos the reply is posted at once. The submit flag blocks repeat taps and
 * is cleared on every ending path.
 */
package com.melvidex.everyenjoy.tenement.activity.praise;

import android.app.Activity;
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
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.library.localimage.utils.OnPhotoPickListener;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoPickerUtil;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.adapter.SelectLocalImageAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityPraiseReplyBinding;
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
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回复某一个投诉
 */

public class PraiseReplyActivity extends NewBaseActivity<ActivityPraiseReplyBinding> {

    /**
     * Holds the reply text; it is checked for emptiness before submitting and sent as the content
     * field.
     */
    EditText prolongReason;// 说明理由
    MsgGridView gridView;
    /**
     * Voice input helper bound to the reply box; it must be told about onStart and onStop.
     */
    private RecordUtil recordUtil;

    private SelectLocalImageAdapter localImageAdapter;
    private PhotoPickerUtil pickerUtil;

    /**
     * Sent to the server as complainId in the reply post.
     */
    private String praiseId;
    /**
     * 0 gives the "投诉" title, any other value gives "表扬".
     */
    private int praiseType;
    private final int REQUEST_CODE_ADD_PICTURE = 1;
    private final int REQUEST_CODE_CHECK_PICTURE = 2;

    /**
     * Backing list of the first adapter; it gets the marker entry inserted at its head in
     * initViewAndData.
     */
    private ArrayList<String> mPaths = new ArrayList<>();
    /**
     * Compressed copies, in the order their sources were compressed; these are uploaded, then
     * deleted by delFiles.
     */
    private List<String> compressPaths = new ArrayList<>();
    /**
     * Snapshot of the adapter's paths taken when submit starts, so that compressImg walks a fixed
     * list.
     */
    private ArrayList<String> fromPaths = new ArrayList<>();

    /**
     * Index of the next file in fromPaths to compress; it is reset to 0 when the walk ends or
     * fails, so the next submit starts over.
     */
    private int fileIndex = 0;
    /**
     * True while a submission is in flight; onRightClick returns at once while it is set.
     */
    private boolean submit;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getInt returns 0 when the key is absent, so a missing praiseType shows the
        // complaint title.
        praiseId = extras.getString("praiseId");
        praiseType = extras.getInt("praiseType");
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // The event data is treated as one image path, wrapped in a list and appended just like a
        // picker result.
        if (eventCenter.getEventCode() == 78785) {
            String url = (String) eventCenter.getData();
            List<String> tmp = new ArrayList<>();
            tmp.add(url);
            onPhotoResult(tmp);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initViewAndData() {
        prolongReason = getBinding().activityPraiseReplyEdit;
        gridView = getBinding().activityPraiseReplyGrid;

        setTitle(getString(R.string.title_activity_praise_reply, praiseType == 0 ? "投诉" : "表扬"));
        setRightImg(R.drawable.submit);

        // The adapter is built over mPaths first, and then the marker string is put at index 0 of
        // that same list.
        localImageAdapter = new SelectLocalImageAdapter(mPaths, this, mHandler);
        mPaths.add(0, "com.melvidex.everyenjoy.firstImage");
        gridView.setNumColumns(4);
        gridView.setAdapter(localImageAdapter);

        // Binds voice recognition to the reply box and hands it to the record button, so dictated
        // text lands in prolongReason.
        recordUtil = new RecordUtil(this, prolongReason);
        getBinding().activityPraiseReplyRecordButton.setRecordUtil(recordUtil);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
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
        // Set before any check so a second tap during upload or posting does nothing; each failure
        // branch below clears it again.
        if (submit){
            return;
        }
        submit = true;
        // Empty text is refused with a hint, and the flag is reset so the user can try again.
        if (TextUtils.isEmpty(prolongReason.getText().toString())) {
            submit = false;
            showToastShort(R.string.tip_praise_reply);
            return;
        }
        showLoadingDialog();
        // No attached paths means no upload step, so the reply is posted directly with no files
        // field.
        if (localImageAdapter.getPaths().size() < 1){
            onSubmit(null);
        }else {
            // Compression runs on a worker thread; compressImg then chains itself through its
            // callbacks and hops back to the UI thread for the upload.
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    fromPaths = localImageAdapter.getPaths();
                    // Leftovers from an earlier attempt are cleared so only this run's outputs are
                    // uploaded.
                    compressPaths.clear();
                    compressImg();
                }
            }.start();

        }
    }

    /**
     * 投诉回复
     */

    private void onSubmit(List<String> urlList){
        // Posts the reply form with the stored Cookie header, the typed content, praiseId as
        // complainId and the stored userId as replyId.
        PostFormBuilder builder = OkHttpUtils.post(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.property-app.example/aapi/complainReply")
                .addParams("content", prolongReason.getText().toString())
                .addParams("complainId", praiseId)
                .addParams("replyId", String.valueOf(PreferenceUtil.readInt("userId")));

        // Joins the URLs with commas and cuts the last one: ["a","b"] builds "a,b," and the
        // substring gives "a,b".
        if (urlList != null){
            if (urlList.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < urlList.size(); i++) {
                    sb.append(urlList.get(i));
                    sb.append(",");
                }
                String url = sb.substring(0, sb.toString().length() - 1);
                if (!TextUtils.isEmpty(url)) {
                    builder.addParams("files", url);
                    Trace.e("files : " + url);
                }
            }
        }

        // The raw body is read as a string and parsed as EmptyResult; any network error clears the
        // flag so a new submit is possible.
        builder.build().execute(new com.melvidex.everyenjoy.library.http.callback.Callback<String>() {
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
                EmptyResult result = GsonUtils.gsonToBean(response, EmptyResult.class);
                dismissLoadingDialog();
                submit = false;
                // A nonzero errCode shows the server's message, or the generic failure text when
                // that message is empty.
                if (result.getErrCode() != 0) {
                    showToastShort(TextUtils.isEmpty(result.getErrMsg()) ? getString(R.string.submit_failed) : result.getErrMsg());
                } else {
                    showToastShort(R.string.submit_success);
                    // 带着结果回到上一个界面
                    setResult(Activity.RESULT_OK);
                    // Closing after setResult hands RESULT_OK back to the screen that opened this
                    // one.
                    PraiseReplyActivity.this.finish();
                }
            }
        });
    }

    /**
     * Compresses fromPaths one file per call at quality 50; each success stores the output,
     * advances fileIndex and calls itself again. With 3 paths it compresses indexes 0, 1 and 2,
     * and index 3 equals the size, which triggers the upload on the UI thread. On the first
     * failure it resets the index, clears the flag, deletes the outputs made so far and stops.
     */
    private void compressImg(){
        if (fileIndex == fromPaths.size()){ // 对全部需要选择的文件进行判断
            fileIndex = 0;
            // Reset before uploading so the next submit starts at the first file again.
            runOnUiThread(() -> onUploadPhotoNew());
        }else {
            MyCompressUtil.compressByCallback2(fromPaths.get(fileIndex), 50, PraiseReplyActivity.this, new CompressListener() {
                @Override
                public void onSuccess(String compressPath) {
                    Trace.e("compressPath ->" + compressPath);
                    compressPaths.add(compressPath);
                    fileIndex++;
                    compressImg();
                }

                @Override
                public void onFailed(String errMsg) {
                    Trace.e(errMsg);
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
     * 上传图片
     */

    private void onUploadPhotoNew() {
        // Sends every compressed file in one multipart request under the same "files" field, each
        // named by BitmapUtil.getPhotoName.
        PostFormBuilder builder = OkHttpUtils.post(this);
        builder.url("http://203.0.113.10:8090/fileServer/file/upload");
        for (int i = 0; i < compressPaths.size(); i++) {
            String filename = compressPaths.get(i);
            String photoName = BitmapUtil.getPhotoName(filename);
            builder.addFile("files", photoName, new File(filename));
        }
        builder.build().execute(new com.melvidex.everyenjoy.library.http.callback.Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On a failed upload the temporary compressed files are removed and the flag
                // cleared, so the user can resubmit.
                submit = false;
                delFiles();

                dismissLoadingDialog();
                showToastShort("上传图片失败！");

                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                // The compressed copies are deleted before parsing, whatever the outcome, since
                // they are no longer needed once the server has answered.
                delFiles();
                try {
                    Trace.e("response : " + response);
                    JSONObject object = new JSONObject(response);
                    List<String> urls = new ArrayList<>();

                    JSONArray data = object.optJSONArray("data");

                    // URLs are collected only when errno is 0 and data is a non-empty array; each
                    // element is turned into a string.
                    if (object.getInt("errno") == 0) {
                        if (data != null && data.length() > 0) {
                            for (int i = 0; i < data.length(); i++) {
                                urls.add(data.get(i).toString());
                            }
                        }
                    }

                    // Only a non-empty URL list moves on to posting the reply; otherwise the flow
                    // stops here with a toast.
                    if (urls.size() > 0) {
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
     * Deletes the files on disk but keeps the list; onRightClick clears compressPaths before the
     * next run.
     */
    private void delFiles(){
        for (int i = 0; i < compressPaths.size(); i++) {
            File fullPathName = new File(compressPaths.get(i));
            if (fullPathName.exists()) {
                fullPathName.delete();
            }
        }
    }


    /**
     * Creates the picker once and reuses it; picked photos go through onPhotoResult, and a
     * finished check rebuilds the adapter from the returned list with the marker appended at the
     * end.
     */
    private void initPhotoPicker() {
        if (pickerUtil == null) {
            pickerUtil = new PhotoPickerUtil(this,
                    new OnPhotoPickListener() {
                        @Override
                        public void onResult(List<String> strings) {
                            onPhotoResult(strings);
                        }

                        @Override
                        public void onCheckFinish(ArrayList<String> checkPaths) {
                            checkPaths.add("com.melvidex.everyenjoy.firstImage");
                            localImageAdapter = new SelectLocalImageAdapter(checkPaths, PraiseReplyActivity.this, mHandler);
                            gridView.setAdapter(localImageAdapter);
                            GridViewUtil.updateGridViewLayoutParams(gridView, 4);
                        }
                    }, LocationUtil.getGardenGpsBeans());
        }
    }

    /**
     * Receives clicks from SelectLocalImageAdapter on the main looper and dispatches them by
     * msg.what.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 0: 添加图片，1: 查看已选图片
            switch (msg.what) {
                case SelectLocalImageAdapter.FLAG_CLICK_ADD:
                    // Asks for storage read permission first; if it is denied the whole screen is
                    // closed.
                    Acp.getInstance(PraiseReplyActivity.this).request(new AcpOptions.Builder()
                            .setShowApplyDialog(true)
                            .setDeniedMessage("您拒绝权限申请，该功能将不能正常使用，您可以去设置页面重新授权")
                            .setRationalMessage("为了正常使用相册相关功能，我们需要申请存储权限，您可在接下来的弹窗中授权")
                            .setDeniedCloseBtn("关闭")
                            .setPermissions("android.permission.READ_EXTERNAL_STORAGE")
                            .build(), new AcpListener() {
                        @Override
                        public void onGranted() {
                            initPhotoPicker();
                            // The pick limit is 9 minus the current path count: with 3 paths the
                            // user may add up to 6 more.
                            pickerUtil.setAddTimeAble(true).showPickerDialog(PreferenceUtil.readString("user.name"),
                                    9 - localImageAdapter.getPaths().size());
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            finish();
                        }
                    });
                    break;
                case SelectLocalImageAdapter.FLAG_CLICK_IMAGE:
                    initPhotoPicker();
                    // For an image click the adapter puts the clicked position in msg.obj as an
                    // int.
                    int index = (int) msg.obj;
                    pickerUtil.checkPicture(index, localImageAdapter.getPaths());
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are only forwarded once the picker exists, that is, after a grid click.
        if (pickerUtil != null)
            pickerUtil.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Merges new paths onto the adapter's current paths, appends the marker, then swaps in a new
     * adapter and resizes the grid to 4 columns. When the adapter has no paths, a new empty list
     * is used instead.
     */
    private void onPhotoResult(List<String> checkPaths) {
        ArrayList<String> paths = new ArrayList<>();
        if (localImageAdapter.getPaths().size() > 0) {
            paths = localImageAdapter.getPaths();
        }
        paths.addAll(checkPaths);// 现有图片路径加选择的图片路径
        paths.add("com.melvidex.everyenjoy.firstImage");
        localImageAdapter = new SelectLocalImageAdapter(paths, PraiseReplyActivity.this, mHandler);
        gridView.setAdapter(localImageAdapter);
        GridViewUtil.updateGridViewLayoutParams(gridView, 4);
    }
}
