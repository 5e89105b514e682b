package com.melvidex.everyenjoy.tenement.repairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.repair.BillConfirmActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.ClauseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ClauseActivity: the charge scale from the bill confirmation, and the service agreement that must be agreed to. */
@RunWith(RobolectricTestRunner.class)
public class ClauseTest {

    @Before
    public void signIn() {
        Staff.signIn("zhangwei");
    }

    @Test
    public void theChargeScaleOpensFromTheBillAndCloses() {
        int id = Staff.newOrder("收费标准查看", "1001");
        Staff.order(id).addProperty("price", 40f);
        Staff.order(id).addProperty("priceInfo", "上门费");
        Activity confirm = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), BillConfirmActivity.class).putExtra("repairId", id));
        Staff.tap(confirm.findViewById(R.id.new_toolbar_right_layout));
        Activity clause = AppHost.next(confirm);
        assertTrue(String.valueOf(clause), clause instanceof ClauseActivity);
        assertTrue(AppHost.texts(clause), AppHost.texts(clause).contains("收费标准"));
        clause.onBackPressed();
        AppHost.settle();
        assertTrue(clause.isFinishing());
    }

    /** Opened as the report form opens it for a paid service: only "同意" agrees. */
    static Activity agreement() {
        return AppHost.open(new Intent(RuntimeEnvironment.getApplication(), ClauseActivity.class)
                .putExtra("BUNDLE_KEY_TITLE", "居家服务协议").putExtra("BUNDLE_KEY_URL", "https://shop.example/payservice/payAgreement.html")
                .putExtra("rightButton", true));
    }

    @Test
    public void agreeingHandsBackOk() {
        Activity clause = agreement();
        assertTrue(AppHost.texts(clause), AppHost.texts(clause).contains("同意"));
        Staff.tap(clause.findViewById(R.id.new_toolbar_right_layout));
        assertTrue(clause.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(clause).getResultCode());
    }

    @Test
    public void leavingAsksAndIsNotAgreement() {
        Activity clause = agreement();
        clause.onBackPressed();
        AppHost.settle();
        assertFalse(clause.isFinishing());
        Staff.press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(clause.isFinishing());
        clause.onBackPressed();
        AppHost.settle();
        Staff.press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(clause.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(clause).getResultCode());
    }
}
