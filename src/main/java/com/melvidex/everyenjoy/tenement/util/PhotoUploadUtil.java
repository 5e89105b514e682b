/*
 * Compresses one or more local images on a background thread, one at a time, then uploads all the
 * compressed copies in a single multipart POST and reports the file names the server returns to an
 * UploadListener. upload stores the source list and starts a thread. compressImg then recurses
 * through the compression callbacks, advancing the shared fileIndex and filling compressPaths, and
 * once every file is done it posts the upload to the main thread. Compressed copies are deleted
 * after every outcome, and each failure path dismisses the BaseView loading dialog and calls
 * onUploadFailed.
 */
package com.melvidex.everyenjoy.tenement.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.base.view.BaseView;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.builder.PostFormBuilder;
import com.melvidex.everyenjoy.library.http.callback.Callback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoUploadUtil {
    private Handler mainHandler;
    private Context      context;
    private BaseView     baseView;
    private UploadListener listener;

    /**
     * Filled in the same order as the source paths, because each file is compressed only after the
     * previous callback succeeds. It is cleared at the start of every upload.
     */
    private List<String> compressPaths = new ArrayList<>();
    private List<String> fromPaths     = new ArrayList<>();
    /**
     * Index of the next source file to compress. It is reset to 0 when all files finish or one
     * fails, so the same instance can run another upload.
     */
    private int          fileIndex     = 0;

    public PhotoUploadUtil(Context context, BaseView baseView, UploadListener listener) {
        this.context = context;
        this.baseView = baseView;
        this.listener = listener;

        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Wraps the single path in a new list so it follows the same compress-then-upload path as a
     * batch.
     */
    public void upload(String fromPath) {
        List<String> fromPaths = new ArrayList<>();
        fromPaths.add(fromPath);
        upload(fromPaths);
    }

    public void upload(List<String> fromPaths) {
        // The caller's list is stored as is, not copied, and is read by index while compression
        // runs. An empty list goes straight to the upload with no files, because fileIndex 0
        // already equals size 0.
        this.fromPaths = fromPaths;

        // 压缩文件
        new Thread() {
            @Override
            public void run() {
                super.run();
                compressPaths.clear();
                compressImg();
            }
        }.start();
    }

    private void compressImg() {
        // End condition of the recursion. With three paths, three successful callbacks raise
        // fileIndex to 3, and the upload is then posted to the main looper.
        if (fileIndex == fromPaths.size()) {
            // 压缩完成
            fileIndex = 0;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onUploadPhotoNew();
                }
            });
            return;
        }

        MyCompressUtil.compressByCallback2(fromPaths.get(fileIndex),
                50,
                context,
                new CompressListener() {
                    @Override
                    public void onSuccess(String compressPath) {
                        Trace.e("compressPath ->" + compressPath);
                        // Each success records its result and recurses for the next index, so the
                        // chain stops at the first failure.
                        compressPaths.add(compressPath);
                        fileIndex++;
                        compressImg();
                    }

                    @Override
                    public void onFailed(String error) {
                        Trace.e(error);
                        // Nothing is uploaded after a failure, and delFiles removes the copies
                        // made so far.
                        fileIndex = 0;
                        delFiles();
                        if (baseView != null) {
                            baseView.dismissLoadingDialog();
                        }
                        if (listener != null) {
                            listener.onUploadFailed();
                        }
                    }
                }
        );
    }


    /**
     * 上传图片
     */
    private void onUploadPhotoNew() {
        PostFormBuilder builder = OkHttpUtils.post(this);
        builder.url("http://203.0.113.10:8090/fileServer/file/upload");
        for(int i=0;i<compressPaths.size();i++){
            String path = compressPaths.get(i);
            // Every file goes under the same form field "files", named from its compressed path.
            builder.addFile("files", BitmapUtil.getPhotoName(path), new File(path));
        }
        builder.build().execute(new com.melvidex.everyenjoy.library.http.callback.Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response, int id) throws Exception {
                // Runs before onResponse and hands it the raw body text.
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                delFiles();
                if (baseView != null) {
                    baseView.dismissLoadingDialog();
                }
                if (listener != null) {
                    listener.onUploadFailed();
                }
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                // The temporary copies are removed before the body is parsed, so they are gone
                // whether parsing succeeds or fails.
                delFiles();
                List<String> fileNames = new ArrayList<>();
                try {
                    Trace.e("response : " + response);
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray dataArray = jsonObject.optJSONArray("data");
                    // Names are collected only when errno is 0 and data is a non-empty array. For
                    // example, errno 0 with data ["a","b"] yields two names, while errno 0 with an
                    // empty data array falls to the failure branch.
                    if (jsonObject.getInt("errno") == 0) {
                        if (dataArray != null && dataArray.length() > 0) {
                            for (int i = 0; i < dataArray.length(); i++) {
                                fileNames.add(dataArray.get(i).toString());
                            }
                        }
                    }

                    if (fileNames.size() > 0) {
                        if (listener != null) {
                            // Unlike the failure branches, the success branch does not dismiss the
                            // loading dialog here.
                            listener.onUploadSuccess(fileNames);
                        }
                    } else {
                        if (baseView != null) {
                            baseView.dismissLoadingDialog();
                        }
                        if (listener != null) {
                            listener.onUploadFailed();
                        }
                    }


                } catch (JSONException e) {
                    if (baseView != null) {
                        baseView.dismissLoadingDialog();
                    }
                    if (listener != null) {
                        listener.onUploadFailed();
                    }
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Deletes each compressed copy that still exists. compressPaths itself is cleared only when
     * the next upload starts.
     */
    private void delFiles() {
        for (int i = 0; i < compressPaths.size(); i++) {
            File file = new File(compressPaths.get(i));
            if (file.exists()) {
                // 删除压缩图片
                file.delete();
            }
        }
    }

    public interface UploadListener {
        void onUploadSuccess(List<String> fileNames);

        void onUploadFailed();
    }
}
