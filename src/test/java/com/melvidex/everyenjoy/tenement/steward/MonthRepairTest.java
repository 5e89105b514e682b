/*
 * Exercises the monthly check of finished repair orders through its screens. The list activity
 * holds tabbed pages, found by index. A row leads to the detail, and its btnMake leads to
 * MonthRepairActivity, whose qualified and unqualified footers submit the check. The order's
 * isMonthCheck field is read from the server's store to confirm what was sent. After each test
 * every event bus subscriber is unregistered, so screens left from one test cannot answer the
 * events of the next.
 */
package com.melvidex.everyenjoy.tenement.steward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.melvidex.everyenjoy.stub.Json;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.repair.month.MonthRepairActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.month.MonthRepairDetailActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.month.MonthRepairListActivity;
import com.melvidex.everyenjoy.tenement.fragment.TenementFragment;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Monthly checks of finished orders: the lists by result, the check, the result read back. */
@RunWith(RobolectricTestRunner.class)
public class MonthRepairTest {

    @After
    public void forgetScreens() {
        Screens.forgetScreens();
    }


    @Before
    public void signIn() {
        Staff.signIn("zhangwei");
    }

    @Test
    public void anUncheckedOrderIsCheckedUnqualifiedAndListedSo() {
        Activity list = Screens.open(MonthRepairListActivity.class, null);
        TenementFragment todo = Screens.page(list, 0);
        // The id is read before tapping, to follow that order onto other pages afterwards.
        int id = Screens.rows(todo).get(0).getId();
        Screens.tapRow(todo, 0);
        Activity detail = AppHost.next(list);
        assertTrue(detail instanceof MonthRepairDetailActivity);
        detail.findViewById(R.id.btnMake).performClick();
        AppHost.settle();
        Activity check = AppHost.next(detail);
        assertTrue(check instanceof MonthRepairActivity);
        ((EditText) check.findViewById(R.id.header_month_repair_edit)).setText("墙面仍有渗水");
        check.findViewById(R.id.footer_month_repair_unqualified).performClick();
        AppHost.settle();

        assertTrue(ShadowToast.showedToast("提交成功"));
        assertTrue(check.isFinishing());
        // An unqualified check is stored as isMonthCheck 2, while an unchecked order keeps 0.
        assertEquals(2, Json.i(AppHost.server().store.byId("maintains", id), "isMonthCheck"));
        // Hands the check screen's OK result back to the detail as the system would, then
        // refreshes the unchecked page. The order must be gone from it and, after its own refresh,
        // appear on page 2.
        Screens.answer(detail, Activity.RESULT_OK, null);
        Screens.pull(todo, true);
        assertFalse(Screens.ids(todo).contains(id));
        TenementFragment unqualified = Screens.page(list, 2);
        Screens.pull(unqualified, true);
        assertTrue(Screens.ids(unqualified).contains(id));

        // Reopening the check screen with flag 2 and the id as a string shows the stored result:
        // the unqualified label and the exact description typed earlier.
        Bundle seen = new Bundle();
        seen.putString("repairId", String.valueOf(id));
        seen.putInt("flag", 2);
        Activity result = Screens.open(MonthRepairActivity.class, seen);
        String texts = AppHost.texts(result);
        assertTrue(texts, texts.contains("不合格"));
        assertEquals("墙面仍有渗水", ((EditText) result.findViewById(R.id.header_month_repair_edit)).getText().toString());
    }

    @Test
    public void anUnqualifiedCheckWithoutADescriptionAsksForOneAndSendsNothing() {
        Bundle b = new Bundle();
        b.putString("repairId", "20019");
        b.putInt("flag", 0);
        Activity check = Screens.open(MonthRepairActivity.class, b);
        check.findViewById(R.id.footer_month_repair_unqualified).performClick();
        AppHost.settle();
        // Reads the latest toast exactly. The screen stays open and the seed order's isMonthCheck
        // stays 0, so nothing was sent.
        assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast());
        assertFalse(check.isFinishing());
        assertEquals(0, Json.i(AppHost.server().store.byId("maintains", 20019), "isMonthCheck"));
    }

    @Test
    public void aRefusedCheckShowsTheServersMessageAndCanBeSentAgain() {
        // Signs in as another staff, whose check of order 20012 the server refuses with its own
        // message. The screen stays open for another try.
        Staff.signIn("wangqiang");
        Bundle b = new Bundle();
        b.putString("repairId", "20012");
        b.putInt("flag", 0);
        Activity check = Screens.open(MonthRepairActivity.class, b);
        check.findViewById(R.id.footer_month_repair_qualified).performClick();
        AppHost.settle();
        assertEquals("无权处理该工单", ShadowToast.getTextOfLatestToast());
        assertFalse(check.isFinishing());
        // The toast count is noted before a second tap made 1.1 s later. It must grow, so the
        // refusal is shown again rather than the tap going unanswered.
        int toasts = ShadowToast.shownToastCount();
        AppHost.pass(java.time.Duration.ofMillis(1100));
        check.findViewById(R.id.footer_month_repair_qualified).performClick();
        AppHost.settle();
        assertTrue(ShadowToast.shownToastCount() > toasts);
        assertEquals("无权处理该工单", ShadowToast.getTextOfLatestToast());
    }
}
