package com.melvidex.everyenjoy.tenement.home;

import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.response.UserResponse;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Signs a seed staff in against the stand-in once per JVM and writes what LoginActivity.saveUserToDB writes. */
final class Staff {
    private static final Map<String, String[]> LOGINS = new HashMap<>();

    private Staff() {
    }

    /** Posts the login once per account, then stores the reply as the app's login does (preferences are reset per test). */
    static synchronized UserResponse signIn(String user) {
        return signIn(user, "zl123456");
    }

    /** Signs in with the given password (for the accounts of home.json). */
    static synchronized UserResponse signIn(String user, String pwd) {
        AppHost.server();
        String[] login = LOGINS.get(user);
        if (login == null) {
            try (Response r = new OkHttpClient().newCall(new Request.Builder()
                    .url(System.getProperty("tenement.api.base") + "/aapi/staff/auths")
                    .post(new FormBody.Builder().add("userName", user).add("password", pwd).add("phoneType", "1").build())
                    .build()).execute()) {
                login = new String[]{r.body().string(), r.header("Set-Cookie")};
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            LOGINS.put(user, login);
        }
        UserResponse u = GsonUtils.gsonToBean(login[0], UserResponse.class);
        PreferenceUtil.write("Cookie", login[1]);
        PreferenceUtil.write("user.change.pwd", u.getIsFirstLogin());
        ACacheUtil.saveUser(u);
        PreferenceUtil.write("fsToken", u.getFsToken());
        PreferenceUtil.write("userId", u.getSelf().getId());
        PreferenceUtil.write("recFlag", u.getSelf().getRecFlag());
        PreferenceUtil.write("user.name", u.getSelf().getIdNo());
        PreferenceUtil.write("user.dispatch", u.getIsDispatch());
        PreferenceUtil.write("user.review", u.getSelf().getReview());
        PreferenceUtil.write("user.video", u.getSupplyVideoAuthority());
        PreferenceUtil.write("user.type", u.getSelf().getType());
        com.melvidex.everyenjoy.library.localimage.utils.ExifUtil.userComment = String.valueOf(u.getSelf().getId());
        PreferenceUtil.write("USER_PWD_KEY", pwd);
        return u;
    }
}
