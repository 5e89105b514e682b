/*
 * Steward-screen helpers that reach into screens mostly by reflection. get walks a class and its
 * superclasses for a private field. page, rows, pull and tapRight build on get to find a tab's
 * list fragment by mIndex, read the ListView's items, call the screen's own refresh listener and
 * click the toolbar menu. startedForResult and answer work on Robolectric's record of activities
 * started for a result: the first leaves the record in place, the second consumes it. Each action
 * ends with AppHost.settle, and forgetScreens clears the shared default event bus between tests.
 */
package com.melvidex.everyenjoy.tenement.steward;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.melvidex.everyenjoy.library.widget.pulltorefresh.PullToRefreshListView;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.fragment.TenementFragment;
import com.melvidex.everyenjoy.tenement.model.RepairList;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** What a staff sees and taps on the steward screens: the rows of a list page, a tap on a row. */
final class Screens {
    private Screens() {
    }

    static Activity open(Class<? extends Activity> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // Null extras open the screen with none.
        if (extras != null) intent.putExtras(extras);
        return AppHost.open(intent);
    }

    /** The list page of a tabbed screen whose tab index (KEY.INDEX) is the given one. */
    static TenementFragment page(Activity a, int index) {
        // Throws, naming the index and the activity, when no TenementFragment has that mIndex.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof TenementFragment && (int) get(f, "mIndex") == index) return (TenementFragment) f;
        }
        throw new AssertionError("no page " + index + " on " + a.getClass().getSimpleName());
    }

    /** The rows a list (a list page, or a list screen with a listView) shows. */
    @SuppressWarnings("unchecked")
    static List<RepairList.ListBean> rows(Object screen) {
        // With a header view the ListView's adapter wraps the list's own, so the header's item is
        // counted too. Items that aren't RepairList.ListBean are dropped, which includes null;
        // with a header and three orders the adapter counts 4 and the result holds 3.
        ListAdapter adapter = list(screen).getAdapter();
        List<RepairList.ListBean> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof RepairList.ListBean) out.add((RepairList.ListBean) item);
        }
        return out;
    }

    static List<Integer> ids(Object screen) {
        List<Integer> ids = new ArrayList<>();
        for (RepairList.ListBean b : rows(screen)) ids.add(b.getId());
        return ids;
    }

    /** Taps the row-th row of the list (the list's header row comes first). */
    static void tapRow(Object screen, int row) {
        ListView lv = list(screen);
        // The position is row + 1 to step over the header: row 0 taps ListView position 1.
        lv.performItemClick(null, row + 1, 0);
        AppHost.settle();
    }

    /** Pulls the list down to refresh, or up to load the next page. */
    static void pull(Object screen, boolean down) {
        // The listView field must exist even when the screen does not implement
        // OnRefreshListener2. In that case nothing is pulled and the call only settles.
        PullToRefreshListView lv = (PullToRefreshListView) get(screen, "listView");
        if (screen instanceof com.melvidex.everyenjoy.library.widget.pulltorefresh.PullToRefreshBase.OnRefreshListener2) {
            @SuppressWarnings("unchecked")
            com.melvidex.everyenjoy.library.widget.pulltorefresh.PullToRefreshBase.OnRefreshListener2<ListView> l =
                    (com.melvidex.everyenjoy.library.widget.pulltorefresh.PullToRefreshBase.OnRefreshListener2<ListView>) screen;
            if (down) l.onPullDownToRefresh(lv);
            else l.onPullUpToRefresh(lv);
        }
        AppHost.settle();
    }

    /** Taps the toolbar's right-hand menu. */
    static void tapRight(Activity a) {
        ((NewBaseActivity<?>) a).layoutMenu.performClick();
        AppHost.settle();
    }

    /** The screen the activity started for a result: its intent, after the activity handed it on. */
    static Intent startedForResult(Activity from) {
        // Only peeks, so the record stays for a later answer on the same activity; null when
        // nothing was started for a result.
        org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(from).peekNextStartedActivityForResult();
        return r == null ? null : r.intent;
    }

    /** Hands the result of the screen it started last back to the activity, as the system does. */
    static void answer(Activity from, int resultCode, Intent data) {
        // Takes the next record and delivers it through receiveResult to the activity's
        // onActivityResult with the given code and data. It throws when nothing is left.
        org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
        if (r == null) throw new AssertionError("nothing started for a result");
        shadowOf(from).receiveResult(r.intent, resultCode, data);
        AppHost.settle();
    }

    /** Taps the view (or its nearest clickable parent) that shows exactly this text. */
    static void tap(Activity a, String text) {
        android.view.View v = find(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no visible \"" + text + "\"");
        while (!v.hasOnClickListeners() && v.getParent() instanceof android.view.View) v = (android.view.View) v.getParent();
        v.performClick();
        AppHost.settle();
    }

    private static android.view.View find(android.view.View root, String text) {
        // A view that isn't VISIBLE ends the search of its whole subtree, so text inside a hidden
        // parent is never found.
        if (root.getVisibility() != android.view.View.VISIBLE) return null;
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.view.View v = find(((android.view.ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /**
     * Unregisters every subscriber of the app's event bus. The bus lives as long as the JVM, so
     * screens of finished tests would otherwise still answer the events of later ones.
     */
    @SuppressWarnings("unchecked")
    static void forgetScreens() {
        de.greenrobot.event.EventBus bus = de.greenrobot.event.EventBus.getDefault();
        java.util.Map<Object, ?> subscribers = (java.util.Map<Object, ?>) get(bus, "typesBySubscriber");
        // The keys are copied first, since unregister removes entries from the map being iterated.
        for (Object s : new ArrayList<>(subscribers.keySet())) bus.unregister(s);
    }

    private static ListView list(Object screen) {
        // The listView field holds the pull-to-refresh wrapper; getRefreshableView returns the
        // ListView inside it.
        return ((PullToRefreshListView) get(screen, "listView")).getRefreshableView();
    }

    static Object get(Object o, String name) {
        // The most derived declaration wins when a superclass has a field of the same name. An
        // access failure is rethrown unchecked, and a field missing from every class ends in an
        // AssertionError.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look further up
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("no field " + name + " on " + o.getClass().getSimpleName());
    }
}
