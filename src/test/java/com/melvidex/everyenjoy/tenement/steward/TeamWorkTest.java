/*
 * Drives the team-work flow for a maintenance order. TeamWorkActivity is opened for an order and a
 * garden, staff are picked by answering the ToOtherListActivity request directly, and the submit
 * goes out only after a confirm dialog. The tests then sign in as a helper and read
 * TeamWorkListActivity's tabs: the order is on page 0 before the helper submits and on page 1
 * after. The helper completes the part in TeamWorkEditActivity. Checks go against the order's
 * stored maintainTeamWork and the screens that btnMake opens, and the list is reopened after every
 * sign-in.
 */
package com.melvidex.everyenjoy.tenement.steward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.ToOtherListActivity;
import com.melvidex.everyenjoy.tenement.activity.WorkOrderAppointActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.team.TeamPersonsActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.team.TeamWorkActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.team.TeamWorkDetailActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.team.TeamWorkEditActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.team.TeamWorkGardenActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.team.TeamWorkListActivity;
import com.melvidex.everyenjoy.tenement.fragment.TenementFragment;
import com.melvidex.everyenjoy.tenement.model.GardenBean;
import com.melvidex.everyenjoy.tenement.model.PersonListBean;
import com.melvidex.everyenjoy.tenement.model.repairs.RepairTeamWork;
import com.melvidex.everyenjoy.tenement.repairs.WorkOrderTest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Team work: a manager asks colleagues to help on an order; a helper finds it in the list and completes the part. */
@RunWith(RobolectricTestRunner.class)
public class TeamWorkTest {

    @After
    public void forgetScreens() {
        Screens.forgetScreens();
    }


    /**
     * Opens the team-work form with the repairId, gardenId and gardenName extras it reads.
     */
    private static Activity teamWork(int repairId, int gardenId, String gardenName) {
        Bundle b = new Bundle();
        b.putInt("repairId", repairId);
        b.putInt("gardenId", gardenId);
        b.putString("gardenName", gardenName);
        return Screens.open(TeamWorkActivity.class, b);
    }

    /** Picks staff as the staff picker hands them back. */
    private static void pickStaff(Activity team, String... people) {
        // Clicking the person row must start ToOtherListActivity for a result. The answer carries
        // the given JSON people, parsed into ListBeans and put under SELECT_LIST, as that picker
        // returns them.
        team.findViewById(R.id.activity_team_work_layout_person).performClick();
        AppHost.settle();
        assertEquals(ToOtherListActivity.class.getName(), Screens.startedForResult(team).getComponent().getClassName());
        ArrayList<PersonListBean.ListBean> chosen = new ArrayList<>();
        for (String p : people) chosen.add(GsonUtils.gsonToBean(p, PersonListBean.ListBean.class));
        Intent data = new Intent();
        // The ArrayList is put as a Serializable extra.
        data.putExtra("SELECT_LIST", (Serializable) chosen);
        Screens.answer(team, Activity.RESULT_OK, data);
    }

    private static String person(Activity team) {
        return ((TextView) team.findViewById(R.id.activity_team_work_tv_person)).getText().toString();
    }

    private static List<Integer> teamList(int page) {
        // Opens a fresh list on every call, so it loads for whoever is signed in at that moment.
        Activity list = Screens.open(TeamWorkListActivity.class, null);
        return Screens.ids(Screens.page(list, page));
    }

    @Test
    public void aHelperIsInvitedSeesTheOrderToDoAndCompletesThePart() {
        Staff.signIn("zhangwei");
        Activity team = teamWork(20005, 1, "翠湖花园");
        // The person JSON carries id 1002 and the display name in idNo, which is what the form
        // then shows.
        pickStaff(team, "{\"id\":1002,\"idNo\":\"李娜\"}");
        assertEquals("李娜", person(team));
        ((EditText) team.findViewById(R.id.activity_team_work_remark)).setText("一起排查线路");
        team.findViewById(R.id.activity_team_work_submit).performClick();
        AppHost.settle();
        // Submitting first shows a confirm dialog. The success toast and finish come only after
        // its positive button.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        assertTrue(ShadowToast.showedToast("操作成功！"));
        assertTrue(team.isFinishing());

        // Switching to the helper: the order is on page 0 and not yet on page 1.
        Staff.signIn("lina");
        assertTrue(teamList(0).contains(20005));
        assertFalse(teamList(1).contains(20005));

        // The edit screen receives the order id and the plan remark under its own key, and it must
        // show that remark.
        Bundle edit = new Bundle();
        edit.putInt("repairId", 20005);
        edit.putString(TeamWorkEditActivity.KEY_TEAM_WORK_PLAN_REMARK, "一起排查线路");
        Activity done = Screens.open(TeamWorkEditActivity.class, edit);
        String texts = AppHost.texts(done);
        assertTrue(texts, texts.contains("一起排查线路"));
        ((EditText) done.findViewById(R.id.activity_repair_team_work_edit_edit)).setText("已更换空开");
        // The right button submits the helper's note. Afterwards the order moves from page 0 to
        // page 1.
        Screens.tapRight(done);
        assertTrue(ShadowToast.showedToast("提交成功"));
        assertTrue(done.isFinishing());
        assertFalse(teamList(0).contains(20005));
        assertTrue(teamList(1).contains(20005));

        // The order's detail lists its helpers (RepairDetailHeader hands them on); one opens its part.
        ArrayList<RepairTeamWork> helpers = GsonUtils.gsonToBean(
                AppHost.server().store.byId("maintains", 20005).get("maintainTeamWork").toString(),
                new com.google.gson.reflect.TypeToken<ArrayList<RepairTeamWork>>() {
                });
        // The stored maintainTeamWork array, parsed into RepairTeamWork entries, goes to
        // TeamPersonsActivity. After one invite it holds exactly one helper.
        Bundle persons = new Bundle();
        persons.putSerializable(TeamPersonsActivity.KEY_TEAM_PERSONS, helpers);
        TeamPersonsActivity list = (TeamPersonsActivity) Screens.open(TeamPersonsActivity.class, persons);
        assertEquals(1, list.data.size());
        list.onItemClick(0, list.data.get(0));
        // AppHost.next opens the activity that the list started. The clock then moves 300 ms
        // before the texts are read, and they must include both the plan remark and the helper's
        // note.
        Activity part = AppHost.next(list);
        assertTrue(part instanceof TeamWorkDetailActivity);
        AppHost.pass(java.time.Duration.ofMillis(300));
        String shown = AppHost.texts(part);
        assertTrue(shown, shown.contains("一起排查线路") && shown.contains("已更换空开"));
    }

    /** A second invite keeps the first helper on the order: each helper finishes her part from the detail, then the handler the order. */
    @Test
    public void afterTwoInvitesEachHelperFinishesThenTheHandler() {
        Staff.signIn("zhangwei");
        // The same order is invited twice with one helper each time, and both helpers must then
        // find it on their page 0.
        for (String helper : new String[]{"{\"id\":1002,\"idNo\":\"李娜\"}", "{\"id\":1090,\"idNo\":\"客服-赵敏\"}"}) {
            Activity team = teamWork(20015, 1, "翠湖花园");
            pickStaff(team, helper);
            team.findViewById(R.id.activity_team_work_submit).performClick();
            AppHost.settle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppHost.settle();
            assertTrue(team.isFinishing());
        }
        for (String helper : new String[]{"lina", "zhaomin"}) {
            Staff.signIn(helper);
            assertTrue(helper, teamList(0).contains(20015));
            Activity detail = WorkOrderTest.detail(20015);
            Button make = detail.findViewById(R.id.btnMake);
            // For a helper, btnMake shows 处理完成 and leads to TeamWorkEditActivity.
            assertTrue(helper, make.isShown() && "处理完成".contentEquals(make.getText()));
            make.performClick();
            AppHost.settle();
            Activity edit = AppHost.next(detail);
            assertTrue(String.valueOf(edit), edit instanceof TeamWorkEditActivity);
            ((EditText) edit.findViewById(R.id.activity_repair_team_work_edit_edit)).setText("已配合完成");
            Screens.tapRight(edit);
            assertTrue(helper, ShadowToast.showedToast("提交成功"));
            // Once a helper submits, the order leaves that helper's page 0.
            assertFalse(helper, teamList(0).contains(20015));
        }
        // Back as the handler after both parts are done, btnMake leads to
        // WorkOrderAppointActivity. The latest toast is part of the failure message.
        Staff.signIn("zhangwei");
        Activity detail = WorkOrderTest.detail(20015);
        detail.findViewById(R.id.btnMake).performClick();
        AppHost.settle();
        Activity work = AppHost.next(detail);
        assertTrue(ShadowToast.getTextOfLatestToast() + " " + work, work instanceof WorkOrderAppointActivity);
    }

    @Test
    public void submittingWithoutStaffAsksForThemAndSendsNothing() {
        Staff.signIn("zhangwei");
        Activity team = teamWork(20023, 1, "翠湖花园");
        // The latest dialog is kept so the test can prove that the submit opened no confirm
        // dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        team.findViewById(R.id.activity_team_work_submit).performClick();
        AppHost.settle();
        assertEquals("请选择人员", ShadowToast.getTextOfLatestToast());
        assertTrue(before == ShadowDialog.getLatestDialog());
        // The stored order still has no maintainTeamWork, so nothing reached the server.
        assertNull(AppHost.server().store.byId("maintains", 20023).get("maintainTeamWork"));
    }

    @Test
    public void choosingAnotherGardenDropsTheStaffChosenForTheFirst() {
        Staff.signIn("zhangwei");
        Activity team = teamWork(20023, 1, "翠湖花园");
        pickStaff(team, "{\"id\":1002,\"idNo\":\"李娜\"}");
        // The garden row starts TeamWorkGardenActivity for a result.
        team.findViewById(R.id.activity_team_work_layout_garden).performClick();
        AppHost.settle();
        Activity gardens = AppHost.open(Screens.startedForResult(team));
        assertTrue(gardens instanceof TeamWorkGardenActivity);
        @SuppressWarnings("unchecked") List<GardenBean> shown = (List<GardenBean>) Screens.get(gardens, "data");
        GardenBean other = null;
        // The garden with id 2 is found by id and passed with position 1.
        for (GardenBean g : shown) if (g.getId() == 2) other = g;
        ((TeamWorkGardenActivity) gardens).onItemClick(1, other);
        assertTrue(gardens.isFinishing());
        // The garden screen finishes on the tap and its result is handed back. The form then shows
        // the new garden name and clears the person picked earlier to an empty string.
        Screens.answer(team, shadowOf(gardens).getResultCode(), shadowOf(gardens).getResultIntent());
        assertEquals(other.getName(), ((TextView) team.findViewById(R.id.activity_team_work_tv_garden)).getText().toString());
        assertEquals("", person(team));
    }
}
