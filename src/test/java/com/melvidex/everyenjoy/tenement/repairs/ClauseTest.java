/*
 * Covers ClauseActivity in both of its uses under Robolectric, with a seed staff account signed
 * in. From the bill confirmation, the toolbar's right button opens the charge-scale page, and back
 * closes it directly. As the service agreement it sits between the report form and the server: the
 * form starts it for a result, and only a RESULT_OK coming back makes the form store the report.
 * When opened with the rightButton extra, backing out asks first, and leaving reports
 * RESULT_CANCELED.
 */
package com.melvidex.everyenjoy.tenement.repairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.melvidex.everyenjoy.stub.Json;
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
        // Gives the order a price and a note so the confirm screen has a bill to show; without
        // them it closes at once, as BillTest's no-bill case shows.
        Staff.order(id).addProperty("price", 40f);
        Staff.order(id).addProperty("priceInfo", "上门费");
        Activity confirm = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), BillConfirmActivity.class).putExtra("repairId", id));
        // On the bill confirmation, the toolbar's right button leads to the charge scale.
        Staff.tap(confirm.findViewById(R.id.new_toolbar_right_layout));
        Activity clause = AppHost.next(confirm);
        assertTrue(String.valueOf(clause), clause instanceof ClauseActivity);
        assertTrue(AppHost.texts(clause), AppHost.texts(clause).contains("收费标准"));
        // Here back closes the page with no prompt, unlike the agreement opened with rightButton.
        clause.onBackPressed();
        AppHost.settle();
        assertTrue(clause.isFinishing());
    }

    /** Opened as the report form opens it for a paid service: only "同意" agrees. */
    static Activity agreement() {
        // The title and URL extras name the agreement page, and rightButton true gives the screen
        // the agree button and the leave prompt that leavingAsksAndIsNotAgreement relies on.
        return AppHost.open(new Intent(RuntimeEnvironment.getApplication(), ClauseActivity.class)
                .putExtra("BUNDLE_KEY_TITLE", "居家服务协议").putExtra("BUNDLE_KEY_URL", "https://shop.example/payservice/payAgreement.html")
                .putExtra("rightButton", true));
    }

    /** A paid home service (type 17) report asks for the agreement first; agreeing sends the report. */
    @Test
    public void aPaidServiceReportIsSentOnceAgreed() {
        // Fills in the house with CreateRepairTest's helpers, taking the first entry at each
        // level.
        Activity a = CreateRepairTest.create();
        CreateRepairTest.pickFirst(a, R.id.layoutPlotName, R.id.listSelect);
        CreateRepairTest.pickFirst(a, R.id.tvBuildingNumber_layout, R.id.listView);
        CreateRepairTest.pickFirst(a, R.id.tvElementNumber_layout, R.id.listView);
        CreateRepairTest.pickRoom(a);
        Staff.tap(a.findViewById(R.id.layoutRepairTag));
        // Peeks at the request intent before the tag screen is taken, so its result can later be
        // fed back against the request the form made.
        Intent asked = shadowOf(a).peekNextStartedActivityForResult().intent;
        Activity tags = AppHost.next(a);
        android.widget.GridView grid = tags.findViewById(R.id.mgRepairTag);
        int row = 0;
        while (!"居家服务".equals(((com.melvidex.everyenjoy.tenement.model.Maintaintypes.ListBean) grid.getAdapter().getItem(row)).getName())) row++;
        grid.performItemClick(grid.getChildAt(row), row, 0);
        // The tag screen's result code and intent are passed to the form by hand; the test does
        // not rely on them being delivered on their own.
        shadowOf(a).receiveResult(asked, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        AppHost.settle();
        ((android.widget.EditText) a.findViewById(R.id.etContent)).setText("上门疏通下水道");
        // Submitting a paid type opens the agreement instead of sending the report.
        Staff.tap(a.findViewById(R.id.new_toolbar_right_layout));
        Activity clause = AppHost.next(a);
        assertTrue(String.valueOf(clause), clause instanceof ClauseActivity);
        assertTrue(AppHost.texts(clause), AppHost.texts(clause).contains("同意"));
        // Nothing with this content has been stored yet.
        assertEquals(null, AppHost.server().store.first("maintains", m -> "上门疏通下水道".equals(Json.str(m, "content"))));
        Staff.tap(clause.findViewById(R.id.new_toolbar_right_layout));
        // The agree button sets RESULT_OK on the agreement screen.
        assertEquals(Activity.RESULT_OK, shadowOf(clause).getResultCode());
        // Feeding that OK result back to the form is the step that sends the report.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, shadowOf(clause).getResultCode(), shadowOf(clause).getResultIntent());
        AppHost.settle();
        JsonObject made = AppHost.server().store.first("maintains", m -> "上门疏通下水道".equals(Json.str(m, "content")));
        assertNotNull(Staff.toast(), made);
        // The stored report carries 17 as the id of its first-level type.
        assertEquals(17, made.getAsJsonObject("maintainType1").get("id").getAsInt());
    }

    @Test
    public void leavingAsksAndIsNotAgreement() {
        Activity clause = agreement();
        clause.onBackPressed();
        AppHost.settle();
        // The first back only prompts, so the screen stays open.
        assertFalse(clause.isFinishing());
        Staff.press(DialogInterface.BUTTON_NEGATIVE);
        // The negative button dismisses the prompt and keeps the screen.
        assertFalse(clause.isFinishing());
        clause.onBackPressed();
        AppHost.settle();
        Staff.press(DialogInterface.BUTTON_POSITIVE);
        // The positive button leaves, and the result is RESULT_CANCELED, so leaving never counts
        // as agreeing.
        assertTrue(clause.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(clause).getResultCode());
    }
}
