/*
 * Holds the helpers the tests share. order builds the extras of work order 9001. find and tap walk
 * the visible view tree to reach what a person would tap, and record reads a copy of a server
 * record. Every tap first advances the main looper's clock by 1.1 s, so taps in a row never fall
 * inside the app's one-second click throttle; only the looper's clock moves, not wall time.
 * waitFor advances the looper the same way but stops after 10 s of real time.
 */
package com.melvidex.everyenjoy.tenement.patrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melvidex.everyenjoy.tenement.AppHost;

import org.robolectric.RuntimeEnvironment;

/** Small helpers of this area's tests: the extras a work order's detail hands on, finding and tapping what a person sees, the stand-in's records. */
final class Ui {
    /** The patrol work order of data/patrol.json (garden 1, in hand of zhangwei). */
    static final String ORDER = "9001";

    private Ui() {
    }

    /** The extras RepairDetailHeader hands to the standards, device and route screens of an order in hand. */
    static Bundle order() {
        Bundle b = new Bundle();
        b.putString("id", ORDER);
        // The order goes under both id and repairId because the screens it feeds read different
        // keys.
        b.putString("repairId", ORDER);
        b.putBoolean("mine", true);
        b.putBoolean("canMore", true);
        b.putInt("gardenId", 1);
        b.putString("gardenName", "翠湖花园");
        b.putString("maintainType", "水电维修");
        b.putInt("maintainTypeId", 1);
        return b;
    }

    static Activity open(Class<? extends Activity> cls, Bundle extras) {
        return AppHost.open(new Intent(RuntimeEnvironment.getApplication(), cls).putExtras(extras));
    }

    /** The visible TextView showing exactly this text, or null. */
    static TextView find(Activity a, String text) {
        java.util.List<TextView> all = new java.util.ArrayList<>();
        find(a.getWindow().getDecorView(), text, all);
        // Of several matches, the first in depth-first order is returned.
        return all.isEmpty() ? null : all.get(0);
    }

    private static void find(View v, String text, java.util.List<TextView> out) {
        // A view that isn't VISIBLE is skipped along with all its children, so text in hidden or
        // gone parts never matches.
        if (v.getVisibility() != View.VISIBLE) return;
        // contentEquals compares characters with the shown CharSequence, so styled text still
        // matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), text, out);
        }
    }

    /** Taps the text, or the nearest view around it that takes taps (a list row). */
    static void tap(Activity a, String text) {
        tap(a, text, 0);
    }

    /** Taps the n-th (from 0) place showing the text. */
    static void tap(Activity a, String text, int n) {
        java.util.List<TextView> all = new java.util.ArrayList<>();
        find(a.getWindow().getDecorView(), text, all);
        // With fewer than n+1 matches, the error lists every text the screen shows.
        if (all.size() <= n) throw new AssertionError("not shown: " + text + " in " + AppHost.texts(a));
        tap(all.get(n));
    }

    /** Taps the text inside a view that is no activity's (a popup's content). */
    static void tap(View root, String text) {
        java.util.List<TextView> all = new java.util.ArrayList<>();
        find(root, text, all);
        if (all.isEmpty()) throw new AssertionError("not shown: " + text);
        tap(all.get(0));
    }

    private static void tap(View v) {
        // A row of a ListView is tapped through the list (its OnItemClickListener).
        for (View row = v; row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.hasOnClickListeners()) break;
            if (row.getParent() instanceof android.widget.AbsListView) {
                android.widget.AbsListView lv = (android.widget.AbsListView) row.getParent();
                // The position is asked of the list, which maps the row view to its adapter slot.
                int pos = lv.getPositionForView(row);
                // Advances the clock as click does, so a list tap right after another tap is not
                // dropped as too quick.
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
                lv.performItemClick(row, pos, lv.getItemIdAtPosition(pos));
                AppHost.settle();
                return;
            }
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
        AppHost.settle();
    }

    static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        // The error names the missing view by its resource entry name.
        if (v == null) throw new AssertionError("no view " + a.getResources().getResourceEntryName(id));
        click(v);
        AppHost.settle();
    }

    /** A person's taps are more than a second apart (the app's ClickProxy drops quicker ones). */
    private static void click(View v) {
        // The 1100 ms pass on the looper's clock, not in real time, so the test stays fast.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        v.performClick();
    }

    /** Lets the app work (threads, requests, the clock) until the condition holds or 10 s passed. */
    static void waitFor(java.util.function.BooleanSupplier done) {
        // The deadline is real time while each round advances the looper 100 ms, so 10 s of wall
        // time can cover much more app time. On timeout it returns without failing, so callers
        // assert afterwards.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            AppHost.settle();
        }
    }

    /** Picks a row of the list dialog on top (e.g. the garden chooser). */
    static void pick(int row) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The dialog may be an AndroidX or a framework AlertDialog, and each type has its own
        // getListView.
        android.widget.ListView lv = d instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) d).getListView() : ((android.app.AlertDialog) d).getListView();
        // The row's view is built fresh from the adapter with no convertView, so a row of the list
        // that was never laid out can still be clicked.
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, lv.getAdapter().getItemId(row));
        AppHost.settle();
    }

    /** The texts shown by the dialog on top. */
    static String dialogTexts() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // No dialog, or a closed one, gives an empty string, so contains checks fail rather than
        // throw.
        if (d == null || !d.isShowing()) return "";
        StringBuilder out = new StringBuilder();
        collect(d.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        // Every TextView's text, buttons included, is followed by " | ", in depth-first order.
        if (v instanceof TextView) out.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    static JsonObject record(String collection, int id) {
        // Holds the store's lock while copying so the read doesn't interleave with app threads
        // writing it, and deepCopy returns an object that later writes can't change.
        synchronized (AppHost.server().store) {
            return AppHost.server().store.byId(collection, id).deepCopy();
        }
    }

    /** Confirms the latest alert dialog. */
    static void confirmDialog() {
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
    }
}
