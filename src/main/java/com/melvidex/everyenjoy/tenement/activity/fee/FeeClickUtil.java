/*
 * Reports to the server that a fee user was contacted, posting to contactFeesUser with the user,
 * room, fee state and contact channel; it passes no callback, so nothing here reacts to the reply.
 */
package com.melvidex.everyenjoy.tenement.activity.fee;

import android.content.Context;
import android.text.TextUtils;

import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.base.view.BaseView;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.model.fee.FeeUser;

public class FeeClickUtil {
    public static void onSendOrCallToUser(final FeeUser item, final boolean isQrCode, Object tag, Context context, BaseView baseView) {
        Trace.e("isMessage : " + (isQrCode ? 4 : 2));
        // An empty or null state is sent as type "1"; isQrCode true sends contact "4" and false
        // sends "2", the same code logged above.
        OkHttpUtils.post(tag).url("https://shop.tenement.example/aapi/contactFeesUser")
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .addParams("userId", String.valueOf(item.id))
                .addParams("type", TextUtils.isEmpty(item.state) ? "1" : item.state)
                .addParams("contact", isQrCode ? "4" : "2")
                .addParams("roomId", String.valueOf(item.roomId))
                .build().execute(null);
    }
}
