/*
 * Checks the bill steps of a work order under Robolectric, with a seed staff account signed in. A
 * new order gets a price and a note on the edit screen, and the confirm screen then shows that
 * note and marks the bill accepted. Both steps need the positive button of a dialog. An order with
 * no bill closes the confirm screen at once.
 */
package com.melvidex.everyenjoy.tenement.repairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.melvidex.everyenjoy.stub.Json;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.repair.BillConfirmActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.BillEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bill of a paid work order: set it, confirm it. */
@RunWith(RobolectricTestRunner.class)
public class BillTest {

    @Before
    public void signIn() {
        Staff.signIn("zhangwei");
    }

    @Test
    public void editThenConfirm() {
        int id = Staff.newOrder("更换马桶水箱配件", "1001");
        // The edit screen is opened directly by intent, with the new order's id passed as
        // repairId.
        Activity edit = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), BillEditActivity.class).putExtra("repairId", id));
        ((EditText) edit.findViewById(R.id.activity_bill_edit_input)).setText("85.5");
        ((EditText) edit.findViewById(R.id.activity_bill_edit_edit)).setText("配件费及人工费");
        // Submitting only asks for confirmation; the bill is sent when the positive button is
        // pressed.
        edit.findViewById(R.id.activity_bill_edit_submit).performClick();
        Staff.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("提交成功！", Staff.toast());
        // The input text "85.5" is stored as a number; it is read back as a float and so compared
        // within 0.001.
        assertEquals(85.5f, Staff.order(id).get("price").getAsFloat(), 0.001f);

        Activity confirm = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), BillConfirmActivity.class).putExtra("repairId", id));
        // The note entered on the edit screen appears here, looked up through the same repairId.
        assertTrue(AppHost.texts(confirm), AppHost.texts(confirm).contains("配件费及人工费"));
        confirm.findViewById(R.id.activity_bill_confirm_submit).performClick();
        Staff.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("账单确认完成", Staff.toast());
        // Confirming sets the order's isSurePrice flag to 1.
        assertEquals(1, Json.i(Staff.order(id), "isSurePrice"));
    }

    @Test
    public void noBillClosesTheConfirmScreen() {
        int id = Staff.newOrder("门锁换芯", "1001");
        // A fresh order has no bill yet, so opening the confirm screen toasts that there is none.
        Activity confirm = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), BillConfirmActivity.class).putExtra("repairId", id));
        assertEquals("暂无账单信息", Staff.toast());
        // The screen finishes without any input from the user.
        assertTrue(confirm.isFinishing());
    }
}
