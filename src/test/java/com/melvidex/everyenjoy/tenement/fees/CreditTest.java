/*
 * Checks the credit, score, ranking and tutorial screens against the server data. Totals and rows
 * are found by their text, tapped rows are judged by the intent they start, and some of those
 * intents are then opened. signIn runs before each test and forgetScreens after it, so screens
 * opened through FeesHost do not outlive the test.
 */
package com.melvidex.everyenjoy.tenement.fees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.activity.RankingActivity;
import com.melvidex.everyenjoy.tenement.activity.ScoreRecordActivity;
import com.melvidex.everyenjoy.tenement.activity.TutorialDetailActivity;
import com.melvidex.everyenjoy.tenement.activity.TutorialListActivity;
import com.melvidex.everyenjoy.tenement.activity.credit.ActionCreditPointsDetailsActivity;
import com.melvidex.everyenjoy.tenement.activity.credit.CreditPointsRecordActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.NewRepairsDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Credit points, score records, rankings and the tutorials. */
@RunWith(RobolectricTestRunner.class)
public class CreditTest {
    @After
    public void forgetScreens() {
        FeesHost.forgetScreens();
    }

    @Before
    public void signIn() {
        FeesHost.signIn();
    }

    @Test
    public void creditTotalWithRepairAndActionPointsAndAnActionsDetails() {
        Activity credit = FeesHost.open(CreditPointsRecordActivity.class, null);
        String texts = AppHost.texts(credit);
        assertTrue(texts, texts.contains("信用值：96.5"));
        assertTrue(texts, texts.contains("水管漏水"));
        assertTrue(texts, texts.contains("-0.5"));
        // A repair-linked credit row starts the repair detail with the order id under
        // key.tenement.repair.id.
        FeesHost.click(FeesHost.row(credit, "水管漏水"));
        Intent order = shadowOf(credit).getNextStartedActivity();
        assertEquals(NewRepairsDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(20001, order.getIntExtra("key.tenement.repair.id", 0));

        // An action-linked row is found by its role text and starts
        // ActionCreditPointsDetailsActivity.
        FeesHost.click(FeesHost.row(credit, "管理员"));
        Intent action = shadowOf(credit).getNextStartedActivity();
        assertEquals(ActionCreditPointsDetailsActivity.class.getName(), action.getComponent().getClassName());
        String details = AppHost.texts(AppHost.open(action));
        // Either of two action texts is accepted, so the test holds whichever action record that
        // row belongs to.
        assertTrue(details, details.contains("协助园区消防演练") || details.contains("未按时参加例会"));
    }

    @Test
    public void scoreRecordsOpenTheirWorkOrder() {
        Activity scores = FeesHost.open(ScoreRecordActivity.class, null);
        assertTrue(AppHost.texts(scores), AppHost.texts(scores).contains("按时完工"));
        FeesHost.click(FeesHost.row(scores, "按时完工"));
        // Score records open the same repair detail screen, with the same key, as the credit rows.
        Intent order = shadowOf(scores).getNextStartedActivity();
        assertEquals(NewRepairsDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(20001, order.getIntExtra("key.tenement.repair.id", 0));
    }

    @Test
    public void rankingsByRepairKindAndBySales() {
        // A type of 1 with a title gives a repair-kind ranking whose heading is the title followed
        // by a fixed suffix.
        Bundle repair = new Bundle();
        repair.putInt("type", 1);
        repair.putString("title", "维修之星");
        String texts = AppHost.texts(FeesHost.open(RankingActivity.class, repair));
        assertTrue(texts, texts.contains("维修之星排行") && texts.contains("张伟"));

        Bundle sale = new Bundle();
        // The sale flag and a garden id switch the same screen to a sales ranking.
        sale.putBoolean(RankingActivity.BUNDLE_KEY_IS_SALE, true);
        sale.putInt(RankingActivity.BUNDLE_KEY_GARDEN_ID, 1);
        sale.putString("title", "销售");
        texts = AppHost.texts(FeesHost.open(RankingActivity.class, sale));
        assertTrue(texts, texts.contains("销售排行") && texts.contains("李娜"));
    }

    @Test
    public void tutorialListOpensATutorialAndADetailWithoutOneCloses() {
        Activity list = FeesHost.open(TutorialListActivity.class, null);
        assertTrue(AppHost.texts(list), AppHost.texts(list).contains("如何使用催费助手"));
        FeesHost.click(FeesHost.row(list, "如何使用催费助手"));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(TutorialDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity page = AppHost.open(detail);
        assertTrue(AppHost.texts(page).contains("如何使用催费助手"));
        // The web view's last loaded URL shows which tutorial page the detail opened.
        assertTrue(shadowOf((android.webkit.WebView) page.findViewById(com.melvidex.everyenjoy.tenement.R.id.activity_web_view_web))
                .getLastLoadedUrl().endsWith("tutorial2.html"));

        // An empty bundle carries no tutorial, so the screen shows an error toast and finishes
        // itself.
        Activity empty = FeesHost.open(TutorialDetailActivity.class, new Bundle());
        assertEquals("获取数据失败，请稍后重试", FeesHost.toast());
        assertTrue(empty.isFinishing());
    }
}
