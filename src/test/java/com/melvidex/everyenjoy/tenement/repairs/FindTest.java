/*
 * Covers three ways of reaching an existing order again and one way of changing it.
 * collectedOrderIsListed ticks the collect box on the order's detail and expects the collection
 * list to open that order. searchByOrderNumber first submits an empty search, which must only
 * toast and start nothing, then searches by the new id and expects exactly one data row.
 * changeState opens the state list directly and checks the stored state and the result code. The
 * list helpers and the detail opener come from RepairListsTest and WorkOrderTest.
 */
package com.melvidex.everyenjoy.tenement.repairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.melvidex.everyenjoy.stub.Json;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.RepairStateActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.CollectionRepairsActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.SearchConditionActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.SearchResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Finding orders again: collect from the detail, search by order number; and changing an order's state. */
@RunWith(RobolectricTestRunner.class)
public class FindTest {

    @Before
    public void signIn() {
        Staff.signIn("zhangwei");
    }

    @Test
    public void collectedOrderIsListed() {
        int id = Staff.newOrder("收藏：水箱溢水", null);
        Activity detail = WorkOrderTest.detail(id);
        // The click goes to the surrounding layout, not to the checkbox; the next assertion
        // confirms that the layout click ticked the box.
        detail.findViewById(R.id.check_layout).performClick();
        AppHost.settle();
        assertTrue(((CheckBox) detail.findViewById(R.id.title_checkbox)).isChecked());
        Activity list = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), CollectionRepairsActivity.class));
        ListView lv = RepairListsTest.shownList(list.getWindow().getDecorView());
        assertNotNull(AppHost.texts(list), lv);
        // Clicks the child at index 1, with 1 as both position and id, and then requires that the
        // screen it opened carries the new order's id.
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        assertEquals(id, RepairListsTest.openedId(list));
    }

    @Test
    public void searchByOrderNumber() {
        int id = Staff.newOrder("搜索：垃圾房异味", null);
        Activity a = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), SearchConditionActivity.class));
        a.findViewById(R.id.new_toolbar_right_layout).performClick();
        assertTrue(Staff.toast(), Staff.toast().startsWith("请选择园区或输入"));
        // The empty search must start nothing; if it did, getNextStartedActivity would consume
        // that entry and the later AppHost.next would see the wrong screen.
        assertNull(shadowOf(a).getNextStartedActivity());
        ((EditText) a.findViewById(R.id.activity_search_condition_repair_id)).setText(String.valueOf(id));
        Staff.tap(a.findViewById(R.id.new_toolbar_right_layout));
        Activity result = AppHost.next(a);
        assertTrue(result instanceof SearchResultActivity);
        ListView lv = RepairListsTest.shownList(result.getWindow().getDecorView());
        assertNotNull(AppHost.texts(result), lv);
        // Only data rows are counted, with headers and footers subtracted; for example, an adapter
        // count of 2 with one header view must leave exactly 1.
        assertEquals(1, lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount());
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        assertEquals(id, RepairListsTest.openedId(result));
    }

    @Test
    public void changeState() {
        int id = Staff.newOrder("状态：单元门闭门器坏", null);
        Activity a = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), RepairStateActivity.class)
                .putExtra("repairID", id).putExtra("state", "待确认"));
        ListView lv = a.findViewById(R.id.lvRepairPeople);
        // Clicks position 1 in the state list. The click alone must store state 2, toast the
        // change and set result code 101 for the caller, with no submit button involved.
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        AppHost.settle();
        assertEquals("修改成功！", Staff.toast());
        assertEquals(2, Json.i(Staff.order(id), "state"));
        assertEquals(101, shadowOf(a).getResultCode());
    }
}
