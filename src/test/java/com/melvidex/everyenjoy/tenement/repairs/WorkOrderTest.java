/*
 * Drives repair work orders through their screens under Robolectric. Each test makes or picks an
 * order, opens its detail with detail(id) or a work screen directly with the extras that screen
 * reads, and taps through it. It then checks both the toast and the order as the server's store
 * holds it. Every test starts signed in as the same staff, and a tap is followed by AppHost.settle
 * before anything is asserted. Orders made with a staff id as second argument start taken, so they
 * go straight to finishing, while those made with null must be accepted first.
 */
package com.melvidex.everyenjoy.tenement.repairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.melvidex.everyenjoy.stub.Json;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.AcceptWorkActivity;
import com.melvidex.everyenjoy.tenement.activity.WorkOrderAppointActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.NewRepairsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A work order from its detail screen: accept, finish. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderTest {

    @Before
    public void signIn() {
        Staff.signIn("zhangwei");
    }

    public static Activity detail(int id) {
        // The order id travels under the detail screen's own extra key. The screen is opened
        // through AppHost, so AppHost.next can later return whatever it starts.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NewRepairsDetailActivity.class)
                .putExtra(NewRepairsDetailActivity.KEY_REPAIRID, id);
        return AppHost.open(i);
    }

    @Test
    public void detailShowsTheOrder() {
        int id = Staff.newOrder("阳台地漏反水", null);
        Activity a = detail(id);
        String t = AppHost.texts(a);
        // The whole screen text is the failure message, so a missing title shows what was on
        // screen instead.
        assertTrue(t, t.contains("阳台地漏反水"));
    }

    /** An order typed five levels deep shows levels 4 and 5 on the accept screen. */
    @Test
    public void acceptFromDetail() {
        int id = Staff.newOrder("五级类型：电梯异响", null, 4, 6, 61, 62, 63);
        Activity a = detail(id);
        // On an untaken order btnMake leads to the accept screen, which AppHost.next returns as
        // the activity started from the detail.
        a.findViewById(R.id.btnMake).performClick();
        Activity accept = AppHost.next(a);
        assertTrue(accept instanceof AcceptWorkActivity);
        String t = AppHost.texts(accept);
        assertTrue(t, t.contains("钢丝绳") && t.contains("断股"));
        accept.findViewById(R.id.btn_ac_accept_work_sure).performClick();
        AppHost.settle();
        // After confirming, the stored state moves from 1 to 2 and staffId becomes the signed-in
        // staff's. Both are read back from the server's store, not from the screen.
        assertEquals("操作成功！", Staff.toast());
        assertEquals(2, Json.i(Staff.order(id), "state"));
        assertEquals(1001, Json.i(Staff.order(id), "staffId"));
    }

    @Test
    public void acceptedOrderShowsItsTrack() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Both location permissions and an enabled GPS provider are in place before any screen
        // opens.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager lm = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        int id = Staff.newOrder("轨迹：屋面防水层破损", null);
        // The accept screen is opened directly with the order id and the type and garden extras it
        // reads, without going through the detail.
        Activity accept = AppHost.open(new Intent(app, AcceptWorkActivity.class)
                .putExtra(NewRepairsDetailActivity.KEY_REPAIRID, id).putExtra("typeId1", 1).putExtra("typeName1", "水电维修").putExtra("gardenId", 1));
        accept.findViewById(R.id.btn_ac_accept_work_sure).performClick();
        AppHost.settle();
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        here.setTime(System.currentTimeMillis());
        // A single fix stamped with the current time is fed in after the accept has settled. It is
        // settled again before the detail is reopened and its track row tapped.
        shadowOf(lm).simulateLocation(here);
        AppHost.settle();
        Activity a = detail(id);
        a.findViewById(R.id.ll_repairs_detail_track).performClick();
        AppHost.settle();
        Activity track = AppHost.next(a);
        // The latest toast leads the failure message, so a refused tap on the track shows the
        // app's own reason.
        assertTrue(Staff.toast() + " " + track, track instanceof com.melvidex.everyenjoy.tenement.activity.track.RepairTrackActivity);
    }

    @Test
    public void acceptingATakenOrderShowsTheServerMessage() {
        // The order starts held by staff 1002, not the signed-in staff. The accept is refused, the
        // server's message is the toast, staffId stays 1002 and the accept screen does not finish.
        int id = Staff.newOrder("已被接：电表箱门脱落", "1002");
        Activity accept = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), AcceptWorkActivity.class)
                .putExtra(NewRepairsDetailActivity.KEY_REPAIRID, id).putExtra("typeId1", 1).putExtra("typeName1", "水电维修").putExtra("gardenId", 1));
        accept.findViewById(R.id.btn_ac_accept_work_sure).performClick();
        AppHost.settle();
        assertEquals("该工单已被处理", Staff.toast());
        assertEquals(1002, Json.i(Staff.order(id), "staffId"));
        assertTrue(!accept.isFinishing());
    }

    @Test
    public void signInFromTheDetailMenu() throws Exception {
        int id = Staff.newOrder("菜单签到：消防门闭门器", "1001");
        Activity a = detail(id);
        // The detail menu entry is chosen by its label, read from the string resource so the test
        // follows the app's wording.
        AppHost.detailMenu(a, a.getString(R.string.menu_label_6));
        Activity sign = AppHost.next(a);
        assertTrue(String.valueOf(sign), sign instanceof com.melvidex.everyenjoy.tenement.activity.repair.RepairSignInActivity);
    }

    /** The handler invites a helper (团队共战); the helper finishes the part from the detail, then the handler can finish. */
    @Test
    public void aHelperFinishesThePartThenTheHandlerTheOrder() throws Exception {
        int id = Staff.newOrder("协同：地下室排水泵更换", "1001");
        Activity a = detail(id);
        AppHost.detailMenu(a, a.getString(R.string.menu_label_11));
        Activity team = AppHost.next(a);
        assertTrue(String.valueOf(team), team instanceof com.melvidex.everyenjoy.tenement.activity.repair.team.TeamWorkActivity);
        HandOverTest.pickLina(team, R.id.activity_team_work_layout_person);
        ((EditText) team.findViewById(R.id.activity_team_work_remark)).setText("一起抬泵");
        team.findViewById(R.id.activity_team_work_submit).performClick();
        // The submit asks for confirmation first; pressing the dialog's positive button is what
        // sends the invitation.
        Staff.press(android.content.DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowToast.showedToast("操作成功！"));

        // The detail is reopened after each switch of staff, since which button it shows and its
        // label depend on who is signed in.
        Staff.signIn("lina");
        Activity part = detail(id);
        Button make = part.findViewById(R.id.btnMake);
        assertTrue(make.isShown() && "处理完成".contentEquals(make.getText()));
        Staff.tap(make);
        Activity edit = AppHost.next(part);
        assertTrue(String.valueOf(edit), edit instanceof com.melvidex.everyenjoy.tenement.activity.repair.team.TeamWorkEditActivity);
        ((EditText) edit.findViewById(R.id.activity_repair_team_work_edit_edit)).setText("泵已抬到位");
        // The team edit screen submits from its toolbar's right-hand layout, not from a button in
        // the form.
        Staff.tap(edit.findViewById(R.id.new_toolbar_right_layout));
        assertTrue(ShadowToast.showedToast(edit.getString(R.string.submit_success)));

        Staff.signIn("zhangwei");
        Activity done = detail(id);
        Staff.tap(done.findViewById(R.id.btnMake));
        Activity work = AppHost.next(done);
        assertTrue(Staff.toast() + " " + work, work instanceof WorkOrderAppointActivity);
    }

    /** A seed order's detail lists its history (reported, taken). */
    @Test
    public void aSeedOrderShowsItsHistory() {
        // A seed order from the server's data, not one made by the test.
        Activity a = detail(8103);
        androidx.recyclerview.widget.RecyclerView rows = ((com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView)
                a.findViewById(R.id.layoutContent)).getRecyclerView();
        // Scrolls to the last row so the RecyclerView lays it out. Rows that are not laid out have
        // no views, so their text could not be found.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        AppHost.settle();
        String t = AppHost.texts(a);
        assertTrue(t, t.contains("报单") && t.contains("接单"));
        // The history must load without the error toast as well as show both entries.
        assertTrue(!ShadowToast.showedToast("工单一生数据异常"));
    }

    /** A lift order of type 41 with devices asks for the lift's fault kinds on 处理完成. */
    @Test
    public void finishingALiftOrderAsksForTheFaultKinds() {
        // A seed order, not made by the test. isShown also needs every parent visible, so a hidden
        // section fails the check.
        Activity a = detail(8201);
        Staff.tap(a.findViewById(R.id.btnMake));
        Activity work = AppHost.next(a);
        assertTrue(Staff.toast() + " " + work, work instanceof WorkOrderAppointActivity);
        assertTrue(AppHost.texts(work), work.findViewById(R.id.ac_work_order_appoint_elevator_error_1_layout).isShown());
    }

    /** An order with more than ten standards opens them grouped (where the type filter is). */
    @Test
    public void manyStandardsOpenGrouped() {
        // Tapping the standards row of this seed order must open StandardsGroupActivity, and the
        // group screen's text must include one named standard.
        Activity a = detail(8202);
        Staff.tap(a.findViewById(R.id.layoutRepairDetailStandard));
        Activity group = AppHost.next(a);
        assertTrue(String.valueOf(group), group instanceof com.melvidex.everyenjoy.tenement.activity.repair.standard.StandardsGroupActivity);
        assertTrue(AppHost.texts(group), AppHost.texts(group).contains("疏散指示检查"));
    }

    /**
     * Depth-first search, parent before children, for the first TextView (EditText and Button
     * included) whose text equals the string exactly. It returns null when nothing matches. Unlike
     * Screens.find, it also looks inside hidden views.
     */
    static android.view.View withText(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View f = withText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void acceptNeedsARemark() {
        int id = Staff.newOrder("门铃不响", null);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AcceptWorkActivity.class)
                .putExtra(NewRepairsDetailActivity.KEY_REPAIRID, id).putExtra("typeId1", 1).putExtra("typeName1", "水电维修").putExtra("gardenId", 1);
        Activity accept = AppHost.open(i);
        ((EditText) accept.findViewById(R.id.et_ac_accept_work)).setText("");
        accept.findViewById(R.id.btn_ac_accept_work_sure).performClick();
        AppHost.settle();
        assertEquals("请填写备注", Staff.toast());
        assertEquals(1, Json.i(Staff.order(id), "state"));
    }

    @Test
    public void finishFromDetail() {
        int id = Staff.newOrder("卧室灯闪烁", "1001");
        Activity a = detail(id);
        // For an order the signed-in staff already holds, btnMake leads to
        // WorkOrderAppointActivity. Entering content and submitting moves the stored state to 3.
        a.findViewById(R.id.btnMake).performClick();
        AppHost.settle();
        Activity work = AppHost.next(a);
        assertTrue(String.valueOf(work), work instanceof WorkOrderAppointActivity);
        ((EditText) work.findViewById(R.id.et_ac_work_order_appoint)).setText("已更换灯管");
        work.findViewById(R.id.btn_ac_work_order_appoint).performClick();
        AppHost.settle();
        assertEquals("操作成功！", Staff.toast());
        assertEquals(3, Json.i(Staff.order(id), "state"));
    }

    @Test
    public void finishNeedsContent() {
        int id = Staff.newOrder("水龙头滴水", "1001");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WorkOrderAppointActivity.class)
                .putExtra("repairId", id).putExtra("gardenId", 1).putExtra("maintainTypeID", 1).putExtra("maintainTypeName", "水电维修");
        // The finish screen is opened directly with the extras it reads. With no content entered
        // it toasts and the stored state stays 2.
        Activity work = AppHost.open(i);
        work.findViewById(R.id.btn_ac_work_order_appoint).performClick();
        AppHost.settle();
        assertEquals("请输入处理内容！", Staff.toast());
        assertEquals(2, Json.i(Staff.order(id), "state"));
    }
}
