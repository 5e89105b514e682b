/*
 * Opens WorkOrderAppointActivity for type 17 with a chosen garden id. When the garden has a pay
 * code, a PayCodeDialog appears at once, and the toolbar's right button shows a fresh dialog
 * again. When the garden has none, no such dialog shows and the toolbar only toasts. finish()
 * creates a new order on every call and passes the garden id through.
 */
package com.melvidex.everyenjoy.tenement.repairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.WorkOrderAppointActivity;
import com.melvidex.everyenjoy.tenement.util.PayCodeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The pay code of a paid service (type 17): finishing it shows the garden's code from getPaymentByGardenId. */
@RunWith(RobolectricTestRunner.class)
public class PayCodeTest {

    @Before
    public void signIn() {
        Staff.signIn("zhangwei");
    }

    static Activity finish(int garden) {
        return AppHost.open(new Intent(RuntimeEnvironment.getApplication(), WorkOrderAppointActivity.class)
                .putExtra("repairId", Staff.newOrder("有偿服务收款", "1001")).putExtra("gardenId", garden)
                .putExtra("maintainTypeID", 17).putExtra("maintainTypeName", "有偿服务"));
    }

    @Test
    public void thePayCodeIsShownAndShownAgainFromTheToolbar() {
        // Garden 9 is used here as a garden that has a code.
        Activity a = finish(9);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(d), d instanceof PayCodeDialog);
        assertTrue(d.isShowing());
        // Glide fetches the code from the stand-in's file server; a failed load leaves no image.
        android.widget.ImageView code = d.findViewById(R.id.dialog_pay_code_image);
        // Polls up to 40 times at 250 ms, so at most ten seconds of clock time, because the image
        // loads asynchronously.
        for (int i = 0; i < 40 && code.getDrawable() == null; i++) AppHost.pass(java.time.Duration.ofMillis(250));
        assertTrue(code.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        d.dismiss();
        Staff.tap(a.findViewById(R.id.new_toolbar_right_layout));
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again instanceof PayCodeDialog);
        // assertNotSame requires that the toolbar builds a new dialog rather than reshowing the
        // one dismissed above.
        assertNotSame(d, again);
        assertTrue(again.isShowing());
    }

    @Test
    public void aGardenWithoutACodeSaysSoOnTheToolbar() {
        // No seed garden has the id 3, so none has a code.
        Activity a = finish(3);
        Dialog d = ShadowDialog.getLatestDialog();
        // Passes when there is no dialog, a dialog of another type, or a PayCodeDialog that is not
        // showing.
        assertFalse(String.valueOf(d), d instanceof PayCodeDialog && d.isShowing());
        Staff.tap(a.findViewById(R.id.new_toolbar_right_layout));
        assertEquals("无法获取收款码", Staff.toast());
    }
}
