/*
 * Checks SelectedRepairsActivity in two roles. From an order's detail, the link row opens it
 * listing the orders linked to that order. The test sets this up by editing the store's JSON
 * directly: a count on the main order and an id array on the linked one. As a selection editor, it
 * receives a serializable list of checked models and lets one be removed through a confirmation
 * dialog. It then returns the remaining list in its result intent under the same key.
 */
package com.melvidex.everyenjoy.tenement.repairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.repair.SelectedRepairsActivity;
import com.melvidex.everyenjoy.tenement.model.repairs.SelectRepairModel;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Linked orders (SelectedRepairsActivity): listed from a detail, and edited as a selection for a new report. */
@RunWith(RobolectricTestRunner.class)
public class LinkedRepairsTest {

    @Before
    public void signIn() {
        Staff.signIn("zhangwei");
    }

    @Test
    public void aDetailListsItsLinkedOrders() {
        int id = Staff.newOrder("主单：外墙脱落", "1001");
        int linked = Staff.newOrder("关联单：外墙脱落复查", "1001");
        // Both sides are written by hand: a correlationMaintainCount of 1 on the main order and
        // correlationIds on the linked order pointing back to it. The test then expects one row
        // carrying the linked order's id.
        Staff.order(id).addProperty("correlationMaintainCount", 1);
        JsonArray to = new JsonArray();
        to.add(id);
        Staff.order(linked).add("correlationIds", to);
        Activity detail = WorkOrderTest.detail(id);
        android.view.View row = detail.findViewById(R.id.activity_re_repairs_detail_link_repair);
        assertNotNull(row);
        Staff.tap(row);
        Activity list = AppHost.next(detail);
        assertTrue(String.valueOf(list), list instanceof SelectedRepairsActivity);
        // Reads the activity's data field directly rather than the rendered rows, so the check
        // does not depend on layout.
        ArrayList<?> rows = ((SelectedRepairsActivity) list).data;
        assertEquals(1, rows.size());
        assertEquals(linked, ((SelectRepairModel) rows.get(0)).getId());
    }

    @Test
    public void aRemovedLinkIsLeftOutOfTheSelection() {
        ArrayList<SelectRepairModel> chosen = new ArrayList<>();
        int[] ids = {Staff.newOrder("待关联一", "1001"), Staff.newOrder("待关联二", "1001")};
        for (int id : ids) {
            // Builds a model holding only an id through Gson, then marks it checked so that it
            // counts as selected.
            SelectRepairModel m = com.melvidex.everyenjoy.library.http.utils.GsonUtils.gsonToBean("{\"id\":" + id + "}", SelectRepairModel.class);
            m.isCheck = true;
            chosen.add(m);
        }
        SelectedRepairsActivity list = (SelectedRepairsActivity) AppHost.open(new Intent(RuntimeEnvironment.getApplication(), SelectedRepairsActivity.class)
                .putExtra(SelectedRepairsActivity.KEY_SELECTED_REPAIR, chosen));
        // Calls the row handler directly for row 0. The dialog it shows is confirmed next, and
        // onBackClick then finishes with the result, which must hold only the second id.
        list.onItemClick(0, list.data.get(0));
        Staff.press(DialogInterface.BUTTON_POSITIVE);
        list.onBackClick();
        AppHost.settle();
        @SuppressWarnings("unchecked") ArrayList<SelectRepairModel> back = (ArrayList<SelectRepairModel>) shadowOf(list).getResultIntent()
                .getSerializableExtra(SelectedRepairsActivity.KEY_SELECTED_REPAIR);
        assertEquals(1, back.size());
        assertEquals(ids[1], back.get(0).getId());
    }
}
