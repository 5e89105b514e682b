/*
 * Tests the two ways a work order moves to another staff member: assignment through
 * ToOtherActivity and send-back through SendBackActivity. Both flows share pickLina, which opens
 * ToOtherListActivity from a given layout, selects the staff row with id 1002, confirms and
 * delivers the picker's result by hand. Each flow refuses a submit with no staff picked, and
 * send-back first refuses one with no note. A valid submit then needs the positive button of a
 * confirmation dialog before the store shows staffId 1002.
 */
package com.melvidex.everyenjoy.tenement.repairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.melvidex.everyenjoy.stub.Json;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.ToOtherListActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.SendBackActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.ToOtherActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Handing a work order to another staff: assign (dispatch) and send back (转单). */
@RunWith(RobolectricTestRunner.class)
public class HandOverTest {

    @Before
    public void signIn() {
        Staff.signIn("zhangwei");
    }

    /** Opens the staff picker from the given screen, picks 李娜 and hands the result back. */
    static void pickLina(Activity from, int personLayout) {
        from.findViewById(personLayout).performClick();
        // The request is peeked so AppHost.next can still open the picker; the intent is kept as
        // the request key for receiveResult.
        Intent asked = shadowOf(from).peekNextStartedActivityForResult().intent;
        Activity picker = AppHost.next(from);
        assertTrue(picker instanceof ToOtherListActivity);
        ListView list = picker.findViewById(R.id.lv_ac_person_list);
        int row = -1;
        // No early exit, so the last matching row wins. A row matches if its item's string form
        // contains the name; if not, the item is cast to ListBean and matched on id 1002, so the
        // cast runs only on the second test.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (String.valueOf(list.getAdapter().getItem(i)).contains("李娜")
                    || ((com.melvidex.everyenjoy.tenement.model.PersonListBean.ListBean) list.getAdapter().getItem(i)).getId() == 1002) row = i;
        }
        assertTrue("李娜 not in the list", row >= 0);
        // Clicks the laid-out child at the same index, passing that index as both position and id.
        list.performItemClick(list.getChildAt(row), row, row);
        // Selecting a row does not return anything yet; the picker's toolbar button finishes it
        // with the result, which the next line asserts.
        picker.findViewById(R.id.new_toolbar_right_layout).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(from).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void assignToStaff() {
        int id = Staff.newOrder("车位地锁损坏", null);
        Activity a = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), ToOtherActivity.class)
                .putExtra("repairId", id).putExtra("typeId1", 1).putExtra("gardenId", 1));
        pickLina(a, R.id.activity_to_other_layout_person);
        a.findViewById(R.id.activity_to_other_submit).performClick();
        // Submitting opens a confirmation dialog, and only the positive button sends the request,
        // so the toast and store checks come after this press.
        Staff.press(DialogInterface.BUTTON_POSITIVE);
        AppHost.settle();
        assertEquals("操作成功！", Staff.toast());
        assertEquals(1002, Json.i(Staff.order(id), "staffId"));
        assertEquals(2, Json.i(Staff.order(id), "state"));
    }

    @Test
    public void assignNeedsAStaff() {
        int id = Staff.newOrder("楼道扶手松动", null);
        Activity a = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), ToOtherActivity.class)
                .putExtra("repairId", id).putExtra("typeId1", 1).putExtra("gardenId", 1));
        a.findViewById(R.id.activity_to_other_submit).performClick();
        // With no staff picked, the submit stops at the string-resource toast and the order keeps
        // staffId 0.
        assertEquals(a.getString(R.string.tip_select_staff), Staff.toast());
        assertEquals(0, Json.i(Staff.order(id), "staffId"));
    }

    @Test
    public void sendBackToAnotherStaff() {
        int id = Staff.newOrder("天然气味道重", "1001");
        Activity a = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), SendBackActivity.class)
                .putExtra(SendBackActivity.REPAIR_ID, id).putExtra(SendBackActivity.OLD_TYPE_KEY, 1)
                .putExtra(SendBackActivity.TYPE_NAME, "水电维修").putExtra(SendBackActivity.GARDEN_ID, 1));
        // The checks run in a fixed order: an empty note is reported first, and the missing staff
        // is reported only after a note is entered.
        a.findViewById(R.id.new_toolbar_right_layout).performClick();
        assertEquals("请输入您的转单说明", Staff.toast());
        ((EditText) a.findViewById(R.id.activity_send_back_content)).setText("不是我的片区");
        Staff.tap(a.findViewById(R.id.new_toolbar_right_layout));
        assertEquals("请选择处理人员", Staff.toast());
        pickLina(a, R.id.activity_send_back_person_layout);
        Staff.tap(a.findViewById(R.id.new_toolbar_right_layout));
        Staff.press(DialogInterface.BUTTON_POSITIVE);
        AppHost.settle();
        assertEquals("操作成功！", Staff.toast());
        assertEquals(1002, Json.i(Staff.order(id), "staffId"));
    }
}
