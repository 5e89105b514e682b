/*
 * Tests praise and complaint handling against complaints inserted into the stub server's
 * feeComplains collection. The main path goes from the list to a complaint's detail, then to the
 * reply form started for a result. The result is handed back to the detail screen so that it shows
 * the reply. Other tests cover the waiting-for-reply list, turning a complaint into a
 * weekly-inspection advice, and checking that complained work orders each carry a complaint flag
 * in the stub server's maintains records.
 */
package com.melvidex.everyenjoy.tenement.fees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.praise.PraiseDetailActivity;
import com.melvidex.everyenjoy.tenement.activity.praise.PraiseListActivity;
import com.melvidex.everyenjoy.tenement.activity.praise.PraiseReplyActivity;
import com.melvidex.everyenjoy.tenement.activity.praise.PraiseReplyDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Praise and complaints: the lists, a complaint's details, a reply with a photo and its details. */
@RunWith(RobolectricTestRunner.class)
public class PraiseTest {
    @After
    public void forgetScreens() {
        FeesHost.forgetScreens();
    }

    @Before
    public void signIn() {
        FeesHost.signIn();
    }

    /**
     * Inserts a complaint in garden 1 for staff 1001, with feedback 0 so that it waits for a reply
     * and weeklyInspectionId 0. createTime is the current time in milliseconds, written as a
     * string.
     */
    private static JsonObject complaint(String info) {
        return FeesHost.insert("feeComplains", "{\"isPraise\":0,\"info\":\"" + info + "\",\"gardenId\":1,\"staffId\":1001,"
                + "\"maintainTypeName\":\"公共设施\",\"createTime\":\"" + System.currentTimeMillis() + "\",\"isCancel\":0,\"feedback\":0,"
                + "\"complainTypes\":[\"维修不及时\"],\"urls\":[],\"weeklyInspectionId\":0,\"pneId\":\"\",\"posOrNegType\":0}");
    }

    @Test
    public void replyToAComplaintWithAPhotoShowsInItsDetailsAndMovesItToAnswered() {
        JsonObject c = complaint("电梯按钮失灵三天");
        Activity list = FeesHost.open(PraiseListActivity.class, null);
        assertTrue(AppHost.texts(list), AppHost.texts(list).contains("电梯按钮失灵三天"));
        FeesHost.click(FeesHost.row(list, "电梯按钮失灵三天"));
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(PraiseDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        Activity detail = AppHost.open(detailIntent);
        assertTrue(AppHost.texts(detail), AppHost.texts(detail).contains("电梯按钮失灵三天"));

        FeesHost.rightClick(detail);
        // The reply form is started for a result, so it is read with
        // getNextStartedActivityForResult rather than getNextStartedActivity.
        FeesHost.popupClick("回复");
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(PraiseReplyActivity.class.getName(), forResult.intent.getComponent().getClassName());
        Activity reply = AppHost.open(forResult.intent);
        FeesHost.rightClick(reply);
        // A reply with no text is refused before the photo and text are added.
        assertEquals("请输入回复内容", FeesHost.toast());

        FeesHost.pickPhoto(reply, (GridView) reply.findViewById(R.id.activity_praise_reply_grid), FeesHost.photoFile("reply.png"));
        ((EditText) reply.findViewById(R.id.activity_praise_reply_edit)).setText("已安排电梯公司今天维修");
        FeesHost.rightClick(reply);
        // The submission that carries a photo is awaited before its toast is read, unlike the
        // empty submission above, which shows its toast right away.
        FeesHost.awaitToast();
        assertEquals("提交成功", FeesHost.toast());
        assertEquals(Activity.RESULT_OK, shadowOf(reply).getResultCode());
        assertEquals(1, c.get("feedback").getAsInt());

        // Robolectric does not pass the form's result to the detail screen by itself, so the test
        // hands RESULT_OK back by hand. Only after this does the detail list the reply.
        shadowOf(detail).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        AppHost.settle();
        assertTrue(AppHost.texts(detail), AppHost.texts(detail).contains("已安排电梯公司今天维修"));
        FeesHost.click(FeesHost.row(detail, "已安排电梯公司今天维修"));
        Intent replyDetail = shadowOf(detail).getNextStartedActivity();
        assertEquals(PraiseReplyDetailActivity.class.getName(), replyDetail.getComponent().getClassName());
        assertTrue(AppHost.texts(AppHost.open(replyDetail)).contains("已安排电梯公司今天维修"));

        Activity again = FeesHost.open(PraiseListActivity.class, null);
        ViewPager pages = again.findViewById(R.id.activity_praise_list_pager);
        // With feedback now 1, the complaint has left page 0 and appears on page 1 of a fresh
        // list.
        assertEquals(null, FeesHost.byText(pages.getChildAt(0), "电梯按钮失灵三天"));
        assertNotNull(FeesHost.byText(pages.getChildAt(1), "电梯按钮失灵三天"));
    }

    @Test
    public void toFeedbackListShowsTheComplaintsWaitingForAReply() {
        Activity list = FeesHost.open(com.melvidex.everyenjoy.tenement.activity.praise.ToFeedbackListActivity.class, null);
        assertTrue(AppHost.texts(list), AppHost.texts(list).contains("楼道灯坏了一周没人修"));
        FeesHost.click(FeesHost.row(list, "楼道灯坏了一周没人修"));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(PraiseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // This complaint is not inserted here. Its id is passed as the string praiseId.
        assertEquals("73002", detail.getStringExtra("praiseId"));
    }

    @Test
    public void complaintCanBeMadeAWeeklyInspectionAdvice() {
        JsonObject c = complaint("绿化带杂草过多");
        // Opens the detail directly with the inserted id as a string and praiseType 0, skipping
        // the list.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PraiseDetailActivity.class)
                .putExtra("praiseId", String.valueOf(c.get("id").getAsInt())).putExtra("praiseType", 0);
        Activity detail = AppHost.open(intent);
        FeesHost.rightClick(detail);
        FeesHost.popupClick("定义为周检建议");
        FeesHost.pressDialog(android.content.DialogInterface.BUTTON_POSITIVE);
        assertEquals("定义成功", FeesHost.toast());
        // Confirming the dialog sets the complaint's weeklyInspectionId to its own id.
        assertEquals(c.get("id").getAsInt(), c.get("weeklyInspectionId").getAsInt());
    }

    @Test
    public void complainedWorkOrdersListOnlyOrdersWithAComplaint() {
        Activity list = FeesHost.open(com.melvidex.everyenjoy.tenement.activity.praise.NewPraiseListActivity.class, null);
        ViewPager pages = list.findViewById(R.id.activity_praise_list_pager);
        android.widget.ListView orders = firstList(pages.getChildAt(0));
        assertTrue(orders.getAdapter().getCount() > 0);
        // Only items of type ListBean are checked against the stored maintains record with the
        // same id. Items of any other type are skipped.
        for (int i = 0; i < orders.getAdapter().getCount(); i++) {
            Object item = orders.getAdapter().getItem(i);
            if (item instanceof com.melvidex.everyenjoy.tenement.model.RepairList.ListBean) {
                int id = ((com.melvidex.everyenjoy.tenement.model.RepairList.ListBean) item).getId();
                assertTrue("order " + id, FeesHost.record("maintains", id).get("complainFlag").getAsInt() > 0);
            }
        }
    }

    /**
     * Searches depth first and returns the first ListView found in child order. It returns null
     * when the tree holds none.
     */
    private static android.widget.ListView firstList(android.view.View v) {
        if (v instanceof android.widget.ListView) return (android.widget.ListView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.ListView l = firstList(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }
}
