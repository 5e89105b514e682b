/*
 * Walks the random-inspection screens in order: group list, the group's order list, the order
 * detail and the result form. Each screen is reached by tapping the previous one and taken with
 * AppHost.next. The one test records order BX9711 as unqualified, then reads record 9711 to
 * confirm the state, description and advice were stored.
 */
package com.melvidex.everyenjoy.tenement.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.repair.CheckRepairDetailActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.CheckRepairEditActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.CheckRepairGroupActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.CheckRepairListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Random inspections of finished work orders: the groups, a group's orders, an order's detail and its check result. */
@RunWith(RobolectricTestRunner.class)
public class CheckRepairsTest {

    @Before
    public void signIn() {
        Staff.signIn("zhangwei");
    }

    @Test
    public void anOrderOfAGroupIsCheckedUnqualified() {
        Activity groups = Ui.open(CheckRepairGroupActivity.class, new Bundle());
        Ui.tap(groups, "12月第二周抽检");
        Activity list = AppHost.next(groups);
        assertTrue(list instanceof CheckRepairListActivity);
        String shown = AppHost.texts(list);
        // The tapped group lists BX9711 and BX9712 but not BX9713, which shows that the list is
        // limited to that group.
        assertTrue(shown, shown.contains("BX9711") && shown.contains("BX9712") && !shown.contains("BX9713"));

        Ui.tap(list, "BX9711");
        Activity detail = AppHost.next(list);
        assertTrue(detail instanceof CheckRepairDetailActivity);
        Ui.tap(detail, R.id.btnMake);
        Activity edit = AppHost.next(detail);
        assertTrue(edit instanceof CheckRepairEditActivity);
        ((EditText) edit.findViewById(R.id.activity_check_repair_edit_edit)).setText("维修后仍有渗水");
        ((EditText) edit.findViewById(R.id.activity_check_repair_advice_edit)).setText("返工处理");
        // Tapping the unqualified button both chooses the result and submits it; no separate
        // confirm is tapped before the toast and the finish are checked.
        Ui.tap(edit, R.id.activity_check_repair_edit_unqualified);

        assertEquals(edit.getString(R.string.submit_success), ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        JsonObject item = Ui.record("patrolCheckItems", 9711);
        // State 3 is what this unqualified check stores; the record's keys differ in case, as in
        // State, Content and suggest.
        assertEquals(3, item.get("State").getAsInt());
        assertEquals("维修后仍有渗水", item.get("Content").getAsString());
        assertEquals("返工处理", item.get("suggest").getAsString());
    }
}
