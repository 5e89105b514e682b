/*
 * Reports the app version code for the stored user to the server, at most once per process, with
 * type and phoneType both sent as "2".
 */
package com.melvidex.everyenjoy.tenement.util;

import android.content.Context;

import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.update.UpdateUtil;

/**
 * @describe 上传App版本号
 */

public class UploadInfoUtil {

    /**
     * Set before the request is sent, so a failed upload is not retried in this process unless
     * this public field is reset.
     */
    public static boolean uploadedVersionCode = false;

    public static void uploadVersionCode(Context context) {
        // When userId reads 0, the flag stays false, so a later call after a user id is stored can
        // still upload.
        if (uploadedVersionCode || PreferenceUtil.readInt("userId") == 0)
            return;

        uploadedVersionCode = true;

        OkHttpUtils.post(context)
                .url("https://shop.example/aapi/version/uploadUserVersion")
                .addParams("userId", String.valueOf(PreferenceUtil.readInt("userId")))
                .addParams("type", "2")
                .addParams("versionName", String.valueOf(UpdateUtil.getVersionCode(context)))
                .addParams("phoneType", "2")
                .build().execute(null);
    }
}
