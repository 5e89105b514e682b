/*
 * Stores a request so it can be sent later: callers put form params and image paths into a
 * RequestBean, save it under a file name the subclass gives, and replay it later with upLoad.
 * upLoad reloads the saved bean on the UI thread. If the bean has image paths, a background thread
 * compresses them one at a time by chained callbacks, recording EXIF staff IDs and times along the
 * way. The compressed files are then posted as one multipart form, and the returned URLs go to the
 * subclass's request. Without paths, request gets null. fileIndex and compressPaths are instance
 * state that every upLoad call on the same object shares.
 */
package com.melvidex.everyenjoy.tenement.util.storage;

import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.builder.PostFormBuilder;
import com.melvidex.everyenjoy.library.http.callback.Callback;
import com.melvidex.everyenjoy.library.localimage.utils.ExifUtil;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.util.BitmapUtil;
import com.melvidex.everyenjoy.tenement.util.CompressListener;
import com.melvidex.everyenjoy.tenement.util.MyCompressUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这是对离线请求的一个抽象，包含请求所需，以及上传照片请求，请求成功与失败等等的回调
 * 使用方法：通过addParams/addAllPath添加请求参数和图片路径，再调用saveBean方法即可
 * 在重试页面进行upLoad请求
 * 保存的文件名由getSaveFileName提供
 */
public abstract class OfflineRequest {

    /**
     * Holds the params and paths; readBean replaces it with the stored copy whenever one is found.
     */
    private RequestBean requestBean;// 保存的实体类
    /**
     * Compressed copies, in the same order as requestBean.paths; filled by compressImg and removed
     * from disk by delFiles.
     */
    private List<String> compressPaths; // 压缩后的Path
    /**
     * Index of the next original path to compress; set back to 0 when the chain ends or fails, so
     * the next upLoad starts from the first photo.
     */
    private int fileIndex; // 用于Path解析
    protected NewBaseActivity activity;
    /**
     * One entry per photo, added in path order and cleared at the start of each upLoad that has
     * photos; subclasses can read them in request.
     */
    protected List<String> exifStaffIds; // 每条请求可能有多条所有StaffId
    protected List<String> exifTimes; // 每条请求可能有多条所有exifTimes

    public OfflineRequest(NewBaseActivity activity) {
        compressPaths = new ArrayList<>();
        this.activity = activity;
        requestBean = new RequestBean();
        exifStaffIds = new ArrayList<>();
        exifTimes = new ArrayList<>();
    }

    /**
     * Creates the list on first use and appends; duplicate paths are kept.
     */
    public void addAllPath(List<String> list) {
        if (requestBean.paths == null) {
            requestBean.paths = new ArrayList<>();
        }
        requestBean.paths.addAll(list);
    }

    /**
     * A later call with the same key overwrites the earlier value.
     */
    public void addParams(String key, String param) {
        if (requestBean.params == null) {
            requestBean.params = new HashMap<>();
        }
        requestBean.params.put(key, param);
    }

    /**
     * Returns null both when no params exist and when the key is absent.
     */
    public String getParam(String key) {
        if (requestBean.params != null) {
            return requestBean.params.get(key);
        } else {
            return null;
        }
    }

    /**
     * urls is null when the bean has no photos; otherwise it holds the URLs parsed from the upload
     * response, in the server's order.
     */
    protected abstract void request(final List<String> urls, final UploadListener listener);

    public interface UploadListener {
        // 上传成功
        void onSuccess();

        // 本地未存在请求实体类
        int NO_REQUEST_BEAN = 1;

        // 压缩图片错误
        int PHOTO_COMPRESS_ERROR = 2;

        /**
         * Upload answered, but no URLs could be taken from it.
         */
        int REQUEST_FAILED = 3;

        /**
         * The upload call itself reported an error.
         */
        int NET_ERROR = 4;

        // 上传失败
        void onFailed(int code);
    }

    /**
     * Saving, reading and deleting all use this name, so it must stay the same between saveBean
     * and a later upLoad.
     */
    public abstract String getSaveFileName();

    public boolean saveBean() {
        return DataStorageUtil.saveBean(requestBean, getSaveFileName(), activity);
    }

    /**
     * If nothing is read back, the in-memory bean stays as it was.
     */
    public void readBean() {
        RequestBean temp = DataStorageUtil.readBean(RequestBean.class, getSaveFileName(), activity);
        if (temp != null) {
            requestBean = temp;
        }
    }

    public boolean deleteBean() {
        return DataStorageUtil.deleteBean(RequestBean.class, getSaveFileName(), activity);
    }

    /**
     * Goes to storage only when nothing was added in memory; the result can still be null.
     */
    public ArrayList<String> getPaths() {
        if (requestBean.paths == null) {
            readBean();
        }
        return requestBean.paths;
    }

    public Map<String, String> getParams() {
        if (requestBean.params == null) {
            readBean();
        }
        return requestBean.params;
    }


    /**
     * readBean runs first, so any stored copy replaces unsaved in-memory additions. Example: a
     * saved bean with 3 paths starts the compression thread, while one without params reports
     * NO_REQUEST_BEAN.
     */
    public void upLoad(final UploadListener listener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showLoadingDialog();
                readBean();
                if (requestBean.params == null) {
                    listener.onFailed(UploadListener.NO_REQUEST_BEAN);
                    return;
                }
                // Compression runs off the UI thread, and the EXIF lists are emptied here so they
                // match only this run's photos.
                if (requestBean.paths != null && requestBean.paths.size() > 0) {
                    exifStaffIds.clear();
                    exifTimes.clear();
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            if (compressPaths != null) {
                                compressPaths.clear();
                            }
                            compressImg(listener);
                        }
                    }.start();
                } else {
                    request(null, listener);
                }
            }
        });

    }

    private void compressImg(final UploadListener listener) {
        // The end case of the recursion: with 3 paths, after three successes fileIndex is 3, so it
        // is reset and the upload is posted to the UI thread.
        if (fileIndex == requestBean.paths.size()) {
            fileIndex = 0;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onUploadPhotoNew(listener);
                }
            });
        } else {
            // EXIF data is read from the original file before compressing it, with 50 passed to
            // the compressor.
            exifStaffIds.add(ExifUtil.getStaffIdFromImage(requestBean.paths.get(fileIndex)));
            exifTimes.add(ExifUtil.getPhotoTime(requestBean.paths.get(fileIndex)));
            MyCompressUtil.compressByCallback2(requestBean.paths.get(fileIndex), 50, activity, new CompressListener() {
                @Override
                public void onSuccess(String path) {
                    compressPaths.add(path);
                    // The index moves forward only on success, and the callback then starts the
                    // next step, so photos are compressed strictly one after another.
                    fileIndex++;
                    compressImg(listener);
                }

                @Override
                public void onFailed(final String error) {
                    Trace.e(error);
                    // On failure, the index is reset and copies already made are deleted, so a
                    // retry starts clean.
                    fileIndex = 0;
                    delFiles();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailed(UploadListener.PHOTO_COMPRESS_ERROR);
                            activity.dismissLoadingDialog();
                            activity.showToastCenter(TextUtils.isEmpty(error) ? "上传图片失败！" : error);
                            // Only this exact error text adds a dialog that cannot be cancelled,
                            // telling the user to cache the work order again.
                            if ("未找到本地照片".equals(error)) {
                                new AlertDialog.Builder(activity)
                                        .setTitle("未找到图片")
                                        .setMessage("图片可能已被手动删除，请重新缓存该工单并重新操作")
                                        .setCancelable(false)
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                            }
                        }
                    });
                }
            });
        }
    }

    private void onUploadPhotoNew(final UploadListener listener) {
        // Every compressed file goes under the same form field "files", named by
        // BitmapUtil.getPhotoName.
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
                // Compressed copies are removed on error too; the originals in requestBean.paths
                // are left alone.
                delFiles();
                listener.onFailed(UploadListener.NET_ERROR);
                activity.dismissLoadingDialog();
                activity.showToastShort("上传图片失败！");
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                delFiles();
                try {
                    Trace.e("response : " + response);
                    JSONObject object = new JSONObject(response);
                    List<String> urls = new ArrayList<>();
                    JSONArray array = object.optJSONArray("data");
                    // URLs are taken only when errno is 0 and data is a non-empty array; each
                    // element is turned into a string.
                    if (object.getInt("errno") == 0 && array != null && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            urls.add(array.get(i).toString());
                        }
                    }
                    if (urls.size() > 0) {
                        request(urls, listener);
                    } else {
                        listener.onFailed(UploadListener.REQUEST_FAILED);
                        activity.dismissLoadingDialog();
                        activity.showToastShort("未解析到urls");
                    }
                } catch (JSONException e) {
                    // Reached when the body is not JSON or has no errno; the dialog is closed and
                    // a toast is shown.
                    activity.dismissLoadingDialog();
                    activity.showToastShort("JSON解析异常");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Deletes only files that still exist; the list itself is kept and is emptied by upLoad before
     * the next compression.
     */
    private void delFiles() {
        for (int i = 0; i < compressPaths.size(); i++) {
            File temp = new File(compressPaths.get(i));
            if (temp.exists()) {
                temp.delete();
            }
        }
    }
}
