/*
 * Runs a grid screen where the user picks photos and, on submit, uploads them before handing the
 * returned URLs to the subclass. The photos list holds the picked paths plus a PATH_FIRST entry
 * kept at the end, which stands for the add tile on deletable screens. On submit, onPost validates
 * the input, copies the real paths, compresses them one at a time on a background thread, then
 * posts all compressed files in one multipart request. The requesting flag blocks a second submit
 * while one is running. The compressed copies are deleted once the request ends, whether it fails
 * or succeeds.
 */
package com.melvidex.everyenjoy.tenement.activity.base;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.melvidex.everyenjoy.library.localimage.utils.PhotoBrowserUtil;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoPickerUtil;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.adapter.photo.AddPhotoAdapter;
import com.melvidex.everyenjoy.tenement.util.BitmapUtil;
import com.melvidex.everyenjoy.tenement.util.CompressListener;
import com.melvidex.everyenjoy.tenement.util.LocationUtil;
import com.melvidex.everyenjoy.tenement.util.MyCompressUtil;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
public abstract class NewAddPhotoBaseActivity<T> extends RecyclerBaseActivity<T> {
    /**
     * Created lazily by initPhotoPicker, so any caller that may run first, such as
     * onActivityResult, has to check it for null.
     */
    protected PhotoPickerUtil pickerUtil;

    /**
     * Upper bound on photos; it caps the adapter's photo count and sets how many more the picker
     * may add.
     */
    public int maxCount = 9;
    public static final int FLAG_CLICK_ADD = -1;
    /**
     * Marker entry rather than a real file: it is removed before browsing, counting or uploading.
     */
    public static final String PATH_FIRST = "com.melvidex.everyenjoy.firstImage";
    /**
     * Set for the whole submit, from validation through compression and upload; cleared on every
     * failure path.
     */
    boolean requesting;
    protected List<String> photos=new ArrayList<>();
    /**
     * Compressed copies in the same order as fromPaths, filled on the compression thread and later
     * read by the upload and by delFiles.
     */
    private List<String> compressPaths=new ArrayList<>();
    /**
     * Snapshot of photos without the marker, taken when onPost starts, so later edits to photos do
     * not affect an upload in progress.
     */
    protected ArrayList<String> fromPaths=new ArrayList<>();

    /**
     * Cursor for the compression chain; it is reset to 0 before the chain starts and again once
     * every file is done.
     */
    private int fileIndex=0;
    /**
     * Used both as the grid's span count and as the span for full-width rows, so it must be set
     * before getLayoutManager runs.
     */
    protected int columnSize = 3;


    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void initList() {
        super.initList();
        content.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return calcSpanSize(position);
            }
        });
        // Only deletable screens get the add tile; read-only screens just show the photos.
        if (getDeleteAble()) {
            photos.add(PATH_FIRST);
        }
        content.getRecyclerView().setBackgroundColor(getContentBackgroundColor());
        setRightImg(R.drawable.submit);
    }

    /**
     * Headers, tops, the edit row right after the list and any footer span the full width, while
     * photo cells take one column. For example, with one top, no headers and columnSize 3,
     * position 0 spans 3 and position 1 spans 1.
     */
    protected int calcSpanSize(int position) {
        if (position < adapter.getTops().size() + adapter.getHeaderSize()) {
            return columnSize;
        }
        if (position == adapter.getTops().size() + adapter.getHeaderSize() + getAdapter().getListSize() && getAdapter().hasEdit) {
            return columnSize;
        }
        if (position >= adapter.getTops().size() + adapter.getHeaderSize() + adapter.getBodySize()) {
            return columnSize;
        }
        return 1;
    }

    protected AddPhotoAdapter<T> getAdapter() {
        return (AddPhotoAdapter<T>) adapter;
    }

    @Override
    protected DefaultAdapter<T> createAdapter() {
        // Caps the reported photo count at maxCount, so no more than maxCount photo cells are laid
        // out.
        return new AddPhotoAdapter<T>(this, data, getItemLayoutId(), photos, getViewListener(), (position, path) -> {
            onPhotoClick(position);
        }) {
            @Override
            public int getPhotoSize() {
                return Math.min(super.getPhotoSize(), maxCount);
            }
        };
    }

    protected void onPhotoClick(int pos) {
        // The add tile first asks for storage read permission. If it is refused, the screen
        // closes.
        if (pos == FLAG_CLICK_ADD) {
            Acp.getInstance(this).request(new AcpOptions.Builder()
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
                            // The remaining slots count the marker back in. With maxCount 9 and
                            // photos holding four paths plus the marker, this is 9 − 5 + 1 = 5.
                            pickerUtil.setAddTimeAble(true)
                                    .showPickerDialog(PreferenceUtil.readString("user.name"),maxCount - photos.size()+(photos.contains(PATH_FIRST)?1:0));
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            showToastShort(permissions.toString() + "权限拒绝");
                            finish();
                        }
                    });
        } else {
            // The marker is removed from the copy so that pos indexes only real photos.
            ArrayList<String> imgs = new ArrayList<>(photos);
            imgs.remove(PATH_FIRST);
            initPhotoPicker();
            // On deletable screens, photos open in the picker's check view, which can drop photos
            // and reports back through onCheckFinish. Otherwise they open in a plain browser.
            if (getDeleteAble()) {
                pickerUtil.checkPicture(pos, imgs);
            } else {
                PhotoBrowserUtil.toPhotoBrowser(this, pos, imgs);
            }

        }
    }

    protected void initPhotoPicker() {
        if (pickerUtil == null) {
            // onResult appends the new paths and then calls the hook. onCheckFinish replaces the
            // whole list with the surviving photos and puts the marker back last.
            pickerUtil = new PhotoPickerUtil(this, new OnPhotoPickListener() {
                @Override
                public void onResult(List<String> addList) {
                    onPhotoResult(addList);
                    onPhotoAdded(addList);
                }

                @Override
                public void onCheckFinish(ArrayList<String> list) {
                    photos.clear();
                    if (list != null && list.size() > 0) {
                        photos.addAll(list);
                    }
                    if (getDeleteAble()) {
                        photos.add(PATH_FIRST);
                    }
                    adapter.notifyDataSetChanged();
                }
            }, LocationUtil.getGardenGpsBeans());
        }
    }

    @Override
    public abstract DefaultAdapterViewListener<T> getViewListener();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on so the picker can finish a capture or pick and call its listener.
        if (pickerUtil != null) {
            pickerUtil.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(this, columnSize);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Event Bus Subscribe
     */
    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // Subscribe All EventCenter Here
        switch (eventCenter.getEventCode()) {
            default:
                // Subscribe Specific Event
                if (eventCenter.getEventCode() == 78785) {
                    String path = (String) eventCenter.getData();
                    List<String> list = new ArrayList<>();
                    list.add(path);
                    onPhotoResult(list);
                    onPhotoAdded(list);
                }
                break;
        }
    }

    /**
     * Moving the marker keeps the add tile last. For example, [a, PATH_FIRST] plus [b] becomes [a,
     * b, PATH_FIRST].
     */
    private void onPhotoResult(List<String> addList) {
        photos.remove(PATH_FIRST);
        photos.addAll(addList);
        photos.add(PATH_FIRST);
        adapter.notifyDataSetChanged();
    }

    /**
     * Hook for subclasses, called after the list and adapter have already been updated.
     */
    protected void onPhotoAdded(List<String> addList) {

    }


    /**
     * Success never clears the flag here; after onSubmit is reached, clearing it is left to the
     * subclass.
     */
    public void finishRequestState() {
        requesting = false;
    }

    public void beginRequestState() {
        requesting = true;
    }

    public boolean isRequesting() {
        return requesting;
    }
    @Override
    protected void onRightClick() {
        onPost();
    }
    private int getContentBackgroundColor(){
        return Color.WHITE;
    }

    /**
     * The order matters: the re-entry guard, then validation, then the loading dialog, then the
     * snapshot. With no photos, onSubmit gets null directly and the flag and dialog are left for
     * the subclass to handle.
     */
    public void onPost() {
        if (!getDeleteAble()) {
            return;
        }
        if (isRequesting()) return;
        beginRequestState();
        if (!privateCheck()) {
            finishRequestState();
            return;
        }

        showLoadingDialog();
        fromPaths.clear();
        fromPaths.addAll(photos);
        fromPaths.remove(PATH_FIRST);
        if (fromPaths.size()<1){
            onSubmit(null);
            return;
        }
        // Compression runs off the main thread. The chain continues from the compress callbacks
        // and hops back to the UI thread only for the upload.
        new Thread(){
            @Override
            public void run() {
                super.run();
                compressPaths.clear();
                fileIndex = 0;
                compressImg();
            }
        }.start();
    }


    private boolean privateCheck() {
        // An empty list means fewer than two entries when the marker is present, or fewer than one
        // when it is not. This only blocks submission when checkPhoto returns true.
        if (photos.size()<(photos.contains(PATH_FIRST)?1+1:1)&&checkPhoto()){
            showToastCenter("请上传图片");
            return false;
        }
        return checkCondition();
    }

    /**
     * Photos are optional by default; subclasses return true to require at least one.
     */
    protected boolean checkPhoto(){
        return false;
    }

    protected abstract boolean checkCondition();

    protected abstract void onSubmit(List<String> urlList);

    protected abstract boolean getDeleteAble();

    /**
     * Each success adds one compressed path and calls this method again. When the cursor reaches
     * the list size, the upload is posted to the UI thread. With three photos, indexes 0, 1 and 2
     * are compressed, and index 3 starts the upload.
     */
    protected void compressImg() {
        if (fileIndex == fromPaths.size()) {
            fileIndex = 0;
            runOnUiThread(()->{
                onUploadPhotoNew();
            });
        } else {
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
                    // A failure stops the chain, deletes the copies made so far and releases the
                    // submit guard.
                    Trace.e(msg);
                    finishRequestState();
                    delFiles();
                    dismissLoadingDialog();
                    showToastShort("上传图片失败！");
                }
            });
        }
    }
    private void onUploadPhotoNew() {
        PostFormBuilder postFormBuilder= OkHttpUtils
                .post(this)
                .url("http://203.0.113.10:8090/fileServer/file/upload");

        // Every compressed file goes under the same form field, in compression order.
        for (int i =0; i < compressPaths.size(); i++) {
            String path = compressPaths.get(i);
            postFormBuilder.addFile("files", BitmapUtil.getPhotoName(path), new File(path));
        }

        postFormBuilder
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        // Reads the raw body as text so that onResponse can parse it as JSON.
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        finishRequestState();
                        delFiles();
                        dismissLoadingDialog();
                        showToastShort("上传图片失败！");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The temporary copies are deleted as soon as any response arrives, before
                        // it is parsed.
                        delFiles();
                        try {
                            Trace.e("response : " + response);
                            JSONObject jsonObject=new JSONObject(response);
                            List<String> resList=new ArrayList<>();
                            JSONArray data = jsonObject.optJSONArray("data");
                            // URLs are taken only when errno is 0 and data is a non-empty array;
                            // each entry is turned into a string. Anything else leaves the list
                            // empty and leads to the "no URLs" toast.
                            if (jsonObject.getInt("errno") ==0&&data!=null&&data.length()>0){
                                for (int i = 0; i < data.length(); i++) {
                                    resList.add(data.get(i).toString());
                                }
                            }
                            if (resList.size()>0){
                                onSubmit(resList);
                            }else {
                                finishRequestState();
                                dismissLoadingDialog();
                                showToastShort("未解析到urls");
                            }
                        } catch (JSONException jsone) {
                            finishRequestState();
                            dismissLoadingDialog();
                            showToastShort("JSON解析异常");
                            jsone.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Deletes only the compressed copies, never the user's originals in fromPaths. The list itself
     * is cleared only when the next compression run starts.
     */
    public void delFiles(){
        for (int i = 0; i <compressPaths.size() ; i++) {
            File file=new File(compressPaths.get(i));
            if (file.exists()){
                file.delete();
            }
        }
    }
}
