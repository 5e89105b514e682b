/*
 * Helpers shared by the fee-area tests: signing in to StubServer over real HTTP and storing the
 * result where the app reads it, opening screens, finding views, clicking, reading toasts, adding
 * store records, feeding a picked photo and clearing the event bus. Clicks follow one order:
 * advance the clock past the click guard, reset the toast shadow so toast() only sees what this
 * click shows, click, then settle so posted work and started screens run. View lookups are
 * depth-first and return the first match, so a text shown twice resolves to the earlier view in
 * the tree.
 */
package com.melvidex.everyenjoy.tenement.fees;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.stub.StubServer;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.response.UserResponse;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.RuntimeEnvironment;

/** Signs a staff in for the fee area's tests the way LoginActivity.saveUserToDB records it. */
final class FeesHost {
    private FeesHost() {
    }

    /**
     * Signs in with the default staff account used by every test in this area.
     */
    static StubServer signIn() {
        return signIn("zhangwei");
    }

    static StubServer signIn(String userName) {
        StubServer server = AppHost.server();
        try {
            // A real form POST to the server's auth endpoint; the body holds the user as JSON and
            // the session cookie arrives in Set-Cookie.
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/aapi/staff/auths").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream os = c.getOutputStream()) {
                os.write(("phoneType=1&userName=" + userName + "&password=zl123456").getBytes(StandardCharsets.UTF_8));
            }
            // Reading a response header makes HttpURLConnection send the request and read the
            // response status and headers.
            String cookie = c.getHeaderField("Set-Cookie");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                // InputStream.transferTo needs Java 9 or newer.
                in.transferTo(out);
            }
            // If the body lacks the self object, getSelf() returns null and the writes below throw
            // NullPointerException.
            UserResponse user = new Gson().fromJson(out.toString(StandardCharsets.UTF_8), UserResponse.class);
            // These keys and the cached user are what the screens read to act as the signed-in
            // staff member.
            PreferenceUtil.write("Cookie", cookie);
            ACacheUtil.saveUser(user);
            PreferenceUtil.write("fsToken", user.getFsToken());
            PreferenceUtil.write("userId", user.getSelf().getId());
            PreferenceUtil.write("recFlag", user.getSelf().getRecFlag());
            PreferenceUtil.write("user.name", user.getSelf().getIdNo());
            PreferenceUtil.write("user.dispatch", user.getIsDispatch());
            PreferenceUtil.write("user.review", user.getSelf().getReview());
            PreferenceUtil.write("user.video", user.getSupplyVideoAuthority());
            PreferenceUtil.write("user.type", user.getSelf().getType());
            PreferenceUtil.write("USER_PWD_KEY", "zl123456");
            // What the main screen leaves on its first start (MainActivity prunes the list to "[]").
            PreferenceUtil.write("newRepairIds", "[]");
        } catch (java.io.IOException e) {
            // I/O failures are rethrown unchecked, so @Before methods need no throws clause.
            throw new IllegalStateException(e);
        }
        // Returned so a caller can reach the same server's store.
        return server;
    }

    /**
     * Pass null extras to start the screen with none.
     */
    static Activity open(Class<? extends Activity> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) intent.putExtras(extras);
        return AppHost.open(intent);
    }

    /** Clicks the title bar's right button (the screen's onRightClick), after the click guard's second. */
    static void rightClick(Activity activity) {
        // 1100 ms is just over the one-second guard, so two helper clicks in a row are never
        // dropped as a double tap.
        AppHost.pass(java.time.Duration.ofMillis(1100));
        // Reset first so toast() returns null unless this click shows a toast.
        org.robolectric.shadows.ShadowToast.reset();
        ((com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity<?>) activity).layoutMenu.performClick();
        AppHost.settle();
    }

    /** Clicks a view, after the click guard's second. */
    static void click(android.view.View view) {
        AppHost.pass(java.time.Duration.ofMillis(1100));
        org.robolectric.shadows.ShadowToast.reset();
        view.performClick();
        AppHost.settle();
    }

    /** The first visible view with the given id under root, or null. */
    static android.view.View byId(android.view.View root, int id) {
        // isShown also requires every ancestor to be visible, so a matching id inside a hidden
        // parent is skipped.
        if (root.getId() == id && root.isShown()) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View v = byId(g.getChildAt(i), id);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The first shown TextView whose text contains the given text, or null. */
    static android.widget.TextView byText(android.view.View root, String text) {
        // Matching is by contains, so a shorter text such as a fee amount matches a longer line,
        // and an empty text matches the first shown TextView.
        if (root instanceof android.widget.TextView && root.isShown()
                && ((android.widget.TextView) root).getText().toString().contains(text)) {
            return (android.widget.TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.widget.TextView v = byText(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The item view of a list row showing the given text (the RecyclerView's direct child). */
    static android.view.View row(Activity activity, String text) {
        android.view.View v = byText(activity.getWindow().getDecorView(), text);
        // Climbs until the parent is the RecyclerView; returns null when no shown text matches.
        while (v != null && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (android.view.View) v.getParent();
        }
        return v;
    }

    static android.view.View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Null when no toast has shown since the last reset.
     */
    static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** The store's live record of a collection with the given id. */
    static com.google.gson.JsonObject record(String collection, int id) {
        return AppHost.server().store.byId(collection, id);
    }

    /** A new record in the stand-in's store, as a copy of the given fields. */
    static com.google.gson.JsonObject insert(String collection, String json) {
        com.google.gson.JsonObject o = com.google.gson.JsonParser.parseString(json).getAsJsonObject();
        // The insert holds the store's lock so it does not interleave with other code that locks
        // the store.
        synchronized (AppHost.server().store) {
            return AppHost.server().store.insert(collection, o);
        }
    }

    /** A small real photo file, as a picker would hand back. */
    static String photoFile(String name) {
        try {
            java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            // Writes a 40x30 blue PNG into the app's cache directory; an existing file with the
            // same name is overwritten.
            android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
            b.eraseColor(android.graphics.Color.BLUE);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
                b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            return f.getAbsolutePath();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Adds a photo through the screen's own photo grid: taps the add cell, grants the storage
     * permission, picks "album" in the picker dialog and hands the file back as the picker's result.
     */
    static void pickPhoto(Activity activity, android.widget.GridView grid, String path) {
        // The permission is granted before the tap so the screen's storage check passes.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // The add cell is the adapter's last item; it is built with getView rather than found on
        // screen.
        android.view.View cell = grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid);
        android.view.View add = cell.findViewById(R.id.ivLocalImage);
        add.performClick();
        AppHost.settle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_photo_picker_album).performClick();
        AppHost.settle();
        // The captured intent identifies the request, and receiveResult delivers the result to the
        // activity for that request.
        Intent picker = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        java.util.ArrayList<String> photos = new java.util.ArrayList<>();
        photos.add(path);
        org.robolectric.Shadows.shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        AppHost.settle();
    }

    /** Lets the app run (photo compression runs on its own thread) until a toast shows, at most 10 s. */
    static void awaitToast() {
        // Up to 40 rounds, each sleeping 100 ms of real time so the compression thread can
        // progress and then advancing the clock 250 ms so posted work runs, giving at most 4 s of
        // wall time and 10 s of clock; it returns quietly if no toast ever shows.
        for (int i = 0; i < 40 && toast() == null; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set and carries on with the loop.
                Thread.currentThread().interrupt();
            }
            AppHost.pass(java.time.Duration.ofMillis(250));
        }
    }

    /** Clicks the row of the latest popup menu that shows the given text. */
    static void popupClick(String text) {
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.view.View content = popup.getContentView();
        // The popup's content has not been laid out, so it is measured at 600 px wide and at most
        // 1000 px tall and laid out, which lets its RecyclerView create the rows byText searches.
        content.measure(android.view.View.MeasureSpec.makeMeasureSpec(600, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        android.view.View v = byText(content, text);
        while (v != null && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (android.view.View) v.getParent();
        }
        // No row shows that text, or it is not inside a RecyclerView.
        if (v == null) throw new AssertionError("no menu item " + text);
        v.performClick();
        AppHost.settle();
    }

    /** Presses the given button of the latest dialog (platform or appcompat AlertDialog). */
    static void pressDialog(int which) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d == null) throw new AssertionError("no dialog");
        // which is a DialogInterface button constant such as BUTTON_POSITIVE; any dialog that is
        // not one of the two AlertDialog classes throws ClassCastException.
        android.widget.Button b = d instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) d).getButton(which)
                : ((android.app.AlertDialog) d).getButton(which);
        // Unlike click, no time passes first, so the click guard is not waited out here.
        org.robolectric.shadows.ShadowToast.reset();
        b.performClick();
        AppHost.settle();
    }

    /** Taps the view (or its nearest clickable parent) that shows exactly this text. */
    static void tap(Activity activity, String text) {
        android.view.View v = exact(root(activity), text);
        if (v == null) throw new AssertionError("no visible \"" + text + "\"");
        while (!v.hasOnClickListeners() && v.getParent() instanceof android.view.View) v = (android.view.View) v.getParent();
        click(v);
    }

    private static android.view.View exact(android.view.View root, String text) {
        // Unlike byId and byText, only the view's own visibility is checked, which skips whole
        // invisible or gone subtrees, and the text must match in full.
        if (root.getVisibility() != android.view.View.VISIBLE) return null;
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.view.View v = exact(((android.view.ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /**
     * Unregisters every subscriber of the app's event bus: the bus outlives a test, so the screens
     * of finished tests would otherwise still answer the events of later ones.
     */
    @SuppressWarnings("unchecked")
    static void forgetScreens() {
        try {
            de.greenrobot.event.EventBus bus = de.greenrobot.event.EventBus.getDefault();
            // The subscriber map is a private field, so this breaks if the library renames it.
            java.lang.reflect.Field f = de.greenrobot.event.EventBus.class.getDeclaredField("typesBySubscriber");
            f.setAccessible(true);
            java.util.Map<Object, ?> subscribers = (java.util.Map<Object, ?>) f.get(bus);
            // The keys are copied first because unregister removes entries from this same map.
            for (Object s : new java.util.ArrayList<>(subscribers.keySet())) bus.unregister(s);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
