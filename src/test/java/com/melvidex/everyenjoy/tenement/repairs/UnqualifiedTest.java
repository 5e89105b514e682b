/*
 * Tests the screens shown before the check and review lists, which offer two rows, and the
 * unqualified list one row opens. choose opens a choice screen, taps a row, and lets time pass
 * until the screen finishes and starts the next one. It returns that started intent for the tests
 * to check. The help tips extra put on the choice screen is expected to be passed on to the check
 * and review lists.
 */
package com.melvidex.everyenjoy.tenement.repairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.repair.BeforeCheckRepairActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.BeforeReviewRepairActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.UnqualifiedListActivity;
import com.melvidex.everyenjoy.tenement.model.RepairList;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The choice before the check/review lists (shown when unqualified orders exist) and the unqualified list it opens. */
@RunWith(RobolectricTestRunner.class)
public class UnqualifiedTest {

    @Before
    public void signIn() {
        Staff.signIn("zhangwei");
    }

    /** Opens the choice screen as ServiceUtil does, taps one of its two rows and lets the flip animation end. */
    static Intent choose(Class<? extends Activity> screen, int row) {
        // The tips extra is set here so that the tests can check that it is carried on to the next
        // screen.
        Activity a = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("KEY_MODULE_HELP_TIPS", "抽查说明"));
        a.findViewById(row).performClick();
        // One second of looper time lets the animation end, after which the screen finishes and
        // starts the next activity.
        AppHost.pass(Duration.ofSeconds(1));
        assertTrue(a.isFinishing());
        // Returns the started intent, or null if none was started.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void theUnqualifiedListShowsAnUnqualifiedOrder() {
        int id = Staff.newOrder("抽查不合格：地漏堵塞", "1001");
        // Marks the stored order unqualified before any list opens, so the list's request already
        // sees the flag.
        Staff.order(id).addProperty("unqualified", 1);
        Intent next = choose(BeforeCheckRepairActivity.class, R.id.activity_before_praise_layout_1);
        assertEquals(UnqualifiedListActivity.class.getName(), next.getComponent().getClassName());
        Activity list = AppHost.open(next);
        // The adapter sits on the ListView inside the PullToRefreshListView, not on the wrapper.
        ListView lv = ((com.melvidex.everyenjoy.library.widget.pulltorefresh.PullToRefreshListView) list.findViewById(R.id.activity_statistical_listView)).getRefreshableView();
        ListAdapter ad = lv.getAdapter();
        boolean found = false;
        // Scans every adapter entry, headers included; entries that are not RepairList.ListBean
        // are skipped by the instanceof check.
        for (int i = 0; i < ad.getCount(); i++) {
            Object o = ad.getItem(i);
            if (o instanceof RepairList.ListBean && ((RepairList.ListBean) o).getId() == id) found = true;
        }
        assertTrue("order " + id + " not listed", found);
    }

    @Test
    public void theOtherChoiceOpensTheCheckGroupsWithTheTips() {
        Intent next = choose(BeforeCheckRepairActivity.class, R.id.activity_before_praise_layout_2);
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().endsWith("CheckRepairGroupActivity"));
        assertEquals("抽查说明", next.getStringExtra("KEY_MODULE_HELP_TIPS"));
    }

    @Test
    public void beforeReviewOpensTheUnqualifiedReviewsOrTheReviewList() {
        // Row 1 leads to the unqualified review list, while row 2 leads to the review list and
        // carries the tips on.
        assertTrue(choose(BeforeReviewRepairActivity.class, R.id.activity_before_praise_layout_1).getComponent().getClassName().endsWith("UnqualifiedReviewListActivity"));
        Intent next = choose(BeforeReviewRepairActivity.class, R.id.activity_before_praise_layout_2);
        assertTrue(next.getComponent().getClassName().endsWith("ReviewRepairListActivity"));
        assertEquals("抽查说明", next.getStringExtra("KEY_MODULE_HELP_TIPS"));
    }
}
