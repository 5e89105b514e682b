/*
 * Checks that the repair lists fill from the signed-in staff account and that tapping a row opens
 * the detail screen of the matching order. Static helpers walk a view tree depth first to find the
 * tab bar or the first list with data rows. openedId reads the next started intent to get the
 * order id that a row passed on. The tests use Staff for sign-in and new orders, and AppHost to
 * open activities, settle pending work and dump the screen text as assert messages.
 */
package com.melvidex.everyenjoy.tenement.repairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.activity.MainActivity;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.repair.DoRepairActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.NewRepairsDetailActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.RepairsTabActivity;
import com.melvidex.everyenjoy.library.base.widget.MainNavigateTabBar;
import com.melvidex.everyenjoy.tenement.model.repairs.MessageModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The repair lists: the main screen's repairs tab, messages and tasks; a row opens its order. */
@RunWith(RobolectricTestRunner.class)
public class RepairListsTest {

    @Before
    public void signIn() {
        // Runs before every test; the last test signs in a second account on top of this one.
        Staff.signIn("zhangwei");
    }

    /** The shown list views of a screen that have rows. */
    static ListView shownList(View v) {
        // A view that is not VISIBLE stops the search of its whole subtree, so a list inside a
        // hidden tab page is never returned.
        if (v.getVisibility() != View.VISIBLE) return null;
        // The adapter count includes header rows, so it must exceed the header count. For example,
        // 1 header and a count of 1 means no data row, and the list is passed over.
        if (v instanceof ListView && v.isShown() && ((ListView) v).getAdapter() != null
                && ((ListView) v).getAdapter().getCount() > ((ListView) v).getHeaderViewsCount()) return (ListView) v;
        // Children are searched in order and depth first; the first match found wins.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = shownList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /** The first list or grid of a screen that has rows. */
    static android.widget.AbsListView firstList(View v) {
        // Unlike shownList, this checks neither visibility nor headers, so any AbsListView with at
        // least one adapter item qualifies, a GridView included.
        if (v instanceof android.widget.AbsListView && ((android.widget.AbsListView) v).getAdapter() != null
                && ((android.widget.AbsListView) v).getAdapter().getCount() > 0) return (android.widget.AbsListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.widget.AbsListView l = firstList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /**
     * Takes the next started intent of from, asserts that it targets the detail screen, and
     * returns its repair id extra, or 0 if that extra is missing.
     */
    static int openedId(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(NewRepairsDetailActivity.class.getName(), next.getComponent().getClassName());
        return next.getIntExtra(NewRepairsDetailActivity.KEY_REPAIRID, 0);
    }

    @Test
    public void repairsTabListsNewOrdersAndOpensOne() {
        int id = Staff.newOrder("刚报的单：大堂玻璃门卡住", null);
        Activity main = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        MainNavigateTabBar bar = findBar(main.getWindow().getDecorView());
        // Tab index 1 is the tab whose list this test expects; settle lets that list load before
        // the search.
        bar.setCurrentSelectedTab(1);
        AppHost.settle();
        ListView list = shownList(main.getWindow().getDecorView());
        assertNotNull(AppHost.texts(main), list);
        assertTrue(AppHost.texts(main), AppHost.texts(main).contains("待确认"));
        // Positions count the headers, so the first data row sits at the header count; getChildAt
        // uses the same index, which matches only while the list is scrolled to its top.
        int row = list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(row), row, row);
        // The order just created is expected to be the first data row.
        assertEquals(id, openedId(main));
    }

    /**
     * Searches the same way as shownList, depth first with the first match winning; returns null
     * if the tree holds no tab bar.
     */
    static MainNavigateTabBar findBar(View v) {
        if (v instanceof MainNavigateTabBar) return (MainNavigateTabBar) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                MainNavigateTabBar b = findBar(((ViewGroup) v).getChildAt(i));
                if (b != null) return b;
            }
        }
        return null;
    }

    @Test
    public void ordersInHandFilterByGarden() {
        int id = Staff.newOrder("在办：健身房跑步机故障", "1001");
        Activity a = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), DoRepairActivity.class));
        ListView list = shownList(a.getWindow().getDecorView());
        assertNotNull(AppHost.texts(a), list);
        int row = list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(row), row, row);
        assertEquals(id, openedId(a));
        // The garden picker: the second garden (2) hides the new order of garden 1.
        a.findViewById(R.id.new_toolbar_right_layout).performClick();
        androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        d.getListView().performItemClick(d.getListView().getChildAt(1), 1, 1);
        AppHost.settle();
        // Only data rows between headers and footers are checked; if the filter leaves none, the
        // loop runs zero times and the test still passes.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            Object bean = list.getAdapter().getItem(i);
            assertEquals(2, ((com.melvidex.everyenjoy.tenement.model.RepairList.ListBean) bean).getGarden().getId());
        }
    }

    @Test
    public void messageAndTaskRowsOpenTheirOrders() {
        Activity tabs = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), RepairsTabActivity.class));
        ListView list = shownList(tabs.getWindow().getDecorView());
        assertNotNull(AppHost.texts(tabs), list);
        int row = list.getHeaderViewsCount();
        // The item is read before the click so that its source id can be compared with the id the
        // detail intent carries.
        Object first = list.getAdapter().getItem(row);
        list.performItemClick(list.getChildAt(row), row, row);
        assertEquals(((MessageModel.ListBean) first).getSourceId(), openedId(tabs));

        // The second tab (我的任务, MyTasksFragment): a task row opens its order.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) tabs).getSupportFragmentManager().getFragments()) {
            if (!(f instanceof com.melvidex.everyenjoy.tenement.fragment.repair.MyTasksFragment)) continue;
            // The pull-to-refresh widget wraps the real ListView, which getRefreshableView
            // returns.
            ListView tasks = ((com.melvidex.everyenjoy.library.widget.pulltorefresh.PullToRefreshListView) f.getView().findViewById(R.id.listView)).getRefreshableView();
            row = tasks.getHeaderViewsCount();
            assertTrue(tasks.getAdapter().getCount() > row);
            Object task = tasks.getAdapter().getItem(row);
            tasks.performItemClick(tasks.getChildAt(row), row, row);
            assertEquals(((com.melvidex.everyenjoy.tenement.model.repairs.MyTaskModel.ListBean) task).getSourceId(), openedId(tabs));
            return;
        }
        throw new AssertionError("no tasks tab");
    }

    @Test
    public void messagesAreTheSignedInStaffsAfterAnotherStaffSignsIn() {
        // The first message differs by account: 20001 for the account signed in before each test,
        // and 20002 once a second account signs in, so the message list must follow the new
        // sign-in.
        assertEquals(20001, firstMessageOrder());
        Staff.signIn("lina");
        assertEquals(20002, firstMessageOrder());
    }

    /** The order of the first row of the message centre tab, as the signed-in staff sees it. */
    private static int firstMessageOrder() {
        // Each call opens a new tab activity, so the second call loads its data after the new
        // sign-in.
        Activity tabs = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), RepairsTabActivity.class));
        ListView list = shownList(tabs.getWindow().getDecorView());
        assertNotNull(AppHost.texts(tabs), list);
        // Skips any header rows and returns the source id of the first data row.
        return ((MessageModel.ListBean) list.getAdapter().getItem(list.getHeaderViewsCount())).getSourceId();
    }
}
