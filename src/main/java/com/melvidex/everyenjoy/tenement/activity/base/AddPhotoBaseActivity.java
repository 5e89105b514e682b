/*
 * Shows an editable grid of up to nine photos, then compresses and uploads them before handing the
 * resulting URLs to a subclass. In edit mode the data list ends with the PATH_FIRST marker, which
 * stands for the add tile. Tapping it asks for storage permission and opens the picker, and picked
 * or newly taken photos are inserted before the marker. onPost copies the real paths, compresses
 * them one at a time off the UI thread, then posts them as one multipart request. The requesting
 * flag blocks a second submit until a failure clears it or the subclass calls finishRequestState
 * after onSubmit.
 */
package com.melvidex.everyenjoy.tenement.activity.base;

import android.content.Intent;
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
import com.melvidex.everyenjoy.tenement.holder.photo.AddPhotoViewListener;
import com.melvidex.everyenjoy.tenement.util.BitmapUtil;
import com.melvidex.everyenjoy.tenement.util.CompressListener;
import com.melvidex.everyenjoy.tenement.util.LocationUtil;
import com.melvidex.everyenjoy.tenement.util.MyCompressUtil;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AddPhotoBaseActivity extends RecyclerBaseActivity<String> implements OnToolsItemClickListener<String> {
    private final int REQUEST_CODE_ADD_PICTURE = 1;
    private final int REQUEST_CODE_CHECK_PICTURE = 2;
    public final static int FLAG_CLICK_ADD = -1;
    /**
     * Upper limit on photos. It is used both to cap the adapter's item count and to size the
     * picker's allowance.
     */
    private final int maxCount = 9;
    public final static String PATH_FIRST = "com.melvidex.everyenjoy.firstImage";
    /**
     * Output paths of the compression pass, in the same order as fromPaths. They are uploaded and
     * then deleted.
     */
    private List<String> compressPaths = new ArrayList<>();
    protected ArrayList<String> fromPaths = new ArrayList<>();
    protected int paddingVertical;
    /**
     * Index into fromPaths of the next image to compress. It is reset to 0 when the pass finishes
     * or fails, so the next onPost starts again at the first image.
     */
    private int fileIndex = 0;
    boolean requesting;
    protected PhotoPickerUtil pickerUtil;

    @Override
    protected void initList() {
        super.initList();
        // The add marker exists only in edit mode, so the view-only grid shows no add tile.
        if (getDeleteAble()) data.add(PATH_FIRST);
        paddingVertical = getResources().getDimensionPixelSize(R.dimen.qb_px_60);
    }

    @Override
    protected DefaultAdapter<String> createAdapter() {
        return new DefaultAdapter<String>(this, data, getItemLayoutId(), getViewListener()) {
            @Override
            public int getBodySize() {
                // Reports at most nine items. With nine photos plus the trailing marker (ten
                // entries), the count stays at 9, so the add tile falls outside it.
                return super.getBodySize() <= maxCount ? super.getBodySize() : maxCount;
            }
        };
    }

    @Override
    public void onItemClick(int position, String s) {
        // FLAG_CLICK_ADD (-1) marks a tap on the add tile rather than on a photo position.
        if (position == FLAG_CLICK_ADD) {
            Acp.getInstance(this).request(new AcpOptions.Builder()
                            .setShowApplyDialog(true)
                            .setDeniedMessage("您拒绝权限申请，该功能将不能正常使用，您可以去设置页面重新授权")
                            .setRationalMessage("为了正常使用相册相关功能，我们需要申请存储权限，您可在接下来的弹窗中授权")
                            .setDeniedCloseBtn("关闭")
                            .setPermissions("android.permission.READ_EXTERNAL_STORAGE")
                            .build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() { //同意了
                            // The picker is created lazily, so it must be initialised before it is
                            // used here.
                            initPhotoPicker();
                            // This is the remaining allowance. The marker is not counted as a
                            // photo, so with two photos plus the marker it is 9 - 3 + 1 = 7.
                            pickerUtil.setAddTimeAble(true)
                                    .showPickerDialog(PreferenceUtil.readString("user.name"),
                                            maxCount - data.size() + (data.contains(PATH_FIRST) ? 1 : 0));
                        }

                        @Override
                        public void onDenied(List<String> permissions) {    //拒绝了
                            // Without storage permission the activity closes instead of staying on
                            // a screen that cannot pick photos.
                            finish();
                        }
                    });
        } else {
            // The list is copied without the marker. Because the marker is always last, the tapped
            // position still indexes the same photo in the copy.
            ArrayList<String> temp = new ArrayList<>(data);
            temp.remove(PATH_FIRST);
            initPhotoPicker();
            if (getDeleteAble()) {
                //编辑模式 查看图片可删除
                pickerUtil.checkPicture(position, temp);
            } else {
                //查看模式 查看大图
                PhotoBrowserUtil.toPhotoBrowser(this, position, temp);
            }
        }
    }

    protected void initPhotoPicker() {
        // Only one picker is created per activity, so the listener below is registered once.
        if (pickerUtil == null) {
            pickerUtil = new PhotoPickerUtil(this, new OnPhotoPickListener() {
                @Override
                public void onResult(List<String> paths) {
                    onPhotoResult(paths);
                }

                @Override
                public void onCheckFinish(ArrayList<String> paths) {
                    // After a preview in which photos may have been deleted, the returned list
                    // replaces the data. The marker is re-added at the end in edit mode.
                    data.clear();
                    if (paths != null && paths.size() > 0)
                        data.addAll(paths);
                    if (getDeleteAble()) data.add(PATH_FIRST);
                    adapter.notifyDataSetChanged();
                }

            }, LocationUtil.getGardenGpsBeans());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (pickerUtil != null) {
            // Results from the camera or gallery are forwarded to the picker, which reports
            // selections back through onResult.
            pickerUtil.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void finishRequestState() {
        requesting = false;
    }

    public void beginRequestState() {
        requesting = true;
    }

    public boolean isRequesting() {
        return requesting;
    }

    protected abstract boolean checkCondition();

    protected abstract boolean getDeleteAble();


    /**
     * Runs in this order: edit mode only, then ignore repeat taps while a request is in progress,
     * then validate through the subclass. The flag is set before checkCondition so that a rejected
     * check can clear it again.
     */
    public void onPost() {
        if (!getDeleteAble()) return;
        if (isRequesting()) return;
        beginRequestState();
        if (!checkCondition()) {
            finishRequestState();
            return;
        }
        showLoadingDialog();
        fromPaths.clear();
        // The marker is stripped so that only real image paths are compressed and uploaded.
        fromPaths.addAll(data);
        fromPaths.remove(PATH_FIRST);

        if (fromPaths.size() < 1) {
            // With no photos, compression and upload are skipped. The loading dialog and the
            // requesting flag stay set, so the subclass's onSubmit must clear them.
            onSubmit(null);
            return;
        }
        new Thread() {
            @Override
            public void run() {
                super.run();
                compressPaths.clear();
                // The first compression runs on a new thread so the UI thread is not blocked.
                compressImg();
            }
        }.start();
    }

    abstract protected void onSubmit(List<String> urls);

    /**
     * Walks fromPaths recursively. Each successful callback records the output, moves fileIndex
     * forward and calls this method again. When fileIndex reaches the size, the upload is posted
     * to the UI thread.
     */
    private void compressImg() {
        if (fileIndex == fromPaths.size()) {
            fileIndex = 0;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onUploadPhotoNew();
                }
            });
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
                    // On a failure, already compressed files are deleted and all submit state is
                    // reset, so the user can tap submit again.
                    fileIndex = 0;
                    finishRequestState();
                    delFiles();
                    dismissLoadingDialog();
                    showToastShort("上传图片失败！");
                }
            });
        }
    }

    private void onUploadPhotoNew() {
        PostFormBuilder post = OkHttpUtils.post(this).url("http://203.0.113.10:8090/fileServer/file/upload");
        for (int i = 0; i < compressPaths.size(); i++) {
            String path = compressPaths.get(i);
            // Every compressed image is sent under the same "files" form field, with a name
            // derived from its path.
            post.addFile("files", BitmapUtil.getPhotoName(path), new File(path));
        }

        Callback<String> stringCallback = new Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response, int id) throws Exception {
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
                // Compressed files are deleted on every response, whether parsing succeeds or not.
                delFiles();

                try {
                    Trace.e("response : " + response);
                    JSONObject object = new JSONObject(response);
                    List<String> list = new ArrayList<>();
                    JSONArray array = object.optJSONArray("data");
                    // URLs are taken only when errno is 0 and data is a non-empty array. A missing
                    // errno throws JSONException and ends in the catch below.
                    boolean errorNo0 = object.getInt("errno") == 0;
                    if (errorNo0 && array != null && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            list.add(array.get(i).toString());
                        }
                    }

                    if (list.size() > 0) {
                        // On success, the requesting flag and the loading dialog are left for
                        // onSubmit to clear.
                        onSubmit(list);
                    } else {
                        finishRequestState();
                        dismissLoadingDialog();
                        showToastShort("未解析到urls");
                    }
                } catch (JSONException e) {
                    finishRequestState();
                    dismissLoadingDialog();
                    showToastShort("JSON解析异常");
                    e.printStackTrace();
                }
            }
        };
        post.build().execute(stringCallback);
    }

    private void delFiles() {
        for (int i = 0; i < compressPaths.size(); i++) {
            File file = new File(compressPaths.get(i));
            // Only files that still exist are deleted, so calling this twice does no harm.
            if (file.exists()) file.delete();
        }
    }

    @Override
    public DefaultAdapterViewListener<String> getViewListener() {
        return new AddPhotoViewListener(this);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Three-column grid of photo tiles.
        return new GridLayoutManager(this, 3);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_add_photo;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registration is required for onEventComing to receive the photo-path event.
        return true;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // event carrying the path of a freshly taken photo
        if (eventCenter.getEventCode() == 78785) {
            String imgPath = (String) eventCenter.getData();
            List<String> paths = new ArrayList<>();
            paths.add(imgPath);
            onPhotoResult(paths);
        }
    }

    /**
     * The marker is removed, the new paths are appended and the marker is re-added, so the add
     * tile always stays last.
     */
    private void onPhotoResult(List<String> paths) {
        data.remove(PATH_FIRST);
        data.addAll(paths);
        data.add(PATH_FIRST);
        adapter.notifyDataSetChanged();
    }
}
