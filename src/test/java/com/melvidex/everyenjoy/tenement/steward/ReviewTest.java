/*
 * Exercises repair reviews from ReviewRepairListActivity and level-based type reviews from
 * TypeReviewListActivity through their screens. Each goes from list page to row, detail, btnMake
 * and the review screen. The test then checks the toast, the order's review fields in the server's
 * store, and which page lists the order once the detail gets an OK result. Further tests cover
 * refusals, empty descriptions, the state and category filters behind the toolbar menu's popup,
 * and a review carrying a photo. Every event bus subscriber is dropped after each test.
 */
package com.melvidex.everyenjoy.tenement.steward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.melvidex.everyenjoy.stub.Json;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.RepairList;
import com.melvidex.everyenjoy.tenement.activity.review.ReviewRepairActivity;
import com.melvidex.everyenjoy.tenement.activity.review.ReviewRepairDetailActivity;
import com.melvidex.everyenjoy.tenement.activity.review.ReviewRepairListActivity;
import com.melvidex.everyenjoy.tenement.activity.review.TypeReviewActivity;
import com.melvidex.everyenjoy.tenement.activity.review.TypeReviewDetailActivity;
import com.melvidex.everyenjoy.tenement.activity.review.TypeReviewListActivity;
import com.melvidex.everyenjoy.tenement.fragment.TenementFragment;

import java.util.List;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Repair reviews and type reviews: the lists by state, the review with its result, the review read back. */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    @After
    public void forgetScreens() {
        Screens.forgetScreens();
    }


    @Before
    public void signIn() {
        Staff.signIn("zhangwei");
    }

    /** The first row whose order has its type: orders that other tests report may come without one. */
    private static int typedRow(Object page) {
        // Returns an index into the page's repair rows, not a ListView position; tapRow adds the
        // header offset itself. It throws when no row's stored order has maintainType1, including
        // when the page is empty.
        List<RepairList.ListBean> rows = Screens.rows(page);
        for (int i = 0; i < rows.size(); i++) {
            if (order(rows.get(i).getId()).has("maintainType1")) {
                return i;
            }
        }
        throw new AssertionError("no order with a type to review");
    }

    private static JsonObject order(int id) {
        // Reads the order from the server's "maintains" collection, so asserts see what was sent
        // rather than what a screen shows.
        return AppHost.server().store.byId("maintains", id);
    }

    @Test
    public void aReviewFromTheUnreviewedListIsSubmittedAndMovesToReviewed() {
        Activity list = Screens.open(ReviewRepairListActivity.class, null);
        TenementFragment todo = Screens.page(list, 0);
        int row = typedRow(todo);
        int id = Screens.rows(todo).get(row).getId();
        Screens.tapRow(todo, row);
        Activity detail = AppHost.next(list);
        assertTrue(detail instanceof ReviewRepairDetailActivity);
        detail.findViewById(R.id.btnMake).performClick();
        AppHost.settle();
        Activity review = AppHost.next(detail);
        assertTrue(review instanceof ReviewRepairActivity);
        ((EditText) review.findViewById(R.id.activity_repair_review_edit)).setText("处理及时，业主满意");
        review.findViewById(R.id.activity_repair_review_qualified).performClick();
        AppHost.settle();

        assertTrue(ShadowToast.showedToast("提交成功"));
        assertTrue(review.isFinishing());
        // A qualified review stores isCheck 1, and checkInfo holds the typed text exactly.
        assertEquals(1, Json.i(order(id), "isCheck"));
        assertEquals("处理及时，业主满意", Json.str(order(id), "checkInfo"));
        // After the OK result the detail closes, and the order is gone from the unreviewed page
        // without a refresh. Only the reviewed page is pulled to reload.
        Screens.answer(detail, Activity.RESULT_OK, null);
        assertTrue(detail.isFinishing());
        assertFalse(Screens.ids(todo).contains(id));
        TenementFragment done = Screens.page(list, 1);
        Screens.pull(done, true);
        assertTrue(Screens.ids(done).contains(id));
    }

    @Test
    public void anUnqualifiedReviewWithoutADescriptionAsksForOneAndSendsNothing() {
        Bundle b = new Bundle();
        b.putString("repairId", "20013");
        b.putInt("flag", 0);
        Activity review = Screens.open(ReviewRepairActivity.class, b);
        review.findViewById(R.id.activity_repair_review_unqualified).performClick();
        AppHost.settle();
        assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast());
        assertFalse(review.isFinishing());
        // Nothing was sent: isCheck of seed order 20013 stays 0.
        assertEquals(0, Json.i(order(20013), "isCheck"));
    }

    @Test
    public void aReviewedOrderShowsItsResultAndDescription() {
        Bundle b = new Bundle();
        b.putString("repairId", "20024");
        b.putInt("flag", 0);
        Activity review = Screens.open(ReviewRepairActivity.class, b);
        ((EditText) review.findViewById(R.id.activity_repair_review_edit)).setText("漏项未处理");
        review.findViewById(R.id.activity_repair_review_unqualified).performClick();
        AppHost.settle();
        assertTrue(ShadowToast.showedToast("提交成功"));

        // The same bundle is reused with flag 1, which reopens the review of the same order
        // showing its stored result and description.
        b.putInt("flag", 1);
        Activity seen = Screens.open(ReviewRepairActivity.class, b);
        String texts = AppHost.texts(seen);
        assertTrue(texts, texts.contains("不合格"));
        assertEquals("漏项未处理", ((EditText) seen.findViewById(R.id.activity_repair_review_edit)).getText().toString());
    }

    @Test
    public void aTypeReviewCountsForItsLevelOnly() {
        Bundle type = new Bundle();
        // KEY_REVIEW_TYPE picks the review level the list shows; here level 2.
        type.putInt(TypeReviewListActivity.KEY_REVIEW_TYPE, 2);
        Activity list = Screens.open(TypeReviewListActivity.class, type);
        TenementFragment todo = Screens.page(list, 0);
        int row = typedRow(todo);
        int id = Screens.rows(todo).get(row).getId();
        Screens.tapRow(todo, row);
        Activity detail = AppHost.next(list);
        assertTrue(detail instanceof TypeReviewDetailActivity);
        detail.findViewById(R.id.btnMake).performClick();
        AppHost.settle();
        Activity review = AppHost.next(detail);
        assertTrue(review instanceof TypeReviewActivity);
        // Submitted as qualified with no description, which this path accepts with a success
        // toast.
        review.findViewById(R.id.activity_repair_review_qualified).performClick();
        AppHost.settle();
        assertTrue(ShadowToast.showedToast("提交成功"));
        Screens.answer(detail, Activity.RESULT_OK, null);

        Screens.pull(todo, true);
        assertFalse(Screens.ids(todo).contains(id));
        TenementFragment done = Screens.page(list, 1);
        Screens.pull(done, true);
        assertTrue(Screens.ids(done).contains(id));

        // The level-1 list opened afterwards must still show the order on its first page, so a
        // review at level 2 does not count for level 1.
        type.putInt(TypeReviewListActivity.KEY_REVIEW_TYPE, 1);
        Activity first = Screens.open(TypeReviewListActivity.class, type);
        assertTrue(Screens.ids(Screens.page(first, 0)).contains(id));
    }

    @Test
    public void aReviewOfAnOrderOutsideTheStaffsGardensShowsTheServersRefusal() {
        Staff.signIn("wangqiang");
        Bundle b = new Bundle();
        b.putString("repairId", "20001");
        b.putInt("flag", 0);
        // The type review screen is opened directly at level 1 for another staff. The server
        // refuses, its message is the toast, and the screen stays open.
        b.putInt("level", 1);
        Activity review = Screens.open(TypeReviewActivity.class, b);
        review.findViewById(R.id.activity_repair_review_qualified).performClick();
        AppHost.settle();
        assertEquals("无权处理该工单", ShadowToast.getTextOfLatestToast());
        assertFalse(review.isFinishing());
    }

    @Test
    public void theStateFilterListsOnlyOrdersInThatState() {
        Activity list = Screens.open(ReviewRepairListActivity.class, null);
        Screens.tapRight(list);
        // The popup and its item listener are private fields read by reflection. Calling
        // onItemClick(1, ...) chooses the menu's second entry without drawing the popup.
        Object pop = Screens.get(list, "menuPopWindow");
        @SuppressWarnings("unchecked")
        em.sang.com.allrecycleview.listener.OnToolsItemClickListener<String> menu =
                (em.sang.com.allrecycleview.listener.OnToolsItemClickListener<String>) Screens.get(pop, "listener");
        menu.onItemClick(1, "状态");
        AppHost.settle();
        // The chooser's answer reaches the list as a result carrying choice index 2, and 300 ms
        // pass before the page is read. Rows must be non-empty, so the loop cannot pass on an
        // empty list; every listed order's stored state must be 2.
        Screens.answer(list, Activity.RESULT_OK, new android.content.Intent().putExtra("key.choose.index", 2));
        AppHost.pass(java.time.Duration.ofMillis(300));
        TenementFragment todo = Screens.page(list, 0);
        assertFalse(Screens.rows(todo).isEmpty());
        for (int id : Screens.ids(todo)) assertEquals(2, Json.i(order(id), "state"));
    }

    @Test
    public void theCategoriesChosenForReviewLimitTheReviewList() {
        Activity list = Screens.open(ReviewRepairListActivity.class, null);
        Screens.tapRight(list);
        @SuppressWarnings("unchecked")
        em.sang.com.allrecycleview.listener.OnToolsItemClickListener<String> menu =
                (em.sang.com.allrecycleview.listener.OnToolsItemClickListener<String>) Screens.get(Screens.get(list, "menuPopWindow"), "listener");
        menu.onItemClick(0, "分类");
        AppHost.settle();
        // The category screen the list started for a result is opened from that intent, so its
        // result can be handed back by hand.
        Activity types = AppHost.open(Screens.startedForResult(list));
        assertTrue(types instanceof com.melvidex.everyenjoy.tenement.activity.review.ReviewTypeSelectActivity);
        @SuppressWarnings("unchecked") java.util.List<com.melvidex.everyenjoy.tenement.model.repairs.RepairTypeModel> shown =
                (java.util.List<com.melvidex.everyenjoy.tenement.model.repairs.RepairTypeModel>) Screens.get(types, "showData");
        int row = -1;
        // Finds the row by name, where the last match wins. With no match, row stays -1 and
        // shown.get(-1) throws.
        for (int i = 0; i < shown.size(); i++) if ("保洁服务".equals(shown.get(i).name)) row = i;
        try {
            ((com.melvidex.everyenjoy.tenement.activity.repair.RepairTypeSelectActivity) types).onItemClick(row, shown.get(row));
            // The right-hand toolbar control confirms the choice and finishes the screen. Its
            // result code is then handed to the list.
            Screens.tapRight(types);
            assertTrue(types.isFinishing());
            Screens.answer(list, org.robolectric.Shadows.shadowOf(types).getResultCode(), null);
            TenementFragment todo = Screens.page(list, 0);
            assertFalse(Screens.rows(todo).isEmpty());
            for (int id : Screens.ids(todo)) {
                // Every listed order's first-level type must have id 7.
                assertEquals(7, Json.i(order(id).getAsJsonObject("maintainType1"), "id"));
            }
        } finally {
            // The choice is kept in the server's store under staff 1001. Removing it in finally
            // means even a failed assertion leaves later list tests unfiltered.
            AppHost.server().store.all("stewardTypeChoices").removeIf(c -> Json.i(c, "staffId") == 1001);
        }
    }

    @Test
    public void aReviewCarriesTheTakenPhotos() throws Exception {
        Bundle b = new Bundle();
        b.putString("repairId", "20014");
        b.putInt("flag", 0);
        Activity review = Screens.open(ReviewRepairActivity.class, b);
        java.io.File photo = new java.io.File(review.getCacheDir(), "review_20014.jpg");
        // A 64×48 JPEG written with ImageIO into the screen's cache directory serves as the taken
        // photo.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(image, "jpg", photo);
        // The camera hands a taken photo over the app's event bus.
        de.greenrobot.event.EventBus.getDefault().post(new com.melvidex.everyenjoy.library.base.eventbus.EventCenter<>(78785, photo.getAbsolutePath()));
        AppHost.settle();
        review.findViewById(R.id.activity_repair_review_qualified).performClick();
        // The photo is compressed off the main thread before it is uploaded.
        for (long end = System.currentTimeMillis() + 10000; !review.isFinishing() && System.currentTimeMillis() < end; ) {
            AppHost.pass(java.time.Duration.ofMillis(100));
        }

        // On failure the message shows the latest toast and the local image adapter's paths, to
        // tell a failed upload from a photo never added.
        assertTrue(ShadowToast.getTextOfLatestToast() + " " + Screens.get(Screens.get(review, "localImageAdapter"), "paths"),
                ShadowToast.showedToast("提交成功"));
        assertEquals(1, Json.i(order(20014), "isCheck"));
        // Exactly one check file is stored, and its uri points under the file server's get path.
        assertEquals(1, order(20014).getAsJsonArray("checkFiles").size());
        assertTrue(order(20014).getAsJsonArray("checkFiles").get(0).getAsJsonObject().get("uri").getAsString().contains("/fileServer/file/get/"));
    }
}
