/*
 * Keeps the speech-to-text token and its expiry in preferences. requestExpireTime refreshes them
 * over HTTP when needed, and getToken reads them back; both use the same expiry test. Because the
 * refresh runs in the background, getToken can still return null right after a refresh has
 * started.
 */
package com.melvidex.everyenjoy.tenement.util.iflytek;

import android.content.Context;
import android.text.TextUtils;

import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.AppUrl;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.AliAccessTokenResult;

/**
 * 阿里语音转文字的访问令牌：保存在本地，过期（或没有）时向服务器重新获取
 */
public class AliRecordTokenUtil {
    private static final String KEY_TOKEN = "aliRecordToken";
    private static final String KEY_EXPIRE_TIME = "aliRecordExpireTime";

    /**
     * 令牌没有或已过期时重新获取。expireTime 为秒级时间戳。
     */
    public static void requestExpireTime(Context context) {
        if (!isExpired()) {
            return;
        }
        OkHttpUtils.get(context)
                .url(AppUrl.GET_ALI_ACCESS_TOKEN)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .build()
                .execute(new BaseCallback<AliAccessTokenResult>(context, false) {
                    @Override
                    public void onSuccess(AliAccessTokenResult result, int id) {
                        // An answer without a token leaves the stored values untouched.
                        if (result != null && !TextUtils.isEmpty(result.token)) {
                            PreferenceUtil.write(KEY_TOKEN, result.token);
                            PreferenceUtil.write(KEY_EXPIRE_TIME, result.expireTime);
                        }
                    }
                });
    }

    /**
     * 当前可用的令牌，没有或已过期时返回 null
     */
    public static String getToken() {
        return isExpired() ? null : PreferenceUtil.readString(KEY_TOKEN);
    }

    private static boolean isExpired() {
        // The stored expiry is in seconds and is scaled to milliseconds before the comparison: an
        // expiry of 1000 becomes 1000000, which counts as expired once the clock reaches it.
        return TextUtils.isEmpty(PreferenceUtil.readString(KEY_TOKEN))
                || PreferenceUtil.readLong(KEY_EXPIRE_TIME) * 1000 <= System.currentTimeMillis();
    }
}
