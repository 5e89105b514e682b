/*
 * Shared test steps that turn a person's taps into calls on Robolectric views. They open a screen
 * with extras, tap RecyclerView rows, ListView items and dialog list items, set a calendar range
 * and read the latest toast. Each tapping step idles the main looper afterwards, so work posted by
 * the click runs before the test checks anything.
 */
package com.melvidex.everyenjoy.tenement.doors;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.tenement.AppHost;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Small steps the door tests share: opening a screen with extras, tapping rows and dialog items. */
final class Screens {
    private Screens() {
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) intent.putExtras(extras);
        return (T) AppHost.open(intent);
    }

    /** Lays the list out and taps the row at the adapter position. */
    static void tapRow(RecyclerView list, int position) {
        // A fixed 1080 by 6000 pixel layout makes the list bind rows well past a phone's height.
        // findViewHolderForAdapterPosition returns null for rows that were not laid out, so a
        // short list would miss later positions such as row 7.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // The message gives the adapter's item count, so a wrong position shows how many rows
        // there were.
        if (holder == null) throw new AssertionError("no row " + position + " of " + list.getAdapter().getItemCount());
        holder.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps an item of the latest dialog's list (single-choice or item dialogs). */
    static void tapDialogItem(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null) throw new AssertionError("no dialog");
        // Both the AppCompat and the framework AlertDialog are handled; any other dialog type
        // fails the cast.
        ListView list = dialog instanceof androidx.appcompat.app.AlertDialog ? ((androidx.appcompat.app.AlertDialog) dialog).getListView()
                : ((android.app.AlertDialog) dialog).getListView();
        // The position also serves as the item id, since the adapter is not asked for one.
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of the given type on the activity's screen. */
    static <V extends View> V find(Activity activity, Class<V> type) {
        V v = find(activity.getWindow().getDecorView(), type);
        if (v == null) throw new AssertionError("no " + type.getSimpleName() + " on " + activity);
        return v;
    }

    private static <V extends View> V find(View view, Class<V> type) {
        // The search goes depth first in child order and returns the first view that is itself
        // visible. Ancestors are not checked, and an invisible match still has its children
        // searched.
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                V v = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps the list item at the position of the first ListView on the screen. */
    static void tapListItem(Activity activity, int position) {
        ListView list = find(activity, ListView.class);
        // Unlike tapDialogItem, this passes the adapter's real id, for listeners that look items
        // up by id.
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the screen's calendar start to the given day through its date dialog and submits the range. */
    static void rangeFrom(Activity activity, int year, int month, int day) {
        activity.findViewById(com.melvidex.everyenjoy.tenement.R.id.widget_calendar_start).performClick();
        android.app.DatePickerDialog dialog = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so January is passed as 0.
        dialog.updateDate(year, month, day);
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(com.melvidex.everyenjoy.tenement.R.id.widget_calendar_post).performClick();
        AppHost.settle();
    }

    /** The latest toast's text, after the short delay the toast library shows it with. */
    static String toast() {
        // The text is that of the most recent toast shown so far, whichever step showed it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }
}
