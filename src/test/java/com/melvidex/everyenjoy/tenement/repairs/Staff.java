/*
 * Helpers shared by the repair tests. Some calls go straight to the server at the
 * tenement.api.base system property over OkHttp, and others drive the Robolectric main looper. The
 * server calls pass the fsToken preference as SUID, so signIn must run before newOrder or finish
 * in each test. tap, press and toast idle the main looper before or after acting, so posted work
 * has run when the test looks at the screen. order and await read the test server's store through
 * AppHost.
 */
package com.melvidex.everyenjoy.tenement.repairs;

import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.response.UserResponse;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Signs a seed staff in against the stand-in once per JVM and writes what LoginActivity.saveUserToDB writes. */
final class Staff {
    private Staff() {
    }

    /** A new order of the signed-in manager in garden 1 (house 1001), made through the stand-in's create call, typed 1/2 unless type ids (levels 1..5) are given; returns its id. */
    static int newOrder(String content, String worker, int... types) {
        // The order is made for garden 1 and house 1001 with fixed contact fields.
        FormBody.Builder f = new FormBody.Builder().add("gardenId", "1").add("roomId", "1001").add("content", content)
                .add("mobile", "13800000001").add("userName", "业主");
        // With no type ids given, maintainTypeId1 is 1 and maintainTypeId2 is 2. With newOrder(c,
        // w, 3), only maintainTypeId1=3 is sent.
        int[] t = types.length == 0 ? new int[]{1, 2} : types;
        for (int i = 0; i < t.length; i++) f.add("maintainTypeId" + (i + 1), String.valueOf(t[i]));
        // staffId is sent only when a worker is given, so a null worker leaves the order
        // unassigned on the form.
        if (worker != null) f.add("staffId", worker);
        try (Response r = new OkHttpClient().newCall(new Request.Builder()
                .url(System.getProperty("tenement.api.base") + "/aapi/maintains?SUID=" + PreferenceUtil.readString("fsToken"))
                .post(f.build()).build()).execute()) {
            // Parses the reply body as a JSON object and returns its id field as an int.
            return com.google.gson.JsonParser.parseString(r.body().string()).getAsJsonObject().get("id").getAsInt();
        } catch (java.io.IOException e) {
            // IOException is wrapped as unchecked, so test methods need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** Finishes an order in hand through the stand-in's finish call (PATCH maintains/{id}/worker), as the signed-in staff. */
    static void finish(int id) {
        try (Response r = new OkHttpClient().newCall(new Request.Builder()
                .url(System.getProperty("tenement.api.base") + "/aapi/maintains/" + id + "/worker?SUID=" + PreferenceUtil.readString("fsToken"))
                .patch(new FormBody.Builder().add("content", "已处理").build()).build()).execute()) {
            // Success is judged only by the body containing the exact text "errCode":0 with no
            // spaces; any other reply throws.
            if (!r.body().string().contains("\"errCode\":0")) throw new IllegalStateException("not finished: " + id);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The latest toast, once the main looper has shown it. */
    static String toast() {
        // Running the main looper's pending tasks first lets a posted toast appear. Returns null
        // when no toast has been shown.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Presses a button of the latest (androidx or platform) alert dialog. */
    static void press(int which) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Checks the androidx dialog type first; any other latest dialog is cast to the platform
        // AlertDialog and throws ClassCastException if it is neither.
        if (d instanceof androidx.appcompat.app.AlertDialog) ((androidx.appcompat.app.AlertDialog) d).getButton(which).performClick();
        else ((android.app.AlertDialog) d).getButton(which).performClick();
        AppHost.settle();
    }

    /** Taps a view after the app's double-tap guard (ClickProxy) has let a second pass. */
    static void tap(android.view.View v) {
        // Advances the main looper clock by one second before clicking, so a click guard based on
        // elapsed time lets this click through even right after another.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        v.performClick();
        AppHost.settle();
    }

    /** A small JPEG in the app's files, as a camera or the photo editor would leave it. */
    static String photo(String name) {
        java.io.File f = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), name + ".jpg");
        // A 64 by 48 gray bitmap, compressed as JPEG at quality 80 into name.jpg in the files
        // directory, replacing any file of that name. Returns the absolute path.
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        b.eraseColor(android.graphics.Color.GRAY);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            b.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return f.getAbsolutePath();
    }

    /** Waits until the app's background work (photo compression threads) and the requests it starts are done. */
    static void await(java.util.function.BooleanSupplier done) {
        // The deadline is 15 seconds of wall-clock time. When it passes, the method returns
        // without failing, so callers must assert the outcome themselves.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            AppHost.settle();
        }
    }

    /** The stand-in's stored order. */
    static com.google.gson.JsonObject order(int id) {
        // Returns the object the test server's store holds for this id.
        return AppHost.server().store.byId("maintains", id);
    }

    /** Posts the login once per account, then stores the reply as the app's login does (preferences are reset per test). */
    static UserResponse signIn(String user) {
        // Every account is signed in with the same fixed password.
        return AppHost.signIn(user, "zl123456");
    }
}
