package com.melvidex.everyenjoy.tenement.steward;

import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.response.UserResponse;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Signs a seed staff in against the stand-in and keeps what LoginActivity.saveUserToDB keeps. */
final class Staff {
    private Staff() {
    }

    static UserResponse signIn(String userName) {
        String base = AppHost.server().baseUrl();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(base + "/aapi/staff/auths")
                .post(new FormBody.Builder().add("userName", userName).add("password", "zl123456")
                        .add("phoneType", "1").add("macKey", "test").build()).build()).execute()) {
            PreferenceUtil.write("Cookie", response.header("Set-Cookie"));
            UserResponse user = GsonUtils.gsonToBean(response.body().string(), UserResponse.class);
            ACacheUtil.saveUser(user);
            PreferenceUtil.write("fsToken", user.getFsToken());
            PreferenceUtil.write("userId", user.getSelf().getId());
            PreferenceUtil.write("recFlag", user.getSelf().getRecFlag());
            PreferenceUtil.write("user.name", user.getSelf().getIdNo());
            PreferenceUtil.write("user.dispatch", user.getIsDispatch());
            PreferenceUtil.write("user.review", user.getSelf().getReview());
            PreferenceUtil.write("user.video", user.getSupplyVideoAuthority());
            PreferenceUtil.write("user.type", user.getSelf().getType());
            PreferenceUtil.write("user.change.pwd", user.getIsFirstLogin());
            PreferenceUtil.write("USER_PWD_KEY", "zl123456");
            // The main screen, which a login opens, starts the list of new order ids.
            PreferenceUtil.write("newRepairIds", "[]");
            return user;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
