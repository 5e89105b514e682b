/*
 * Logs in again with the cached user's name and password to renew the session. If no cached user
 * exists, it fails at once. Otherwise the response's Set-Cookie header is stored and, when errCode
 * is 0, the new user and several of its fields are written to preferences before onSuccess is
 * called. Every failure calls onFailed and, on debuggable builds, shows a debug dialog.
 */
package com.melvidex.everyenjoy.tenement.util;

import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.callback.Callback;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.response.UserResponse;

import okhttp3.Call;
import okhttp3.Response;

public class RefreshSessionUtil {

    public static void refreshSession(final RefreshSessionCallback callback, Object tag) {
        UserResponse userRsp = ACacheUtil.getUser();
        if (userRsp == null || userRsp.getSelf() == null) {
            callback.onFailed();
            // The callback is cast to NewBaseActivity here and in every failure branch, so callers
            // must pass an activity of that type.
            PrintExceptionUtils.printExceptionByDialog((NewBaseActivity) callback,
                    new NullPointerException(),
                    "没有用户信息");
            return;
        }

        OkHttpUtils.post(tag)
                .url("https://shop.estate.example/aapi/staff/auths")
                .addParams("userName", userRsp.getSelf().getUserName())
                .addParams("password", userRsp.getSelf().getPassword())
                .build()
                .execute(new com.melvidex.everyenjoy.library.http.callback.Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // Runs before onResponse, so the cookie is stored even when the body later
                        // reports a non-zero errCode.
                        String cookie = response.header("Set-Cookie");
                        PreferenceUtil.write("Cookie", cookie);
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onFailed();
                        PrintExceptionUtils.printExceptionByDialog((NewBaseActivity) callback, e, "刷新token请求失败");
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        // the body carries session tokens, so it is not logged
                        Trace.d("login Response received");
                        UserResponse rsp = GsonUtils.gsonToBean(response.toString(), UserResponse.class);
                        // errCode 0 is the only success value; any other value goes to onFailed.
                        if (rsp.getErrCode() == 0) {
                            ACacheUtil.saveUser(rsp);
                            PreferenceUtil.write("fsToken", rsp.getFsToken());
                            PreferenceUtil.write("userId", rsp.getSelf().getId());
                            PreferenceUtil.write("recFlag", rsp.getSelf().getRecFlag());
                            PreferenceUtil.write("user.name", rsp.getSelf().getIdNo());
                            PreferenceUtil.write("user.type", rsp.getSelf().getType());

                            // onSuccess runs only after the cache and preferences are updated, so
                            // the callback can already read the new values.
                            callback.onSuccess();
                        } else {
                            callback.onFailed();
                            PrintExceptionUtils.printExceptionByDialog((NewBaseActivity) callback, new NullPointerException(), "刷新token返回失败");
                        }
                    }
                });
    }

    public interface RefreshSessionCallback {
        void onSuccess();

        void onFailed();
    }
}
