/*
 * Persists the logged-in user and a string map of finish times as JSON in ACache, using the
 * application instance as context and a ten-year lifetime. Clearing writes an empty string instead
 * of removing the entry, and the typed getters treat an empty value as absent and return null. A
 * cmdseq string is kept separately for 72 hours, with the current top activity as its context.
 */
package com.melvidex.everyenjoy.tenement.util;

import com.melvidex.everyenjoy.library.base.util.BaseAppManager;
import com.melvidex.everyenjoy.library.base.util.StringUtils;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.library.util.ACache;
import com.melvidex.everyenjoy.tenement.EnjoyApplication;
import com.melvidex.everyenjoy.tenement.response.UserResponse;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class ACacheUtil {

    /**
     * 60*60*24*365*10 = 315,360,000 seconds, which still fits in an int (the limit is about 2.1
     * billion).
     */
    private static final int TEN_YEARS_IN_SECONDS = 60 * 60 * 24 * 365 * 10;

    //登录用户信息存储
    public static void saveUser(UserResponse userResponse) {
        ACache.get(EnjoyApplication.getInstance()).put("key.user", GsonUtils.gsonString(userResponse).toString(), TEN_YEARS_IN_SECONDS);
    }

    //清除用户信息
    public static void clearUser() {
        // An empty string rather than a removal, so getUser's isEmpty check returns null
        // afterwards.
        ACache.get(EnjoyApplication.getInstance()).put("key.user", "", TEN_YEARS_IN_SECONDS);
    }

    //获取用户信息
    public static UserResponse getUser() {
        String userJson = ACache.get(EnjoyApplication.getInstance()).getAsString("key.user");
        if (StringUtils.isEmpty(userJson)) {
            return null;
        }
        // Only reached with a non-empty string; Gson parses it back into UserResponse.
        return GsonUtils.gsonToBean(userJson, UserResponse.class);
    }

    //保存完成时间设置
    public static void saveFinishTimes(Map<String, String> finishTimes) {
        ACache.get(EnjoyApplication.getInstance()).put("finish.times", GsonUtils.gsonString(finishTimes).toString(), TEN_YEARS_IN_SECONDS);
    }

    //清除完成时间设置
    public static void clearFinishTimes() {
        ACache.get(EnjoyApplication.getInstance()).put("finish.times", "", TEN_YEARS_IN_SECONDS);
    }

    //获取完成时间设置
    public static Map<String, String> getFinishTimes() {
        String userJson = ACache.get(EnjoyApplication.getInstance()).getAsString("finish.times");
        if (StringUtils.isEmpty(userJson)) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the generic Map<String, String> type, which a
        // plain class literal cannot express.
        return GsonUtils.gsonToBean(userJson, new TypeToken<Map<String, String>>() {
        });
    }

    //获取登录用户信息json
    public static String getUserJson() {
        // Returns the raw stored string, so after clearUser this can be an empty string, whereas
        // getUser returns null.
        return ACache.get(EnjoyApplication.getInstance()).getAsString("key.user");
    }

    //cmdseq
    public static void putSmdseq(String cmdseq) {
        // This uses the top activity as context, unlike the user methods, so the null check covers
        // the case where no cache is obtained.
        ACache cache = ACache.get(BaseAppManager.getInstance().getTopActivity());
        if (cache != null) {
            // 60*60*72 = 259,200 seconds, which is three days.
            cache.put("cmdseq", cmdseq, 60 * 60 * 72);
        }
    }

    public static String getCmdSeq() {
        ACache cache = ACache.get(BaseAppManager.getInstance().getTopActivity());
        if (cache == null) {
            // An empty string is returned when there is no cache; otherwise the result is whatever
            // getAsString yields for the key.
            return "";
        }
        return cache.getAsString("cmdseq");
    }
}
