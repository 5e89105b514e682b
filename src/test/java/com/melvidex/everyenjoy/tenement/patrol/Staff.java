package com.melvidex.everyenjoy.tenement.patrol;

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
        AppHost.server();
        String[] login = LOGINS.get(user);
        if (login == null) {
            try (Response r = new OkHttpClient().newCall(new Request.Builder()
                    .url(System.getProperty("tenement.api.base") + "/aapi/staff/auths")
                    .post(new FormBody.Builder().add("userName", user).add("password", "zl123456").add("phoneType", "1").build())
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
        PreferenceUtil.write("USER_PWD_KEY", "zl123456");
        // MainActivity's start writes the cleaned list of newly taken orders.
        PreferenceUtil.write("newRepairIds", "[]");
        // The staff has allowed the camera, storage, location and microphone, as on a phone in use.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.RECORD_AUDIO);
        return u;
    }
}
