/*
 * Tests the negative-evaluation screens against records written into the stub server's
 * feeNegatives collection. A staff member explains a negative, and it moves from the first page to
 * the second. Clicking a row opens the work order or complaint it refers to. A manager must add a
 * comment to audit an explanation. A garden's list follows the garden picked in a dialog. Each
 * test inserts its own records with negative() and reads them back from the returned object after
 * acting on the screens, so the assertions see what the activities sent to the stub server.
 */
package com.melvidex.everyenjoy.tenement.fees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.NegativeCompleteActivity;
import com.melvidex.everyenjoy.tenement.activity.negative.CheckNegativeActivity;
import com.melvidex.everyenjoy.tenement.activity.negative.GardenNegativeActivity;
import com.melvidex.everyenjoy.tenement.activity.negative.ManagerCheckNegativeActivity;
import com.melvidex.everyenjoy.tenement.activity.negative.MyNegativeActivity;
import com.melvidex.everyenjoy.tenement.activity.negative.NegativeDetailActivity;
import com.melvidex.everyenjoy.tenement.activity.praise.PraiseDetailActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.NewRepairsDetailActivity;
import com.melvidex.everyenjoy.tenement.model.negative.SelfNegativeResult;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Negatives: mine (explain one, see its details), the manager's check, and a garden's list. */
@RunWith(RobolectricTestRunner.class)
public class NegativeTest {
    @After
    public void forgetScreens() {
        FeesHost.forgetScreens();
    }

    @Before
    public void signIn() {
        FeesHost.signIn();
    }

    /**
     * Builds the record as JSON text. A null explain becomes a JSON null, so the record counts as
     * unexplained, and any other value is quoted as a string. Every record goes to garden 2, is of
     * type 1 and starts with audited 0.
     */
    private static JsonObject negative(int staffId, String content, String explain) {
        return FeesHost.insert("feeNegatives", "{\"staffId\":" + staffId + ",\"staffName\":\"张伟\",\"gardenId\":2,\"negativeType\":1,"
                + "\"negativeName\":\"工单超时\",\"content\":\"" + content + "\",\"ExplainStatement\":"
                + (explain == null ? "null" : "\"" + explain + "\"") + ",\"imgList\":[],\"audited\":0}");
    }

    @Test
    public void explainingMyNegativeMovesItToExplainedWithItsDetails() {
        JsonObject n = negative(1001, "水泵房巡检记录缺失", null);
        Activity mine = FeesHost.open(MyNegativeActivity.class, null);
        ViewPager pages = mine.findViewById(R.id.activity_negative_pager);
        // Page 0 lists the unexplained negatives and page 1 the explained ones. The second row is
        // one this test does not insert, which shows that both pages are filled.
        assertNotNull(FeesHost.byText(pages.getChildAt(0), "水泵房巡检记录缺失"));
        assertNotNull(FeesHost.byText(pages.getChildAt(1), "业主投诉楼道灯未修"));
        // Only the row's detail layout opens the explain form. A click on the row itself opens the
        // related order instead, as the next test shows.
        FeesHost.click(FeesHost.byId(FeesHost.row(mine, "水泵房巡检记录缺失"), R.id.item_negative_detail_layout));
        Intent completeIntent = shadowOf(mine).getNextStartedActivity();
        assertEquals(NegativeCompleteActivity.class.getName(), completeIntent.getComponent().getClassName());
        // The form receives the inserted record's id as the int extra negativeId.
        assertEquals(n.get("id").getAsInt(), completeIntent.getIntExtra("negativeId", 0));
        Activity complete = AppHost.open(completeIntent);

        // Submitting with an empty description is refused by a toast and leaves ExplainStatement
        // null.
        FeesHost.rightClick(complete);
        assertEquals("请添加描述", FeesHost.toast());
        assertTrue(n.get("ExplainStatement").isJsonNull());
        ((EditText) complete.findViewById(R.id.activity_negative_complete_input)).setText("当天停电无法进入水泵房");
        FeesHost.rightClick(complete);
        assertEquals("提交成功！", FeesHost.toast());
        assertTrue(complete.isFinishing());
        assertEquals("当天停电无法进入水泵房", n.get("ExplainStatement").getAsString());
        // The pager held from before the submission has already refreshed: the row has left page 0
        // while page 1 keeps its old row.
        assertNull(FeesHost.byText(pages.getChildAt(0), "水泵房巡检记录缺失"));
        assertNotNull(FeesHost.byText(pages.getChildAt(1), "业主投诉楼道灯未修"));

        Activity again = FeesHost.open(MyNegativeActivity.class, null);
        ViewPager pages2 = again.findViewById(R.id.activity_negative_pager);
        // In a fresh list the row is found by its explanation text, and its detail layout now
        // opens NegativeDetailActivity rather than the explain form.
        FeesHost.click(FeesHost.byId(FeesHost.row(again, "当天停电无法进入水泵房"), R.id.item_negative_detail_layout));
        Intent detail = shadowOf(again).getNextStartedActivity();
        assertEquals(NegativeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(AppHost.texts(AppHost.open(detail)).contains("当天停电无法进入水泵房"));
        assertNotNull(FeesHost.byText(pages2.getChildAt(1), "水泵房巡检记录缺失"));
    }

    /**
     * Both rows are not inserted here. The order id travels as an int under
     * key.tenement.repair.id, and the complaint id travels as the string praiseId.
     */
    @Test
    public void aNegativeOpensTheOrderOrTheComplaintItIsAbout() {
        Activity mine = FeesHost.open(MyNegativeActivity.class, null);
        FeesHost.click(FeesHost.row(mine, "工单20001超时未处理"));
        Intent order = shadowOf(mine).getNextStartedActivity();
        assertEquals(NewRepairsDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(20001, order.getIntExtra("key.tenement.repair.id", 0));
        FeesHost.click(FeesHost.row(mine, "业主投诉楼道灯未修"));
        Intent complaint = shadowOf(mine).getNextStartedActivity();
        assertEquals(PraiseDetailActivity.class.getName(), complaint.getComponent().getClassName());
        assertEquals("73002", complaint.getStringExtra("praiseId"));
    }

    @Test
    public void managerChecksAnExplanationOnlyWithAComment() {
        JsonObject n = negative(1002, "垃圾房未按时消毒", "消毒液缺货");
        Activity mine = FeesHost.open(MyNegativeActivity.class, null);
        // The text 审核 on the staff's own screen shows the entry that the toolbar's right button
        // opens for checking.
        assertTrue(AppHost.texts(mine).contains("审核"));
        FeesHost.rightClick(mine);
        Intent checkIntent = shadowOf(mine).getNextStartedActivity();
        assertEquals(CheckNegativeActivity.class.getName(), checkIntent.getComponent().getClassName());
        Activity check = AppHost.open(checkIntent);
        ViewPager pages = check.findViewById(R.id.activity_negative_pager);
        // The record's explanation is already filled in, so it sits on page 1. settle() lets the
        // pager build that page before its rows are searched.
        pages.setCurrentItem(1);
        AppHost.settle();
        assertNotNull(FeesHost.byText(pages.getChildAt(1), "垃圾房未按时消毒"));
        FeesHost.click(FeesHost.byId(FeesHost.row(check, "垃圾房未按时消毒"), R.id.item_negative_detail_layout));
        Intent reviewIntent = shadowOf(check).getNextStartedActivity();
        assertEquals(ManagerCheckNegativeActivity.class.getName(), reviewIntent.getComponent().getClassName());
        Activity review = AppHost.open(reviewIntent);

        FeesHost.rightClick(review);
        // An empty comment is refused and audited stays 0. After a comment, audited is 1 and
        // auditContent holds that text.
        assertEquals("请输入问题描述", FeesHost.toast());
        assertEquals(0, n.get("audited").getAsInt());
        ((EditText) FeesHost.byId(FeesHost.root(review), R.id.header_manager_check_negative_edit)).setText("情况属实，下不为例");
        FeesHost.rightClick(review);
        assertEquals("提交成功", FeesHost.toast());
        assertEquals(1, n.get("audited").getAsInt());
        assertEquals("情况属实，下不为例", n.get("auditContent").getAsString());
    }

    @Test
    public void gardenListShowsTheChosenGardensNegatives() {
        // The inserted record is in garden 2, while the screen opens on garden 1. It must be
        // hidden at first and shown only after garden 2 is picked.
        negative(1002, "消防通道堆放杂物", null);
        SelfNegativeResult.ManagerGarden one = new SelfNegativeResult.ManagerGarden();
        one.gardenId = 1;
        one.gardenName = "翠湖花园";
        SelfNegativeResult.ManagerGarden two = new SelfNegativeResult.ManagerGarden();
        two.gardenId = 2;
        two.gardenName = "金桂苑";
        ArrayList<SelfNegativeResult.ManagerGarden> gardens = new ArrayList<>();
        gardens.add(one);
        gardens.add(two);
        Bundle extras = new Bundle();
        extras.putInt("gardenId", 1);
        extras.putSerializable("gardens", gardens);
        Activity garden = FeesHost.open(GardenNegativeActivity.class, extras);
        assertTrue(AppHost.texts(garden), AppHost.texts(garden).contains("工单20001超时未处理"));
        assertTrue(!AppHost.texts(garden).contains("消防通道堆放杂物"));

        FeesHost.rightClick(garden);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) dialog).getListView().performItemClick(null, 1, 1);
        AppHost.settle();
        assertTrue(AppHost.texts(garden), AppHost.texts(garden).contains("消防通道堆放杂物"));
        assertTrue(!AppHost.texts(garden).contains("工单20001超时未处理"));
    }

    @Test
    public void theServersRefusalsShowTheirMessageAndKeepTheForm() {
        // A record that already has an explanation is refused with the server's message. The form
        // stays open and the stored explanation is unchanged.
        JsonObject explained = negative(1001, "门岗交接班记录不全", "已补记");
        Bundle extras = new Bundle();
        extras.putInt("negativeId", explained.get("id").getAsInt());
        extras.putInt("negativeType", 1);
        Activity complete = FeesHost.open(NegativeCompleteActivity.class, extras);
        ((EditText) complete.findViewById(R.id.activity_negative_complete_input)).setText("再次解释");
        FeesHost.rightClick(complete);
        assertEquals("该记录已解释", FeesHost.toast());
        assertTrue(!complete.isFinishing());
        assertEquals("已补记", explained.get("ExplainStatement").getAsString());

        JsonObject audited = negative(1002, "夜班巡逻缺一次", "对讲机没电");
        // The record is marked audited directly on the returned object before the review form
        // submits, so the server refuses the audit.
        audited.addProperty("audited", 1);
        // This form takes the record id as a string under the key repairId.
        Activity review = FeesHost.open(ManagerCheckNegativeActivity.class, bundle("repairId", String.valueOf(audited.get("id").getAsInt())));
        ((EditText) FeesHost.byId(FeesHost.root(review), R.id.header_manager_check_negative_edit)).setText("同意");
        FeesHost.rightClick(review);
        assertEquals("该记录已审核", FeesHost.toast());
        assertTrue(!review.isFinishing());
    }

    /**
     * Wraps one string extra in a Bundle for FeesHost.open.
     */
    private static Bundle bundle(String key, String value) {
        Bundle b = new Bundle();
        b.putString(key, value);
        return b;
    }
}
