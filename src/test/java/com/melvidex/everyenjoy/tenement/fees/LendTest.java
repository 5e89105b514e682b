/*
 * Walks one lending record through its whole path on screen: it inserts a borrowed item whose
 * return is not yet confirmed, goes from the garden list to the garden's records, then to the
 * record's detail and its return-confirm form, and checks that the stored record changes only when
 * the dialog is accepted. It ends by reopening the records screen with the same intent to see the
 * record on the second page. Every step takes the activity started by the previous screen's click,
 * so the order of the steps matters.
 */
package com.melvidex.everyenjoy.tenement.fees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.lend.ConfirmDetailActivity;
import com.melvidex.everyenjoy.tenement.activity.lend.LendGardenListActivity;
import com.melvidex.everyenjoy.tenement.activity.lend.LendRecordsActivity;
import com.melvidex.everyenjoy.tenement.activity.lend.RecordDetailActivity;
import com.melvidex.everyenjoy.tenement.activity.lend.ReturnConfirmActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Lending: the staff's gardens, a garden's records, a record's details and confirming its return. */
@RunWith(RobolectricTestRunner.class)
public class LendTest {
    /**
     * Runs after every test, so screens opened by one test are dropped before the next test signs
     * in again.
     */
    @After
    public void forgetScreens() {
        FeesHost.forgetScreens();
    }

    @Before
    public void signIn() {
        FeesHost.signIn();
    }

    @Test
    public void confirmingAReturnMovesTheRecordToConfirmedWithItsDetails() {
        long now = System.currentTimeMillis();
        // The item was created two hours ago (7200000 ms) and its return was recorded ten minutes
        // ago (600000 ms), with isSure 0, so it counts as returned but not confirmed. The later
        // assertions read isSure and sureInfo from r, so they pass only if r is the record the
        // stub server updates.
        JsonObject r = FeesHost.insert("feeLendRecords", "{\"gardenId\":1,\"borrowingName\":\"折叠梯\",\"borrowingInfo\":\"换灯泡用\","
                + "\"createTime\":" + (now - 7200000) + ",\"state\":1,\"returnTime\":\"" + (now - 600000) + "\",\"returnInfo\":\"已送回物业\","
                + "\"returnUrls\":[],\"isSure\":0,\"userId\":5003,\"userName\":\"13800005003\",\"userNickName\":\"刘洋\",\"sureUrls\":[]}");
        Activity gardens = FeesHost.open(LendGardenListActivity.class, null);
        FeesHost.click(FeesHost.row(gardens, "翠湖花园"));
        Intent recordsIntent = shadowOf(gardens).getNextStartedActivity();
        assertEquals(LendRecordsActivity.class.getName(), recordsIntent.getComponent().getClassName());
        Activity records = AppHost.open(recordsIntent);
        ViewPager pages = records.findViewById(R.id.activity_lend_records_pager);
        // Page 0 of the pager holds the unconfirmed records. The same row moves to page 1 once the
        // return is confirmed.
        assertNotNull(FeesHost.byText(pages.getChildAt(0), "折叠梯"));

        FeesHost.click(FeesHost.row(records, "折叠梯"));
        Intent detailIntent = shadowOf(records).getNextStartedActivity();
        assertEquals(RecordDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        Activity detail = AppHost.open(detailIntent);
        // The list of all texts is the failure message, so a missing nickname shows what the
        // screen did show.
        assertTrue(AppHost.texts(detail), AppHost.texts(detail).contains("刘洋"));
        FeesHost.click(FeesHost.byId(FeesHost.root(detail), R.id.footer_lend_return_confirm));
        Intent confirmIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReturnConfirmActivity.class.getName(), confirmIntent.getComponent().getClassName());
        Activity confirm = AppHost.open(confirmIntent);

        ((EditText) FeesHost.byId(FeesHost.root(confirm), R.id.header_return_confirm_remark)).setText("梯子完好无损");
        // Cancelling the dialog first proves that the remark alone is not saved: isSure must still
        // be 0.
        FeesHost.rightClick(confirm);
        FeesHost.pressDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, r.get("isSure").getAsInt());
        FeesHost.rightClick(confirm);
        FeesHost.pressDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, r.get("isSure").getAsInt());
        assertEquals("梯子完好无损", r.get("sureInfo").getAsString());
        // Confirming also finishes the record's detail screen behind the form.
        assertTrue(detail.isFinishing());

        // Reuses the earlier intent so the list is built afresh from the updated record.
        Activity again = AppHost.open(recordsIntent);
        ViewPager pages2 = again.findViewById(R.id.activity_lend_records_pager);
        assertNotNull(FeesHost.byText(pages2.getChildAt(1), "折叠梯"));
        FeesHost.click(FeesHost.row(again, "折叠梯"));
        Intent confirmed = shadowOf(again).getNextStartedActivity();
        // A confirmed record opens ConfirmDetailActivity, not RecordDetailActivity.
        assertEquals(ConfirmDetailActivity.class.getName(), confirmed.getComponent().getClassName());
        assertTrue(AppHost.texts(AppHost.open(confirmed)).contains("梯子完好无损"));
    }
}
