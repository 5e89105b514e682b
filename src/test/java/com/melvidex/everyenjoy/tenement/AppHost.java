package com.melvidex.everyenjoy.tenement;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.library.localimage.utils.ExifUtil;
import com.melvidex.everyenjoy.stub.StubServer;
import com.melvidex.everyenjoy.tenement.response.UserResponse;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;

import java.time.Duration;

import okhttp3.Dispatcher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The host's part for the launcher and the tests: the stand-in server, the setting that points the app at it, and the main looper driven until the app's requests are answered. */
public final class AppHost {
    private static StubServer server;
    private static android.app.Application application;
    private static final java.util.Map<String, String[]> LOGINS = new java.util.HashMap<>();

    private AppHost() {
    }

    /**
     * Starts the stand-in once per JVM and points the app's HTTP client at it. First called in a
     * test (a new Application), it also drops the screens of earlier tests from the app's
     * EventBus and their open databases from NiceDB, which outlive them in this JVM, and counts
     * the services tab's first-use guide as seen (a test of the guide clears that mark).
     */
    public static synchronized StubServer server() {
        if (application != RuntimeEnvironment.getApplication()) {
            application = RuntimeEnvironment.getApplication();
            forgetEarlierTests();
            com.melvidex.everyenjoy.tenement.util.UseGuideUtil.setFirstUse(com.melvidex.everyenjoy.tenement.fragment.ServicesFragment.class);
        }
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("tenement.api.base", server.baseUrl());
        }
        return server;
    }

    private static void forgetEarlierTests() {
        de.greenrobot.event.EventBus bus = de.greenrobot.event.EventBus.getDefault();
        try {
            java.lang.reflect.Field subscribers = bus.getClass().getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            for (Object screen : new java.util.ArrayList<>(((java.util.Map<?, ?>) subscribers.get(bus)).keySet())) {
                bus.unregister(screen);
            }
            java.lang.reflect.Field databases = com.melvidex.everyenjoy.library.db.NiceDB.class.getDeclaredField("DAO_MAP");
            databases.setAccessible(true);
            ((java.util.Map<?, ?>) databases.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Signs a seed staff in: posts the login to the stand-in once per account and JVM, then keeps
     * what LoginActivity.saveUserToDB keeps (the app's preferences are new in each test).
     */
    public static synchronized UserResponse signIn(String userName, String password) {
        server();
        String[] login = LOGINS.get(userName);
        if (login == null) {
            try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                    .url(server.baseUrl() + "/aapi/staff/auths")
                    .post(new okhttp3.FormBody.Builder().add("userName", userName).add("password", password).add("phoneType", "1").build())
                    .build()).execute()) {
                login = new String[]{r.body().string(), r.header("Set-Cookie")};
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            LOGINS.put(userName, login);
        }
        UserResponse user = GsonUtils.gsonToBean(login[0], UserResponse.class);
        PreferenceUtil.write("Cookie", login[1]);
        PreferenceUtil.write("user.change.pwd", user.getIsFirstLogin());
        ACacheUtil.saveUser(user);
        PreferenceUtil.write("fsToken", user.getFsToken());
        PreferenceUtil.write("userId", user.getSelf().getId());
        PreferenceUtil.write("recFlag", user.getSelf().getRecFlag());
        PreferenceUtil.write("user.name", user.getSelf().getIdNo());
        PreferenceUtil.write("user.dispatch", user.getIsDispatch());
        PreferenceUtil.write("user.review", user.getSelf().getReview());
        PreferenceUtil.write("user.video", user.getSupplyVideoAuthority());
        PreferenceUtil.write("user.type", user.getSelf().getType());
        ExifUtil.userComment = String.valueOf(user.getSelf().getId());
        PreferenceUtil.write("USER_PWD_KEY", password);
        // The main screen, which a login opens, starts the list of newly taken orders.
        PreferenceUtil.write("newRepairIds", "[]");
        return user;
    }

    /** The intent as another activity receives it: written to a parcel and read back (no shared objects). */
    public static Intent delivered(Intent intent) {
        android.os.Parcel p = android.os.Parcel.obtain();
        try {
            intent.writeToParcel(p, 0);
            p.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(p);
        } finally {
            p.recycle();
        }
    }

    /** Taps a row of the work-order detail's menu (a popup window). */
    public static void detailMenu(Activity detail, String label) throws Exception {
        detail.findViewById(com.melvidex.everyenjoy.tenement.R.id.new_toolbar_right_layout).performClick();
        settle();
        java.lang.reflect.Field f = com.melvidex.everyenjoy.tenement.activity.repair.NewRepairsDetailActivity.class.getDeclaredField("menuPopWindow");
        f.setAccessible(true);
        View content = ((android.widget.PopupWindow) f.get(detail)).getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 600, 1600);
        View row = findAny(content, label);
        if (row == null) throw new AssertionError("no menu row " + label);
        while (!row.hasOnClickListeners() && row.getParent() instanceof View) row = (View) row.getParent();
        row.performClick();
        settle();
    }

    private static View findAny(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View x = findAny(((ViewGroup) v).getChildAt(i), text);
            if (x != null) return x;
        }
        return null;
    }

    /** Runs the main looper until no request is in flight, or until 10 seconds passed. */
    public static void settle() {
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 3) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0 ? quiet + 1 : 0;
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's clock run for the given time, answering requests on the way. */
    public static void pass(Duration time) {
        for (long ms = 0; ms < time.toMillis(); ms += 250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            settle();
        }
    }

    /** Creates, starts and resumes the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the next activity that the given one started, or returns null. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : open(intent);
    }

    /** The texts that a person sees on the activity's screen, in layout order. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
