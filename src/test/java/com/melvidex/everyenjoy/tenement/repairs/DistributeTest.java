/*
 * Drives the assignment screen end to end: each test signs in, creates an order, opens
 * DistributeActivity for it and checks both the toast and the order as the server store holds it
 * afterwards. The screen's pickers are started for a result, and pick plays that handshake by
 * hand. It taps a row on the calling screen, opens the picker the tap started and clicks the list
 * row whose flattened text matches the predicate. It then delivers the picker's result code and
 * intent back to the caller. textsOf supplies that flattened text for each row view.
 */
package com.melvidex.everyenjoy.tenement.repairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.melvidex.everyenjoy.stub.Json;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.DistributeActivity;
import com.melvidex.everyenjoy.tenement.activity.DistributePeopleAvtivity;
import com.melvidex.everyenjoy.tenement.activity.RepairStateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Assigning a report (DistributeActivity): pick the staff and the state, submit to POST tasks. */
@RunWith(RobolectricTestRunner.class)
public class DistributeTest {

    /**
     * Runs before every test, so each screen opened here runs under the same signed-in staff
     * member.
     */
    @Before
    public void signIn() {
        Staff.signIn("zhangwei");
    }

    /**
     * The type id and type name extras are fixed, so every test here assigns within the same
     * repair type and only the order id varies.
     */
    static Activity distribute(int id) {
        return AppHost.open(new Intent(RuntimeEnvironment.getApplication(), DistributeActivity.class)
                .putExtra("repairID", id).putExtra("repairTypeID", 1).putExtra("repairType", "水电维修"));
    }

    /** Taps a row, opens the picker it starts, clicks the list row that the test selects and hands the result back. */
    static void pick(Activity a, int row, Class<?> expected, int list, java.util.function.Predicate<String> which) {
        Staff.tap(a.findViewById(row));
        // The request is peeked, not consumed, so AppHost.next can still open the picker; the
        // intent is kept because receiveResult matches the result to this request.
        Intent asked = shadowOf(a).peekNextStartedActivityForResult().intent;
        Activity picker = AppHost.next(a);
        assertTrue(String.valueOf(picker), expected.isInstance(picker));
        ListView lv = picker.findViewById(list);
        int at = -1;
        // The at < 0 guard ends the loop at the first matching row, so when two rows match, the
        // earliest one is clicked.
        for (int i = 0; i < lv.getAdapter().getCount() && at < 0; i++) {
            // Each row view is built fresh from the adapter with no recycled view, so rows that
            // are not laid out on screen can still be matched.
            android.view.View v = lv.getAdapter().getView(i, null, lv);
            if (which.test(textsOf(v))) at = i;
        }
        assertTrue("no row in " + picker, at >= 0);
        // The click passes the adapter's own item id, so the picker's listener gets the same
        // position and id pair a real tap would.
        lv.performItemClick(lv.getAdapter().getView(at, null, lv), at, lv.getAdapter().getItemId(at));
        AppHost.settle();
        // A finished picker's result is not routed back here by itself; this call hands its code
        // and data to the caller's onActivityResult before the caller's labels are read.
        shadowOf(a).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppHost.settle();
    }

    /**
     * Works depth first: a TextView gives its own text, a ViewGroup gives each child's text
     * followed by a space, and any other view gives an empty string. For example, a row holding
     * TextViews "A" and "B" yields "A B ".
     */
    static String textsOf(android.view.View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(textsOf(((android.view.ViewGroup) v).getChildAt(i))).append(' ');
        }
        return b.toString();
    }

    @Test
    public void assignToAStaffAndState() {
        int id = Staff.newOrder("指派给李娜：楼道灯坏", null);
        Activity a = distribute(id);
        pick(a, R.id.tvRepairPeople, DistributePeopleAvtivity.class, R.id.lvRepairPeople, t -> t.contains("李娜"));
        assertEquals("李娜", ((TextView) a.findViewById(R.id.tvRepairPeople)).getText().toString());
        // The state picker is searched through the same list id as the staff picker.
        pick(a, R.id.tvRepairState, RepairStateActivity.class, R.id.lvRepairPeople, t -> t.contains("处理中"));
        assertEquals("处理中", ((TextView) a.findViewById(R.id.tvRepairState)).getText().toString());
        // The toolbar's right button submits. The test then expects the success toast, the screen
        // finishing, staffId 1002 for the staff picked above and state 2 for the state picked
        // above.
        Staff.tap(a.findViewById(R.id.new_toolbar_right_layout));
        assertEquals("提交成功！", Staff.toast());
        assertTrue(a.isFinishing());
        assertEquals(1002, Json.i(Staff.order(id), "staffId"));
        assertEquals(2, Json.i(Staff.order(id), "state"));
    }

    @Test
    public void noStaffNoSubmit() {
        int id = Staff.newOrder("未选处理人", null);
        Activity a = distribute(id);
        // Submitting with no staff picked is refused with a toast, and the order keeps staffId 0.
        Staff.tap(a.findViewById(R.id.new_toolbar_right_layout));
        assertEquals("请选择处理人员", Staff.toast());
        assertNotNull(Staff.order(id));
        assertEquals(0, Json.i(Staff.order(id), "staffId"));
    }
}
