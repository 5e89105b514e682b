/*
 * Drives the repair screens under Robolectric to check two changes to an order: giving it a new
 * type through a picked subtype, and the reporter's evaluation of a finished order. Each test
 * signs in, creates an order through Staff and opens a screen through AppHost. It then taps views
 * and lets AppHost.settle() run the pending work. Finally it reads the toast through Staff.toast
 * and the stored order through Staff.order to check what was saved.
 */
package com.melvidex.everyenjoy.tenement.repairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.EditText;

import com.melvidex.everyenjoy.stub.Json;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.RepairTagSubsetActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.ChangeRepairTypeActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.NewEvaluationActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.NewRepairsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Changing an order's type; evaluating a finished order. */
@RunWith(RobolectricTestRunner.class)
public class OrderChangeTest {

    @Before
    public void signIn() {
        // Runs before every test, so the screens and the Staff helpers act for a signed-in staff
        // account.
        Staff.signIn("zhangwei");
    }

    @Test
    public void changeTypeToASubtype() {
        int id = Staff.newOrder("类型：公共区域墙面裂缝", "1001");
        // The extras give the screen the order id, a preset first-level type with id 4, and garden
        // 1; the asserts at the end expect maintainType1 to keep that id 4.
        Activity a = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), ChangeRepairTypeActivity.class)
                .putExtra(NewRepairsDetailActivity.KEY_REPAIRID, id).putExtra("typeId1", 4).putExtra("typeName1", "公共设施")
                .putExtra("gardenId", 1));
        Staff.tap(a.findViewById(R.id.activity_change_repair_type_layout_2));
        // The started intent is read before AppHost.next takes the next screen, because
        // receiveResult needs that same intent to route the subset screen's result back to a.
        Intent asked = shadowOf(a).peekNextStartedActivityForResult().intent;
        Activity sub = AppHost.next(a);
        assertTrue(String.valueOf(sub), sub instanceof RepairTagSubsetActivity);
        AbsListView lv = RepairListsTest.firstList(sub.getWindow().getDecorView());
        // Clicking row 0 picks a subtype; the asserts below expect it to carry id 5.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        // Robolectric does not pass results between activities by itself, so the result code and
        // intent that the subset screen set are handed back to the type screen here.
        shadowOf(a).receiveResult(asked, shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
        AppHost.settle();
        ((EditText) a.findViewById(R.id.activity_change_repair_type_reason)).setText("实际是门禁问题");
        Staff.tap(a.findViewById(R.id.new_toolbar_right_layout));
        assertEquals("操作成功！", Staff.toast());
        // After saving, maintainType1 keeps the preset id 4 and maintainType2 holds the picked
        // subtype, id 5.
        assertEquals(4, Staff.order(id).getAsJsonObject("maintainType1").get("id").getAsInt());
        assertEquals(5, Staff.order(id).getAsJsonObject("maintainType2").get("id").getAsInt());
    }

    /** A finished order waits for its evaluation (state 3): its reporter evaluates it from the detail. */
    @Test
    public void evaluateBad() {
        int id = Staff.newOrder("评价：电梯异响", "1002");
        // Finishing the order is what makes the detail screen offer the evaluate button checked
        // below.
        Staff.finish(id);
        Activity detail = WorkOrderTest.detail(id);
        android.widget.Button make = detail.findViewById(R.id.btnMake);
        // isShown needs the button and every parent to be visible, so a hidden container fails
        // this check too.
        assertTrue(make.isShown() && "评价".contentEquals(make.getText()));
        Staff.tap(make);
        Activity a = AppHost.next(detail);
        assertTrue(String.valueOf(a), a instanceof NewEvaluationActivity);
        a.findViewById(R.id.activity_new_evaluation_bad).performClick();
        AppHost.settle();
        ((EditText) a.findViewById(R.id.activity_new_evaluation_input)).setText("响应太慢");
        a.findViewById(R.id.new_toolbar_right_layout).performClick();
        AppHost.settle();
        assertEquals("提交成功！", Staff.toast());
        // Per these asserts, the bad grade is stored as "3", the typed text is saved as the
        // evaluation, and the state moves on from 3 to 4.
        assertEquals("3", Json.str(Staff.order(id), "evaluate"));
        assertEquals("响应太慢", Json.str(Staff.order(id), "evaluation"));
        assertEquals(4, Json.i(Staff.order(id), "state"));
        assertTrue(a.isFinishing());
    }

    /** A tag picked under one grade, then a grade with no tags (normal): the evaluation is still sent. */
    @Test
    public void evaluateNormalAfterPickingATagOfAnotherGrade() {
        int id = Staff.newOrder("评价：走廊灯不亮", "1002");
        Staff.finish(id);
        Activity detail = WorkOrderTest.detail(id);
        Staff.tap(detail.findViewById(R.id.btnMake));
        Activity a = AppHost.next(detail);
        ViewGroup tags = a.findViewById(R.id.activity_new_evaluation_flow);
        // A tag is picked first, so a tag selection is still held when the normal grade is chosen
        // next.
        tags.getChildAt(0).performClick();
        a.findViewById(R.id.activity_new_evaluation_normal).performClick();
        AppHost.settle();
        a.findViewById(R.id.new_toolbar_right_layout).performClick();
        AppHost.settle();
        assertEquals("提交成功！", Staff.toast());
        // The normal grade is stored as "2", and the earlier tag must not be sent:
        // twoEvaluationList reads back empty.
        assertEquals("2", Json.str(Staff.order(id), "evaluate"));
        assertEquals("", Json.str(Staff.order(id), "twoEvaluationList"));
    }
}
