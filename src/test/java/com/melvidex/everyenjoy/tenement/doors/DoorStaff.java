/*
 * Signs a staff in over HTTP, then writes the session values the app reads: the cookie, the cached
 * user and a set of preferences. get reads back from the same server with a plain GET, so tests
 * can check what was stored. Both methods build the URL from the tenement.api.base system property
 * and turn an IOException into an IllegalStateException.
 */
package com.melvidex.everyenjoy.tenement.doors;

import com.google.gson.Gson;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.response.UserResponse;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Signs a seed staff in against the stand-in and writes what LoginActivity.saveUserToDB writes. */
final class DoorStaff {
    private DoorStaff() {
    }

    static UserResponse signIn(String userName) {
        // The returned server is ignored; the call comes first so the server is up before the base
        // URL property is read.
        AppHost.server();
        try {
            Request request = new Request.Builder().url(System.getProperty("tenement.api.base") + "/aapi/staff/auths")
                    .post(new FormBody.Builder().add("userName", userName).add("password", "zl123456")
                            .add("phoneType", "1").add("macKey", "test").build()).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                UserResponse user = new Gson().fromJson(response.body().string(), UserResponse.class);
                // Sign-in has to run before any screen opens, and every test class here calls it
                // first in its setup.
                PreferenceUtil.write("Cookie", response.header("Set-Cookie"));
                ACacheUtil.saveUser(user);
                PreferenceUtil.write("fsToken", user.getFsToken());
                PreferenceUtil.write("userId", user.getSelf().getId());
                PreferenceUtil.write("recFlag", user.getSelf().getRecFlag());
                PreferenceUtil.write("user.name", user.getSelf().getIdNo());
                PreferenceUtil.write("user.dispatch", user.getIsDispatch());
                PreferenceUtil.write("user.review", user.getSelf().getReview());
                PreferenceUtil.write("user.video", user.getSupplyVideoAuthority());
                PreferenceUtil.write("user.type", user.getSelf().getType());
                return user;
            }
        } catch (java.io.IOException e) {
            // The IOException becomes unchecked, so setups can call this method without declaring
            // throws.
            throw new IllegalStateException(e);
        }
    }

    /** Reads what the stand-in now holds, through the same call the app makes. */
    static <T> T get(String pathAndQuery, Class<T> type) {
        // No cookie is added to this request.
        Request request = new Request.Builder().url(System.getProperty("tenement.api.base") + pathAndQuery).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), type);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
