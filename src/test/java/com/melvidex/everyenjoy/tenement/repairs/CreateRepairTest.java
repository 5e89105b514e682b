/*
 * Exercises the repair report forms under Robolectric against the app's in-process server store,
 * with a seed staff account signed in. Static helpers walk a form the way a user would. They tap a
 * field, take the picker that tap started, click the list's first data row, and hand activity
 * results back by hand wherever the form waits for one. ClauseTest and DeviceOrdersTest reuse
 * these helpers. Each test then finds its report in the store's maintains table by a content text
 * no other test uses, so it reads only its own record.
 */
package com.melvidex.everyenjoy.tenement.repairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.melvidex.everyenjoy.stub.Json;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.RepairTagActivity;
import com.melvidex.everyenjoy.tenement.activity.RepairsCreateActivity;
import com.melvidex.everyenjoy.tenement.activity.WebActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.RepairsCreateByInspect;
import com.melvidex.everyenjoy.tenement.activity.repair.video.RepairCreateByVideoActivity;
import com.melvidex.everyenjoy.tenement.util.scheme.RepairCreateSchemeCreator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reporting a repair for a house: garden, building, unit, room, type and text. */
@RunWith(RobolectricTestRunner.class)
public class CreateRepairTest {

    @Before
    public void signIn() {
        Staff.signIn("zhangwei");
    }

    /**
     * Opens the plain report form with no extras; the house-report tests start from this form.
     */
    static Activity create() {
        return AppHost.open(new Intent(RuntimeEnvironment.getApplication(), RepairsCreateActivity.class));
    }

    /** Taps a layout of the form, opens the list screen it starts and taps the list's first row (after any header). */
    static Activity pickFirst(Activity form, int layout, int list) {
        Staff.tap(form.findViewById(layout));
        Activity picker = AppHost.next(form);
        assertNotNull(picker);
        android.widget.AbsListView lv = picker.findViewById(list);
        // A ListView's header rows come first in its adapter, so the first data row sits at the
        // header count; with one header, row is 1. Any other AbsListView, such as a GridView,
        // starts at 0.
        int row = lv instanceof ListView ? ((ListView) lv).getHeaderViewsCount() : 0;
        // Fails with the picker's name when there is no data row past the headers, instead of
        // clicking a child that does not exist.
        assertTrue("empty list in " + picker, lv.getAdapter().getCount() > row);
        // getChildAt(row) is a laid-out child, not an adapter position; the two match here only
        // because the list is still scrolled to its top.
        lv.performItemClick(lv.getChildAt(row), row, lv.getAdapter().getItemId(row));
        AppHost.settle();
        return picker;
    }

    /** Picks the first room (1栋1单元101, the seed owner 王芳's) and shows its owner as the reporter (确定 of the owner dialog). */
    static void pickRoom(Activity form) {
        // Picking a room raises a dialog about the room's owner.
        pickFirst(form, R.id.tvRoomNumber_layout, R.id.listView);
        // The owner dialog's negative button is the one pressed here; reportForAHouse checks that
        // the reporter field then shows the owner.
        Staff.press(DialogInterface.BUTTON_NEGATIVE);
    }

    /** The room's owner, found from the room the form sends encrypted, becomes the reporter. */
    @Test
    public void reportForAHouse() {
        Activity a = create();
        // The garden is picked first, then building, unit and room in turn.
        pickFirst(a, R.id.layoutPlotName, R.id.listSelect);
        assertFalse(((android.widget.TextView) a.findViewById(R.id.tvPlotName)).getText().toString().isEmpty());
        pickFirst(a, R.id.tvBuildingNumber_layout, R.id.listView);
        pickFirst(a, R.id.tvElementNumber_layout, R.id.listView);
        pickRoom(a);
        assertEquals("王芳", ((android.widget.TextView) a.findViewById(R.id.tvRoomUser)).getText().toString());
        Staff.tap(a.findViewById(R.id.layoutRepairTag));
        // Peeks at the request before taking the tag screen, so the tag result can be returned
        // against it.
        Intent asked = shadowOf(a).peekNextStartedActivityForResult().intent;
        Activity tags = AppHost.next(a);
        assertTrue(tags instanceof RepairTagActivity);
        android.widget.GridView lv = tags.findViewById(R.id.mgRepairTag);
        // Clicks the first repair type; the result is handed back by hand on the next line.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        shadowOf(a).receiveResult(asked, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        AppHost.settle();
        ((EditText) a.findViewById(R.id.etContent)).setText("二楼走廊顶灯不亮");
        Staff.tap(a.findViewById(R.id.new_toolbar_right_layout));
        // Prints the form's texts and the latest toast to the test output, which helps explain a
        // failed lookup below.
        System.out.println("FORM2 " + AppHost.texts(a) + " toast " + Staff.toast());
        JsonObject made = AppHost.server().store.first("maintains", m -> "二楼走廊顶灯不亮".equals(Json.str(m, "content")));
        assertNotNull(made);
        // A newly stored report has state 1.
        assertEquals(1, Json.i(made, "state"));
        // The success dialog's positive button closes the form.
        Staff.press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
    }

    /** A maintaincreate link in a web page goes through SchemeUtil to the create form, with the link's staff as assignee. */
    @Test
    public void createLinkFillsTheAssignee() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        java.util.Map<String, String> p = new java.util.HashMap<>();
        // Builds a create link through the scheme creator with staff id 1002 and a name under
        // KEY_ID_NO; the form later shows that name and passes the id on.
        p.put(RepairCreateSchemeCreator.KEY_STAFF_ID, "1002");
        p.put(RepairCreateSchemeCreator.KEY_ID_NO, "李娜");
        // Clears earlier started activities so that the next one read is the activity the link
        // starts.
        shadowOf(app).clearNextStartedActivities();
        Activity web = AppHost.open(new Intent(app, WebActivity.class).putExtra("BUNDLE_KEY_URL", new RepairCreateSchemeCreator(p).create()));
        // The web screen hands the link on and finishes straight away.
        assertTrue(web.isFinishing());
        Intent link = shadowOf(app).getNextStartedActivity();
        // Resolves the link intent through the package manager to find the activity that claims
        // it; a null result fails with the link printed.
        android.content.pm.ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
        assertNotNull(String.valueOf(link), target);
        // Opens the claiming activity as an explicit class, keeping the link's data and extras.
        Activity a = AppHost.open(new Intent(link).setClassName(app, target.activityInfo.name));
        assertTrue(a instanceof RepairsCreateActivity);
        assertEquals("李娜", ((android.widget.TextView) a.findViewById(R.id.tvOtherName)).getText().toString());
        pickFirst(a, R.id.layoutPlotName, R.id.listSelect);
        Staff.tap(a.findViewById(R.id.layoutRepairToOther));
        // Tapping assign-to-other starts the person picker with the link's staff id, 1002, as
        // SELECT_PERSON_ID; the default of 0 would show the id was missing.
        assertEquals(1002, shadowOf(a).getNextStartedActivity().getIntExtra("SELECT_PERSON_ID", 0));
    }

    static Activity inspect(String kind) {
        // KEY_CHECK_ROOM false is passed so these reports need no room, and KEY_IS_INSPECT carries
        // the kind as text ("1" and "3" in these tests).
        return AppHost.open(new Intent(RuntimeEnvironment.getApplication(), RepairsCreateByInspect.class)
                .putExtra(RepairsCreateActivity.KEY_CHECK_ROOM, false).putExtra(RepairsCreateByInspect.KEY_IS_INSPECT, kind));
    }

    /** Picks the first repair type through RepairTagActivity. */
    static void pickType(Activity a) {
        Staff.tap(a.findViewById(R.id.layoutRepairTag));
        // Peeks at the request before taking the tag screen, for the hand-fed result below.
        Intent asked = shadowOf(a).peekNextStartedActivityForResult().intent;
        Activity tags = AppHost.next(a);
        android.widget.GridView lv = tags.findViewById(R.id.mgRepairTag);
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        shadowOf(a).receiveResult(asked, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        AppHost.settle();
    }

    /** An inspection report keeps the standard picked for it, and shows on the inspection list's 我发起 tab. */
    @Test
    public void reportFromAnInspectionWithoutARoom() {
        Activity a = inspect("1");
        pickFirst(a, R.id.layoutPlotName, R.id.listSelect);
        pickType(a);
        Staff.tap(a.findViewById(R.id.layoutRepairStandard));
        Intent asked = shadowOf(a).peekNextStartedActivityForResult().intent;
        // The standard field opens a selection screen that starts a chooser with no tap needed, so
        // both screens are taken in order.
        Activity select = AppHost.next(a);
        Activity choose = AppHost.next(select);
        android.view.View row = WorkOrderTest.withText(choose.getWindow().getDecorView(), "消防设施检查");
        while (!row.hasOnClickListeners()) row = (android.view.View) row.getParent();
        Staff.tap(row);
        Staff.tap(choose.findViewById(R.id.new_toolbar_right_layout));
        // Results travel back by hand in two hops, first from the chooser to the selection screen,
        // using the chooser's own intent as the request.
        shadowOf(select).receiveResult(choose.getIntent(), shadowOf(choose).getResultCode(), AppHost.delivered(shadowOf(choose).getResultIntent()));
        // Backing out of the selection screen sets its result, which is then passed to the form.
        select.onBackPressed();
        shadowOf(a).receiveResult(asked, shadowOf(select).getResultCode(), AppHost.delivered(shadowOf(select).getResultIntent()));
        ((EditText) a.findViewById(R.id.etContent)).setText("巡检发现：消防栓压力不足");
        Staff.tap(a.findViewById(R.id.new_toolbar_right_layout));
        JsonObject made = AppHost.server().store.first("maintains", m -> "巡检发现：消防栓压力不足".equals(Json.str(m, "content")));
        assertNotNull(made);
        // The stored report is flagged isInspect 1 and carries the signed-in staff's name.
        assertEquals(1, Json.i(made, "isInspect"));
        assertEquals("张伟", Json.str(made, "userName"));
        // A patrolMaintainPatrols row keyed by the report's id must link it to standard 9101.
        assertNotNull(AppHost.server().store.first("patrolMaintainPatrols", p -> Json.i(p, "maintainId") == Json.i(made, "id") && Json.i(p, "patrolStandard") == 9101));

        Activity list = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), com.melvidex.everyenjoy.tenement.activity.repair.InspectListActivity.class)
                .putExtra(com.melvidex.everyenjoy.tenement.activity.repair.InspectListActivity.KEY_INSPECT, 1));
        java.util.List<Integer> mine = new java.util.ArrayList<>();
        // Each tab of the inspection list (KEY_INSPECT 1) is an InspectFragment; only the fragment
        // whose KEY.INDEX argument is 2 is read.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) list).getSupportFragmentManager().getFragments()) {
            if (!(f instanceof com.melvidex.everyenjoy.tenement.fragment.InspectFragment) || f.getArguments().getInt("KEY.INDEX") != 2) continue;
            android.widget.ListAdapter rows = ((com.melvidex.everyenjoy.library.widget.pulltorefresh.PullToRefreshListView) f.getView().findViewById(R.id.listView)).getRefreshableView().getAdapter();
            for (int i = 0; i < rows.getCount(); i++) {
                // Collects the ids of RepairList rows and skips any other kind of adapter item.
                if (rows.getItem(i) instanceof com.melvidex.everyenjoy.tenement.model.RepairList.ListBean) mine.add(((com.melvidex.everyenjoy.tenement.model.RepairList.ListBean) rows.getItem(i)).getId());
            }
        }
        assertTrue(mine.toString(), mine.contains(Json.i(made, "id")));
    }

    @Test
    public void assignedInspectionNeedsAnAssignee() {
        // Kind "3" needs an assignee before the report can go.
        Activity a = inspect("3");
        pickFirst(a, R.id.layoutPlotName, R.id.listSelect);
        pickType(a);
        ((EditText) a.findViewById(R.id.etContent)).setText("指派巡检无人");
        Staff.tap(a.findViewById(R.id.new_toolbar_right_layout));
        // Submitting without an assignee toasts and stores nothing.
        assertEquals("请选择指派人", Staff.toast());
        assertEquals(null, AppHost.server().store.first("maintains", m -> "指派巡检无人".equals(Json.str(m, "content"))));
    }

    @Test
    public void reportFromAVideoFrameUploadsIt() {
        // The video form takes its frame image and its garden from extras, and that garden cannot
        // be changed.
        Activity a = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), RepairCreateByVideoActivity.class)
                .putExtra(RepairCreateByVideoActivity.KEY_DEFAULT_IMAGE, Staff.photo("frame"))
                .putExtra(RepairCreateByVideoActivity.KEY_GARDEN_ID, 1).putExtra(RepairCreateByVideoActivity.KEY_GARDEN_NAME, "翠湖花园"));
        Staff.tap(a.findViewById(R.id.layoutPlotName));
        // Tapping the garden field only toasts that the garden is fixed; no picker opens.
        assertEquals("不可更改小区", Staff.toast());
        pickFirst(a, R.id.tvBuildingNumber_layout, R.id.listView);
        pickFirst(a, R.id.tvElementNumber_layout, R.id.listView);
        pickRoom(a);
        pickType(a);
        ((EditText) a.findViewById(R.id.etContent)).setText("鹰眼：车库入口积水");
        Staff.tap(a.findViewById(R.id.new_toolbar_right_layout));
        // The report is stored only after the frame has been uploaded, so the test waits for it to
        // appear instead of reading at once.
        Staff.await(() -> AppHost.server().store.first("maintains", m -> "鹰眼：车库入口积水".equals(Json.str(m, "content"))) != null);
        JsonObject made = AppHost.server().store.first("maintains", m -> "鹰眼：车库入口积水".equals(Json.str(m, "content")));
        assertNotNull(Staff.toast(), made);
        // A report made from a video frame is flagged isEagleEye 1.
        assertEquals(1, Json.i(made, "isEagleEye"));
        // The files field must hold a file-server path, which shows the frame was uploaded rather
        // than kept local.
        assertTrue(made.get("files").toString(), made.get("files").toString().contains("/fileServer/file/get/"));
    }

    @Test
    public void emptyFormIsRefused() {
        // Only the content is filled in; garden, house and type are left empty.
        Activity a = create();
        ((EditText) a.findViewById(R.id.etContent)).setText("空表单不该提交");
        a.findViewById(R.id.new_toolbar_right_layout).performClick();
        AppHost.settle();
        // Submission is refused with the fill-everything toast, and nothing with this content is
        // stored.
        assertEquals("请将信息填写完整", Staff.toast());
        assertEquals(null, AppHost.server().store.first("maintains", m -> "空表单不该提交".equals(Json.str(m, "content"))));
    }
}
