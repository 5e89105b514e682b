/*
 * Asks the server for ad info for the stored staff id. When the returned logo URL differs from the
 * one saved under key.ad.url, it loads that image with Glide, re-encodes it as JPEG and writes it
 * to startAd.jpg under the app's save path. The URL is recorded only after the file write
 * succeeds, so a failed write leaves the old URL in place and the next download call tries again.
 * copy also records the written file path under key.ad.path.
 */
package com.melvidex.everyenjoy.tenement.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.melvidex.everyenjoy.library.base.util.FileUtil;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.AdBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 广告网络下载工具类
 */
public class AdDownloadUtil {

    public static void download(final Context context) {
        OkHttpUtils.get(context)
                .url("https://shop.example/aapi/logo/getInfo")
                .addParams("staffId", String.valueOf(PreferenceUtil.readInt("userId")))
                .build()
                .execute(new BaseCallback<AdBean>(context, false) {
                    @Override
                    public void onSuccess(AdBean data, int i) {
                        String old = PreferenceUtil.readString("key.ad.url");
                        String current = data.getLogo();
                        Trace.e("ad url 1 : " + data.getLogo());
                        Trace.e("ad url oldUrl : " + old);
                        // The comparison ignores case, so a URL that changes only in letter case
                        // does not trigger a new download.
                        if (!old.equalsIgnoreCase(current)) {
                            Trace.e("ad url 2 : " + data.getLogo());
                            downloadImage(context, data.getLogo());
                        }
                    }
                });
    }

    private static void downloadImage(final Context context, final String path) {
        Glide.with(context).asBitmap().load(path).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The directory is created on demand because the first ad save may find it
                // missing.
                String dirName = FileUtil.getSavePath(context) + ".zljwy/ad/";
                File dir = new File(dirName);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Quality 100 keeps the re-encoded JPEG as close to the loaded bitmap as the
                // format allows; the image is always stored as JPEG, whatever the source format.
                resource.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                // key.ad.url is updated only when copy reports success, which ties the stored URL
                // to an image that was actually written.
                if (copy(dirName + "startAd.jpg", stream.toByteArray())) {
                    PreferenceUtil.write("key.ad.url", path);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
    }

    /**
     * Overwrites the target file with the bytes. It returns true and saves the path only after
     * both write and close succeed; on an IOException it returns false and leaves key.ad.path
     * unchanged.
     */
    private static boolean copy(String path, byte[] bytes) {
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(path);
            fos.write(bytes);
            Trace.d("AdDownloadUtil", "copy : success, " + path);
            fos.close();
            PreferenceUtil.write("key.ad.path", path);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
