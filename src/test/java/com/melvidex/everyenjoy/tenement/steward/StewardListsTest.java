/*
 * Robolectric tests that open each steward list screen through the Screens helper, read back the
 * ids or rows it shows, and check each one against the order records held in AppHost's server
 * store. Every test starts signed in by signIn and ends by calling Screens.forgetScreens. Menus,
 * dialog tags and lists kept in private fields are reached by name through Screens.get or
 * reflection. After each tap, AppHost.settle lets the reload finish before the rows are read
 * again.
 */
package com.melvidex.everyenjoy.tenement.steward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.melvidex.everyenjoy.stub.Json;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.CommonChooseActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.NewRepairsDetailActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.RepairTypeSelectActivity;
import com.melvidex.everyenjoy.tenement.activity.steward.AreaListActivity;
import com.melvidex.everyenjoy.tenement.activity.steward.ChildListActivity;
import com.melvidex.everyenjoy.tenement.activity.steward.CopyForListActivity;
import com.melvidex.everyenjoy.tenement.activity.steward.CrossDistrictListActivity;
import com.melvidex.everyenjoy.tenement.activity.steward.CustomRepairListActivity;
import com.melvidex.everyenjoy.tenement.activity.steward.MissionActivity;
import com.melvidex.everyenjoy.tenement.activity.steward.TimeOutActivity;
import com.melvidex.everyenjoy.tenement.fragment.TenementFragment;
import com.melvidex.everyenjoy.tenement.model.RepairList;
import com.melvidex.everyenjoy.tenement.model.repairs.RepairTypeModel;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

/** The steward's lists: by area and report type, copied to me, child orders, cross-district, missions, timed out, custom types. */
@RunWith(RobolectricTestRunner.class)
public class StewardListsTest {

    @After
    public void forgetScreens() {
        Screens.forgetScreens();
    }


    /**
     * Runs before every test, so each list is loaded for the same staff and the per-staff checks
     * (copied-to lists, staffId 1001 in the timed-out list) hold.
     */
    @Before
    public void signIn() {
        Staff.signIn("zhangwei");
    }

    /**
     * Returns the raw server-side JSON of a maintenance order, so a row can be checked against
     * stored fields such as state, staffId, endDate or maintainType1/2.
     */
    private static JsonObject order(int id) {
        return AppHost.server().store.byId("maintains", id);
    }

    /** Taps an entry of the toolbar menu that the screen keeps in menuPopWindow. */
    @SuppressWarnings("unchecked")
    private static void menu(Activity a, String entry) {
        // Opens the toolbar's right-hand popup, then calls its item listener directly. The
        // position passed is always 0, so only the entry text tells the choices apart.
        Screens.tapRight(a);
        Object pop = Screens.get(a, "menuPopWindow");
        ((OnToolsItemClickListener<String>) Screens.get(pop, "listener")).onItemClick(0, entry);
        // Lets the reload started by the choice finish before the caller reads rows.
        AppHost.settle();
    }

    @Test
    public void areaOrdersLoadByStateAndFilterByReportType() {
        Bundle b = new Bundle();
        // Index 13 is the number that the services page sends for this screen, as
        // StewardServicesTest checks.
        b.putInt("index", 13);
        Activity area = Screens.open(AreaListActivity.class, b);
        TenementFragment waiting = Screens.page(area, 0);
        List<RepairList.ListBean> rows = Screens.rows(waiting);
        assertFalse(rows.isEmpty());
        // Every row on the first tab has stored state 1, so that tab is limited to orders in that
        // state.
        for (RepairList.ListBean r : rows) assertEquals(1, Json.i(order(r.getId()), "state"));

        menu(area, "报事类型");
        // The report-type entry starts CommonChooseActivity for a result, with the choices in
        // key.string.list. Choice 1 is checked by its label.
        Intent chooser = Screens.startedForResult(area);
        assertEquals(CommonChooseActivity.class.getName(), chooser.getComponent().getClassName());
        assertEquals("后台报事", chooser.getStringArrayListExtra("key.string.list").get(1));
        // Answering with choice 1 filters by that report type. No order on the first tab has it,
        // so the tab becomes empty.
        Screens.answer(area, Activity.RESULT_OK, new Intent().putExtra("key.choose.index", 1));
        assertTrue(Screens.rows(waiting).isEmpty());

        menu(area, "报事类型");
        // Choice 2 must bring back as many rows as rows holds.
        Screens.answer(area, Activity.RESULT_OK, new Intent().putExtra("key.choose.index", 2));
        assertEquals(rows.size(), Screens.rows(waiting).size());
    }

    @Test
    public void ordersCopiedToTheStaffOpenTheirDetail() {
        Activity copied = Screens.open(CopyForListActivity.class, null);
        List<Integer> ids = Screens.ids(copied);
        // Orders 20002 and 20006 are copied to this staff and 20001 is not. The id list is the
        // failure message.
        assertTrue(ids.toString(), ids.contains(20002) && ids.contains(20006));
        assertFalse(ids.contains(20001));
        // The row is found by its id rather than a fixed position, so row order does not matter.
        // The detail screen gets the id under key.tenement.repair.id.
        Screens.tapRow(copied, ids.indexOf(20002));
        Intent detail = shadowOf(copied).getNextStartedActivity();
        assertEquals(NewRepairsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(20002, detail.getIntExtra("key.tenement.repair.id", 0));
    }

    @Test
    public void childOrdersOfAnOrderAreListed() {
        Bundle b = new Bundle();
        // The parent goes in under the screen's own key constant. Order 20001 has exactly one
        // child, 20011, which is read from the public data list.
        b.putInt(ChildListActivity.KEY_PARENT_ID, 20001);
        ChildListActivity children = (ChildListActivity) Screens.open(ChildListActivity.class, b);
        assertEquals(1, children.data.size());
        assertEquals(20011, children.data.get(0).getId());
    }

    @Test
    public void aTabbedServiceListsItsTypeAndCreatesOrdersOfIt() {
        Bundle b = new Bundle();
        // Service number 1 opens StewardTabActivity with index 1, as StewardServicesTest checks.
        // The screen takes its service type from this index.
        b.putInt("index", 1);
        Activity lift = Screens.open(com.melvidex.everyenjoy.tenement.activity.steward.StewardTabActivity.class, b);
        List<RepairList.ListBean> waiting = Screens.rows(Screens.page(lift, 0));
        assertTrue(Screens.ids(Screens.page(lift, 0)).contains(8101));
        for (RepairList.ListBean r : waiting) {
            // Every waiting row has second-level type 6, so the tab filters on maintainType2.
            assertEquals(6, Json.i(order(r.getId()).getAsJsonObject("maintainType2"), "id"));
        }
        // The right button starts RepairsCreateActivity with the tab's type ids as strings: 4 for
        // the first level and 6 for the second.
        Screens.tapRight(lift);
        Intent create = shadowOf(lift).getNextStartedActivity();
        assertEquals(com.melvidex.everyenjoy.tenement.activity.RepairsCreateActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("4", create.getStringExtra("maintainTypeId1"));
        assertEquals("6", create.getStringExtra("maintainTypeId2"));
    }

    @Test
    public void plannedTasksAreTheOrdersWithPatrolStandards() {
        Bundle b = new Bundle();
        b.putInt("index", 0);
        Activity planned = Screens.open(com.melvidex.everyenjoy.tenement.activity.steward.PlannedListActivity.class, b);
        // Page 1 is the in-hand tab. It must contain 9001, and every id on it must have at least
        // one patrolMaintainPatrols record whose maintainId matches.
        List<Integer> inHand = Screens.ids(Screens.page(planned, 1));
        assertTrue(inHand.toString(), inHand.contains(9001));
        for (int id : inHand) {
            assertTrue(id + "", AppHost.server().store.first("patrolMaintainPatrols", p -> Json.i(p, "maintainId") == id) != null);
        }
    }

    @Test
    public void crossDistrictOrdersShowInHandAndDoneTabs() {
        // Opens with no extras. Page 1 holds the orders in hand and page 2 the finished ones.
        Activity cross = Screens.open(CrossDistrictListActivity.class, null);
        // Both tabs show the staff's own orders ("我的").
        List<Integer> inHand = Screens.ids(Screens.page(cross, 1));
        assertTrue(inHand.toString(), inHand.contains(20011));
        // Orders 20016 and 20003 must not be in hand. The list text is the failure message.
        assertFalse(inHand.toString(), inHand.contains(20016) || inHand.contains(20003));
        // Every order on the done tab has stored state 4.
        for (int id : Screens.ids(Screens.page(cross, 2))) assertEquals(4, Json.i(order(id), "state"));
    }

    @Test
    public void theMainScreensCallBackTipOpensTheOrdersToCallBack() {
        Activity main = Screens.open(com.melvidex.everyenjoy.tenement.activity.MainActivity.class, null);
        android.app.AlertDialog tip = null;
        // Of all dialogs shown so far, the loop keeps the last AlertDialog that is still showing
        // and whose message contains 未[回访].
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof android.app.AlertDialog && d.isShowing()
                    && String.valueOf(shadowOf((android.app.AlertDialog) d).getMessage()).contains("未[回访]")) {
                tip = (android.app.AlertDialog) d;
            }
        }
        assertTrue(tip != null);
        // The positive button starts MissionActivity. The test then opens that intent and expects
        // the toolbar title 待回访.
        tip.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MissionActivity.class.getName(), next.getComponent().getClassName());
        Activity mission = AppHost.open(next);
        assertEquals("待回访", ((android.widget.TextView) mission.findViewById(R.id.new_toolbar_title)).getText().toString());
        List<Integer> ids = Screens.ids(mission);
        assertFalse(ids.isEmpty());
        // Every order in the mission list has state 4.
        for (int id : ids) assertEquals(4, Json.i(order(id), "state"));
    }

    @Test
    public void timedOutOrdersFollowTheChosenConditions() throws Exception {
        Activity timeOut = Screens.open(TimeOutActivity.class, null);
        List<Integer> mine = Screens.ids(timeOut);
        assertFalse(mine.isEmpty());
        // By default the list holds only orders whose staffId is 1001.
        for (int id : mine) assertEquals(1001, Json.i(order(id), "staffId"));

        // The right button opens the condition dialog. tapTag selects a tag the way a tap would,
        // and confirm reloads the list.
        Screens.tapRight(timeOut);
        Dialog conditions = ShadowDialog.getLatestDialog();
        tapTag(conditions, "全部");
        conditions.findViewById(R.id.dialog_time_out_condition_btn_confirm).performClick();
        AppHost.settle();
        List<Integer> all = Screens.ids(timeOut);
        boolean others = false;
        // others turns true as soon as one row has a different staffId, which shows that 全部 widens
        // the list beyond staffId 1001.
        for (int id : all) others |= Json.i(order(id), "staffId") != 1001;
        assertTrue(all.toString(), others);
        // The first load after confirming holds exactly 10 rows, which is one page.
        assertEquals(10, all.size());
        // Pulling up (false) loads the next page. The first 10 ids must stay first and in order,
        // and the HashSet size check rejects any repeated id, so the new page is appended.
        Screens.pull(timeOut, false);
        List<Integer> more = Screens.ids(timeOut);
        assertTrue(more.toString(), more.size() > 10 && more.subList(0, 10).equals(all));
        assertEquals(more.size(), new java.util.HashSet<>(more).size());

        // Moves the clock on by 1100 ms before the conditions change a second time. The conditions
        // dialog from the first opening is used again.
        AppHost.pass(java.time.Duration.ofMillis(1100));
        Screens.tapRight(timeOut);
        tapTag(conditions, "超时");
        conditions.findViewById(R.id.dialog_time_out_condition_btn_confirm).performClick();
        AppHost.settle();
        List<Integer> late = Screens.ids(timeOut);
        assertFalse(late.isEmpty());
        // With 超时 chosen, every row has state below 4 and an endDate earlier than the current
        // time.
        for (int id : late) {
            assertTrue(Json.i(order(id), "state") < 4);
            assertTrue(order(id).get("endDate").getAsLong() < System.currentTimeMillis());
        }
    }

    /** Taps a condition tag of the dialog by its name. */
    private static void tapTag(Dialog dialog, String name) throws Exception {
        // Reads the dialog's private data list and finds the TimeOutConditionTag whose label
        // equals name. It then invokes the dialog's own onItemClick with that index and item, as a
        // tap would. An unknown name fails the test.
        @SuppressWarnings("unchecked") List<Object> data = (List<Object>) Screens.get(dialog, "data");
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getClass().getSimpleName().equals("TimeOutConditionTag") && name.equals(Screens.get(data.get(i), "label"))) {
                // getDeclaredMethod needs the exact parameter types, so the condition base class
                // is loaded by its full name.
                Method tap = dialog.getClass().getDeclaredMethod("onItemClick", int.class,
                        Class.forName("com.melvidex.everyenjoy.tenement.model.timeout.TimeOutConditionBase"));
                tap.setAccessible(true);
                tap.invoke(dialog, i, data.get(i));
                return;
            }
        }
        throw new AssertionError("no tag " + name);
    }

    @Test
    public void customOrdersFollowTheTypesTheStaffChose() {
        Activity custom = Screens.open(CustomRepairListActivity.class, null);
        TenementFragment waiting = Screens.page(custom, 0);
        // The waiting tab must have rows before any type is chosen. The screen's texts are the
        // failure message.
        assertFalse(AppHost.texts(custom), Screens.rows(waiting).isEmpty());

        // The right button starts RepairTypeSelectActivity for a result, and the test opens that
        // intent.
        Screens.tapRight(custom);
        Activity types = AppHost.open(Screens.startedForResult(custom));
        assertTrue(types instanceof RepairTypeSelectActivity);
        @SuppressWarnings("unchecked") List<RepairTypeModel> shown = (List<RepairTypeModel>) Screens.get(types, "showData");
        int row = -1;
        // row stays -1 if no shown type is named 保洁服务, and shown.get(-1) then throws and fails the
        // test.
        for (int i = 0; i < shown.size(); i++) if ("保洁服务".equals(shown.get(i).name)) row = i;
        ((RepairTypeSelectActivity) types).onItemClick(row, shown.get(row));
        // The picker's right button confirms and finishes it. Its result code and intent are then
        // handed back to the list as Android would.
        Screens.tapRight(types);
        assertTrue(types.isFinishing());
        Screens.answer(custom, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());

        List<RepairList.ListBean> rows = Screens.rows(waiting);
        assertFalse(rows.isEmpty());
        // After the choice, every waiting row has first-level type 7.
        for (RepairList.ListBean r : rows) {
            assertEquals(7, Json.i(order(r.getId()).getAsJsonObject("maintainType1"), "id"));
        }
    }

    @Test
    public void offlineOrdersOfTheStaffOpenAndShowAsDoneOnceUploaded() {
        // Two records are saved to the offline_repair database: order 20005 built with 1001 and
        // order 20004 built with 1002.
        com.melvidex.everyenjoy.tenement.model.repairs.OfflineListBean kept = new com.melvidex.everyenjoy.tenement.model.repairs.OfflineListBean(1001);
        kept.setId(20005);
        kept.setName("张伟");
        com.melvidex.everyenjoy.tenement.model.repairs.OfflineListBean other = new com.melvidex.everyenjoy.tenement.model.repairs.OfflineListBean(1002);
        other.setId(20004);
        com.melvidex.everyenjoy.library.db.NiceDB db = com.melvidex.everyenjoy.tenement.db.NiceDBUtil.create(RuntimeEnvironment.getApplication(), "offline_repair");
        db.save(kept);
        db.save(other);

        com.melvidex.everyenjoy.tenement.activity.steward.OfflineListActivity offline =
                (com.melvidex.everyenjoy.tenement.activity.steward.OfflineListActivity) Screens.open(com.melvidex.everyenjoy.tenement.activity.steward.OfflineListActivity.class, null);
        @SuppressWarnings("unchecked") List<com.melvidex.everyenjoy.tenement.model.repairs.OfflineListBean> rows =
                (List<com.melvidex.everyenjoy.tenement.model.repairs.OfflineListBean>) Screens.get(offline, "dataList");
        // Only the record built with 1001 is listed.
        assertEquals(1, rows.size());
        offline.onItemClick(0, rows.get(0));
        Intent detail = shadowOf(offline).getNextStartedActivity();
        assertEquals(20005, detail.getIntExtra("key.tenement.repair.id", 0));
        // Before upload the detail opens with isComplete false. The default of true makes a
        // missing extra fail the check.
        assertFalse(detail.getBooleanExtra("isComplete", true));

        // Event code 60011 with the order id as text marks that record as uploaded. Its id becomes
        // -20005, yet the detail still gets 20005 and isComplete true.
        de.greenrobot.event.EventBus.getDefault().post(new com.melvidex.everyenjoy.library.base.eventbus.EventCenter<>(60011, "20005"));
        AppHost.settle();
        assertEquals(-20005, rows.get(0).getId());
        offline.onItemClick(0, rows.get(0));
        detail = shadowOf(offline).getNextStartedActivity();
        assertEquals(20005, detail.getIntExtra("key.tenement.repair.id", 0));
        assertTrue(detail.getBooleanExtra("isComplete", false));
    }
}
