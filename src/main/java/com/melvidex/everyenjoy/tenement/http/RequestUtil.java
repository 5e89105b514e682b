/*
 * Sends the app's two reminder requests, each a GET carrying the cookie stored in preferences.
 * getMissionTips throttles itself with a timestamp kept in preferences and shows the activity's
 * loading dialog. Its MissionTipsCallback then calls getMaintainDaily from both its error and
 * response paths, so the two requests run one after the other.
 */
package com.melvidex.everyenjoy.tenement.http;

import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.StringUtils;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.http.callback.MaintainDailyCallback;
import com.melvidex.everyenjoy.tenement.http.callback.MissionTipsCallback;

/**
 * App请求分发工具
 */

public class RequestUtil {

    public static void getMissionTips(NewBaseActivity activity) {
        String stamp = PreferenceUtil.readString("key.mission.stamp");
        // Only a stored value accepted by isTimeStamp is parsed; any other value skips the
        // throttle check and the request is sent.
        if (StringUtils.isTimeStamp(stamp)) {
            long last = Long.parseLong(stamp);
            // skip if the last request was less than 15 minutes ago
            if (System.currentTimeMillis() - last < 15 * 60 * 1000)
                return;
        }
        // The stamp is written before the request goes out, so a failed request still blocks
        // another try for 900000 ms (15 * 60 * 1000).
        PreferenceUtil.write("key.mission.stamp", String.valueOf(System.currentTimeMillis()));
        activity.showLoadingDialog();
        OkHttpUtils.get(activity)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/checkGardenGridMaintains")
                .build()
                .execute(new MissionTipsCallback(activity));
    }

    /**
     * Has no throttle and no loading dialog of its own.
     */
    public static void getMaintainDaily(NewBaseActivity activity) {
        OkHttpUtils.get(activity)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/remindMaintain")
                .build()
                .execute(new MaintainDailyCallback(activity));
    }
}
