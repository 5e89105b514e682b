/*
 * Detects a changed wall clock by pairing a server UTC time with SystemClock.elapsedRealtime taken
 * when that time arrived. saveTime stores the pair, and checkTimeAccuracy compares how far each
 * clock has moved since. saveFinish records an estimated real time per maintenance id when the two
 * disagree. Those records stay in the ACacheUtil finish-times map until postTime uploads one and,
 * on success, saves the map without it. A result of 0 from checkTimeAccuracy means no correction;
 * a positive value is the estimate.
 */
package com.melvidex.everyenjoy.tenement.util;

import android.content.Context;
import android.os.SystemClock;

import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.view.BaseView;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.time.SystemTimeResult;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe 系统时间的一些操作工具
 * <p>
 * 当此次系统时间与上次保存的服务器时间和CPU时间推算的时间相差大于阈值，使用推算的时间
 */
public class SystemClockUtil {

    /**
     * Ten minutes in milliseconds: 10 × 60 × 1000 = 600000.
     */
    private static final long LIMIT = 10 * 60 * 1000;

    public static void saveTime(Context context, BaseView baseView) {
        OkHttpUtils.get(baseView)
                .url("https://shop.example/aapi/getUTCTime")
                .build()
                .execute(new BaseCallback<SystemTimeResult>(context, false) {
                    @Override
                    public void onSuccess(SystemTimeResult timeResult, int id) {
                        // Both values are written only on success, so a failed request keeps the
                        // previous pair.
                        PreferenceUtil.write("key.save.time", timeResult.utcTime);
                        PreferenceUtil.write("key.save.cpu.time", SystemClock.elapsedRealtime());
                    }
                });
    }

    public static long checkTimeAccuracy(long limit) {
        long timeStamp = PreferenceUtil.readLong("key.save.time");
        long cpuTimeStamp = PreferenceUtil.readLong("key.save.cpu.time");

        //超过一天没有更新，不再校验，使用系统时间
        if (timeStamp == 0 || (System.currentTimeMillis() - timeStamp) > 24 * 60 * 60 * 1000
                || SystemClock.elapsedRealtime() < cpuTimeStamp) {
            return 0;
        }

        /*
         * 校验时间与之前保存时间误差值
         * 此次时间与上次时间相差
         * 本次开机与上次开机时间相差
         * 若两者误差大于阈值，判断为时间篡改，并返回正常时间
         */
        long errorValue = Math.abs((System.currentTimeMillis() - timeStamp) - (SystemClock.elapsedRealtime() - cpuTimeStamp));
        if (errorValue >= limit) {
            return (timeStamp + SystemClock.elapsedRealtime() - cpuTimeStamp);
        } else
            return 0;
    }

    public static void postTime(Context context, BaseView baseView, final int MaintainId) {
        Map<String, String> times = ACacheUtil.getFinishTimes();
        if (times != null) {
            if (times.containsKey(String.valueOf(MaintainId))) {
                // Both the count entry and its "phone" partner are removed from the map. The map
                // is written back only in onSuccess through saveFinishTimes, so nothing is saved
                // here on failure.
                final String timeCount = times.remove(String.valueOf(MaintainId));
                final String timePhone = times.remove(String.valueOf(MaintainId) + "phone");

                OkHttpUtils.post(baseView)
                        .url("https://shop.example/aapi/insertMaintainError")
                        .addParams("MaintainId", String.valueOf(MaintainId))
                        .addParams("PhoneTime", timePhone)
                        .addParams("CountTime", timeCount)
                        .addParams("UserId", String.valueOf(PreferenceUtil.readInt("userId")))
                        .build()
                        .execute(new BaseCallback<EmptyResult>(context, false) {
                            @Override
                            protected void onFailed(int errCode, String errMsg, EmptyResult emptyResult) {
                                super.onFailed(errCode, errMsg, emptyResult);
                            }

                            @Override
                            public void onSuccess(EmptyResult emptyResult, int id) {
                                ACacheUtil.saveFinishTimes(times);
                            }
                        });
            }
        }
    }

    public static void saveFinish(int MaintainId) {
        long realTime = checkTimeAccuracy(LIMIT);

        if (realTime > 0) {
            //发现异常
            Map<String, String> times = ACacheUtil.getFinishTimes();
            if (times == null)
                times = new HashMap<>();

            // Stores the estimate under the id and the device clock under id + "phone"; a repeated
            // id overwrites both entries.
            times.put(String.valueOf(MaintainId), String.valueOf(realTime));
            times.put(String.valueOf(MaintainId) + "phone", String.valueOf(System.currentTimeMillis()));

            ACacheUtil.saveFinishTimes(times);
        }
    }

    public static void clearTimes() {
        ACacheUtil.clearFinishTimes();
    }
}
