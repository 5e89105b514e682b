/*
 * Tests the patrol-standard screens under Robolectric, against the in-process server store from
 * AppHost. They check saved records by fixed seed ids, such as 9201 and 9202 in
 * patrolMaintainPatrols, and look at what each screen shows with AppHost.texts. Robolectric starts
 * no real activity stack, so each screen's next activity is taken with AppHost.next. Results are
 * handed back by hand through receiveResult, with the result intent passed through
 * AppHost.delivered. Covered are doing a standard (complete or abnormal record), the question
 * form, grouped and paged tabs, type filtering, and picking by name or by multi-level type.
 */
package com.melvidex.everyenjoy.tenement.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.repair.standard.StandardChooseActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.standard.StandardsActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.standard.StandardsSelectActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.standard.question.StandardQuestionActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.standard.StandardsGroupActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.standard.StandardsPageActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.standard.StandardDetailActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.standard.StandardTypeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A work order's patrol standards: the list, doing one (complete / abnormal record with points), its question form, the grouped tabs, choosing by type or name. */
@RunWith(RobolectricTestRunner.class)
public class StandardsTest {

    /**
     * Runs before each test so requests go out as the signed-in staff.
     */
    @Before
    public void signIn() {
        Staff.signIn("zhangwei");
    }

    /** Opens the standard's do screen from the order's standards list. */
    private Activity doScreen(String name) {
        // Opens the order's standards list with Ui.order() extras and taps the named row. It fails
        // with the name if that tap started no screen.
        Activity list = Ui.open(StandardsActivity.class, Ui.order());
        Ui.tap(list, name);
        Activity doing = AppHost.next(list);
        assertNotNull("no do screen for " + name, doing);
        return doing;
    }

    @Test
    public void completesAStandardAndTheListShowsIt() {
        Activity doing = doScreen("楼道照明检查");
        assertTrue(AppHost.texts(doing), AppHost.texts(doing).contains("每层检查"));
        Ui.tap(doing, R.id.activity_standard_detail_complete);
        Activity complete = AppHost.next(doing);
        ((EditText) complete.findViewById(R.id.header_standard_complete_input)).setText("灯具全部正常");
        Ui.tap(complete, R.id.new_toolbar_right_layout);

        // A successful complete shows the toast, closes the screen and writes state 1 with the
        // typed text as info.
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(complete.isFinishing());
        JsonObject saved = Ui.record("patrolMaintainPatrols", 9202);
        assertEquals(1, saved.get("state").getAsInt());
        assertEquals("灯具全部正常", saved.get("info").getAsString());
        Activity again = Ui.open(StandardsActivity.class, Ui.order());
        // A list opened again shows the row as "state | garden-building-unit | name".
        assertTrue(AppHost.texts(again), AppHost.texts(again).contains("已完成 | 翠湖花园-1栋-1单元 | 楼道照明检查"));
    }

    @Test
    public void anAbnormalRecordNeedsItsDescriptionAndSendsThePoints() {
        Activity doing = doScreen("消防设施检查");
        Ui.tap(doing, R.id.activity_standard_detail_record);
        Activity record = AppHost.next(doing);
        assertTrue(AppHost.texts(record), AppHost.texts(record).contains("消防栓压力正常"));

        Ui.tap(record, R.id.new_toolbar_right_layout);
        // An empty description is refused with a toast, and the server record stays at state 0.
        assertEquals("请输入作业记录", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Ui.record("patrolMaintainPatrols", 9201).get("state").getAsInt());

        ((EditText) record.findViewById(R.id.header_standard_complete_input)).setText("2楼灭火器过期");
        Ui.tap(record, R.id.new_toolbar_right_layout);
        JsonObject saved = Ui.record("patrolMaintainPatrols", 9201);
        // A saved abnormal record has state 2, point "10" as a string, and two entries in
        // maintainPatrolPoint.
        assertEquals(2, saved.get("state").getAsInt());
        assertEquals("10", saved.get("point").getAsString());
        assertEquals(2, saved.getAsJsonArray("maintainPatrolPoint").size());
        // An abnormal standard asks how many related reports to open.
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theQuestionFormNeedsEveryAnswer() {
        Activity doing = doScreen("消防通道检查");
        Ui.tap(doing, R.id.activity_standard_detail_complete);
        Activity complete = AppHost.next(doing);
        Ui.tap(complete, R.id.header_standard_complete_question);
        Activity form = AppHost.next(complete);
        assertTrue(form instanceof StandardQuestionActivity);
        String shown = AppHost.texts(form);
        assertTrue(shown, shown.contains("消防通道是否畅通") && shown.contains("消防栓是否有水"));

        Ui.tap(form, "A.是");
        Ui.tap(form, R.id.new_toolbar_right_layout);
        // The toast names the first unanswered question, and the form stays open.
        assertEquals("请完成\"消防栓是否有水\"", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        // The trailing 1 picks among the rows labelled B.否, since both questions offer that
        // option.
        Ui.tap(form, "B.否", 1);
        Ui.tap(form, R.id.new_toolbar_right_layout);
        assertTrue(form.isFinishing());
        // A complete form finishes with RESULT_OK. When reopened with the same extras, the send
        // button is gone.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // Opened again, the form shows the saved answers and can't be sent twice.
        Activity again = Ui.open(StandardQuestionActivity.class, form.getIntent().getExtras());
        assertEquals(android.view.View.GONE, again.findViewById(R.id.new_toolbar_right_layout).getVisibility());
    }

    @Test
    public void aFormOfTenQuestionsIsSentWhole() {
        synchronized (AppHost.server().store) {
            // Adds ten questions under model 9309. Question i gets options 99300+i and 99400+i,
            // labelled 是i and 否i; for i=3 that is 99303 "是3" and 99403 "否3".
            for (int i = 0; i < 10; i++) AppHost.server().store.insert("patrolQuestions", com.google.gson.JsonParser.parseString("{\"questionModelId\":9309,\"title\":\"问题" + i
                    + "\",\"questionOptions\":[{\"id\":" + (99300 + i) + ",\"name\":\"是" + i + "\"},{\"id\":" + (99400 + i) + ",\"name\":\"否" + i + "\"}]}").getAsJsonObject());
        }
        android.os.Bundle b = new android.os.Bundle();
        b.putInt(StandardQuestionActivity.KEY_QUESTION_ID, 9309);
        b.putInt(StandardQuestionActivity.KEY_STANDARD_ID, 9103);
        b.putString(StandardQuestionActivity.KEY_REPAIR_ID, Ui.ORDER);
        Activity form = Ui.open(StandardQuestionActivity.class, b);
        androidx.recyclerview.widget.RecyclerView rows = ((com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView)
                form.findViewById(R.id.activity_refresh_recycler_list)).getRecyclerView();
        for (int i = 0; i < 10; i++) {
            // Scrolls to position 3*i+1 (1, 4, … 28) and settles, so the row labelled A.是i is
            // bound before it is tapped.
            rows.scrollToPosition(3 * i + 1);
            AppHost.settle();
            Ui.tap(form, "A.是" + i);
        }
        // The person scrolls back up and down to the end of the form, then sends it.
        rows.scrollToPosition(0);
        AppHost.settle();
        rows.scrollBy(0, 100000);
        AppHost.settle();
        Ui.tap(form, R.id.new_toolbar_right_layout);
        assertTrue(ShadowToast.getTextOfLatestToast(), form.isFinishing());
        synchronized (AppHost.server().store) {
            // All ten answers must be stored against standard 9103, not only those of the rows
            // still bound.
            assertEquals(10, AppHost.server().store.find("patrolQuestionAnswers", a -> a.get("patrolStandardId").getAsInt() == 9103).size());
        }
    }

    @Test
    public void standardsAreChosenByTypeOrName() {
        android.os.Bundle extras = new android.os.Bundle();
        extras.putInt("gardenId", 1);
        // With gardenId 1, the select screen starts the choose screen at once.
        Activity select = Ui.open(StandardsSelectActivity.class, extras);
        Activity choose = AppHost.next(select);
        assertTrue(choose instanceof StandardChooseActivity);
        String shown = AppHost.texts(choose);
        assertTrue(shown, shown.contains("消防设施检查") && shown.contains("电梯运行检查"));

        ((EditText) choose.findViewById(R.id.et_sift)).setText("电梯");
        // Searching for 电梯 keeps the lift standard and drops the fire standard.
        Ui.tap(choose, R.id.btn_sift_search);
        shown = AppHost.texts(choose);
        assertTrue(shown, shown.contains("电梯运行检查") && !shown.contains("消防设施检查"));
        // A row's detail button shows the standard, read only.
        android.view.View row = Ui.find(choose, "电梯运行检查");
        while (row.findViewById(R.id.item_standard_detail) == null) row = (android.view.View) row.getParent();
        // Climbs from the row's text to the view holding the detail button, then clicks that
        // button rather than the row.
        row.findViewById(R.id.item_standard_detail).performClick();
        Activity detail = AppHost.next(choose);
        assertTrue(String.valueOf(detail), detail instanceof StandardDetailActivity);
        assertTrue(AppHost.texts(detail), AppHost.texts(detail).contains("检查电梯运行"));

        Ui.tap(choose, "电梯运行检查");
        Ui.tap(choose, R.id.new_toolbar_right_layout);
        assertTrue(choose.isFinishing());
        // Hands the choose screen's result back to the select screen by hand, which must then list
        // the chosen standard.
        shadowOf(select).receiveResult(choose.getIntent(), shadowOf(choose).getResultCode(), AppHost.delivered(shadowOf(choose).getResultIntent()));
        AppHost.settle();
        assertTrue(AppHost.texts(select), AppHost.texts(select).contains("电梯运行检查"));
    }

    @Test
    public void groupedStandardsCountEachStateAndPage() {
        Activity group = Ui.open(StandardsGroupActivity.class, Ui.order());
        String shown = AppHost.texts(group);
        // The to-do tab lists the order's open standards; each tab shows its count.
        assertTrue(shown, shown.contains("外墙检查") && shown.contains("待处理(") && shown.contains("已完成("));
        Ui.tap(group, R.id.new_toolbar_right_layout);
        Activity pages = AppHost.next(group);
        assertTrue(String.valueOf(pages), pages instanceof StandardsPageActivity);
        assertTrue(AppHost.texts(pages), AppHost.texts(pages).contains("外墙检查"));
    }

    @Test
    public void choosingATypeFiltersTheGroupedStandards() {
        Activity group = Ui.open(StandardsGroupActivity.class, Ui.order());
        assertTrue(AppHost.texts(group), AppHost.texts(group).contains("消防设施检查"));
        Ui.tap(group, R.id.new_toolbar_title_layout);
        // Measures and lays out the sort popup's content within 1080×1920, so its children have
        // bounds before the tap finds 类型筛选.
        android.view.View sort = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        sort.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.AT_MOST),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST));
        sort.layout(0, 0, sort.getMeasuredWidth(), sort.getMeasuredHeight());
        Ui.tap(sort, "类型筛选");
        Ui.tap(group, R.id.activity_standard_group_type_layout);
        Activity types = AppHost.next(group);
        assertTrue(String.valueOf(types), types instanceof StandardTypeActivity);
        Ui.tap(types, R.id.activity_standard_type_layout);
        Activity tags = AppHost.next(types);
        Ui.tap(tags, "公共设施");
        // Hands the chosen tag back to the type screen. Confirming the type screen then hands the
        // filter back to the group screen.
        shadowOf(types).receiveResult(tags.getIntent(), shadowOf(tags).getResultCode(), AppHost.delivered(shadowOf(tags).getResultIntent()));
        AppHost.settle();
        Ui.tap(types, R.id.new_toolbar_right_layout);
        shadowOf(group).receiveResult(types.getIntent(), shadowOf(types).getResultCode(), AppHost.delivered(shadowOf(types).getResultIntent()));
        AppHost.settle();
        String shown = AppHost.texts(group);
        // Filtered by 公共设施, the group keeps 外墙检查 and drops 消防设施检查.
        assertTrue(shown, shown.contains("外墙检查") && !shown.contains("消防设施检查"));
    }

    /** Picks the type in the picker that the row opens and hands it back to the type screen. */
    private static void choose(Activity types, int row, String name) {
        // row is the id of the layout to tap. The picker it opens returns the tapped name through
        // receiveResult.
        Ui.tap(types, row);
        Activity tags = AppHost.next(types);
        Ui.tap(tags, name);
        shadowOf(types).receiveResult(tags.getIntent(), shadowOf(tags).getResultCode(), AppHost.delivered(shadowOf(tags).getResultIntent()));
        AppHost.settle();
    }

    @Test
    public void aFourthLevelTypeWaitsForTheThird() {
        android.os.Bundle b = new android.os.Bundle();
        b.putInt("gardenId", 1);
        Activity types = Ui.open(StandardTypeActivity.class, b);
        // Only the first and second levels are chosen, so the third level stays empty.
        choose(types, R.id.activity_standard_type_layout, "水电维修");
        choose(types, R.id.activity_standard_type2_layout, "水管漏水");
        Ui.tap(types, R.id.activity_standard_type4_layout);
        // Tapping the fourth level without a third gives a toast and starts no activity.
        assertEquals("请先选择三级类型", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(types).getNextStartedActivity());
    }
}
