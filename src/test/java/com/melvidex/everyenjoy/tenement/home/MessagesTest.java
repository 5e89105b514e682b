/*
 * Drives the message centre, the notice list and a notice's detail page in Robolectric, with data
 * put into the host server's store before each screen opens. Each test inserts its rows, opens the
 * activity, acts on a row found by its text, then checks the stored object or the next started
 * intent. Message contents end in System.nanoTime so that each row can be told apart from older
 * rows with the same wording.
 */
package com.melvidex.everyenjoy.tenement.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.melvidex.everyenjoy.stub.Store;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.MessageDetailActivity;
import com.melvidex.everyenjoy.tenement.activity.MessageListActivity;
import com.melvidex.everyenjoy.tenement.activity.MessagesCenterActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.NewRepairsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The work-order message centre, the notice list and a notice's page. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private Store store;

    @Before
    public void signIn() {
        // The store is read after sign-in in every test, so each test works on whatever store the
        // host holds at that point.
        Staff.signIn("lina");
        store = AppHost.server().store;
    }

    /** A new unread message for lina (1002), the newest of hers. */
    private JsonObject message(String content, int maintainId) {
        JsonObject m = new JsonObject();
        m.addProperty("sendId", 1002);
        m.addProperty("maintainId", maintainId);
        // State 0 is unread, and the tests expect a tap or all-read to change it to 1. They read
        // the state back from the object that insert returned, so they depend on that object being
        // the stored one.
        m.addProperty("state", 0);
        m.addProperty("title", "工单提醒");
        m.addProperty("content", content);
        m.addProperty("type", 1);
        m.addProperty("createTime", System.currentTimeMillis());
        return store.insert("messages", m);
    }

    private Activity open(Class<? extends Activity> c) {
        return AppHost.open(new Intent(RuntimeEnvironment.getApplication(), c));
    }

    /** Taps the row's button (by id) of the row showing the text. */
    private static void tapInRow(Activity a, String text, int id) {
        View v = Ui.find(a.getWindow().getDecorView(), text);
        assertTrue("no row " + text, v != null);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        v.findViewById(id).performClick();
        AppHost.settle();
    }

    @Test
    public void unreadMessageIsMarkedReadAndOpensItsWorkOrder() {
        // The nanoTime suffix makes this content unique, so the row found is this message and not
        // an older one with the same words.
        JsonObject m = message("请处理：3栋电梯异响 " + System.nanoTime(), 20003);
        Activity a = open(MessagesCenterActivity.class);
        tapInRow(a, m.get("content").getAsString(), R.id.btn_detail);
        // One tap on the detail button both marks the message read and starts the repair detail,
        // which must get maintainId 20003 under key.tenement.repair.id. The 0 passed to
        // getIntExtra is only the fallback when the extra is missing.
        assertEquals(1, m.get("state").getAsInt());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(NewRepairsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(20003, next.getIntExtra("key.tenement.repair.id", 0));
    }

    @Test
    public void allReadMarksEveryMessage() {
        JsonObject m1 = message("待处理一 " + System.nanoTime(), 20001);
        JsonObject m2 = message("待处理二 " + System.nanoTime(), 20002);
        Activity a = open(MessagesCenterActivity.class);
        // The toolbar's right button marks every message read at once. Both inserted rows are
        // checked, and the first row's read button is then expected to be gone.
        Ui.click(a, R.id.new_toolbar_right_layout);
        assertEquals(1, m1.get("state").getAsInt());
        assertEquals(1, m2.get("state").getAsInt());
        assertEquals(View.GONE, rowButton(a, m1.get("content").getAsString(), R.id.btn_read).getVisibility());
    }

    private static View rowButton(Activity a, String text, int id) {
        View v = Ui.find(a.getWindow().getDecorView(), text);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v.findViewById(id);
    }

    @Test
    public void messagesComeInPagesOfTen() {
        // Twelve new messages are more than one page: the first load must show exactly 10, and
        // load-more must add more, since at least 2 are left for page two.
        for (int i = 0; i < 12; i++) message("分页消息" + i, 20001);
        MessagesCenterActivity a = (MessagesCenterActivity) open(MessagesCenterActivity.class);
        com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView list = a.findViewById(R.id.messages_center_list);
        int first = count(a);
        assertEquals(10, first);
        // Load-more is called directly on the activity rather than reached by scrolling the list.
        a.onLoadMore();
        AppHost.settle();
        assertTrue(count(a) > 10);
        assertTrue(list != null);
    }

    private static int count(MessagesCenterActivity a) {
        try {
            // The row count comes from the private dataList field by reflection, so renaming or
            // retyping that field makes this helper throw IllegalStateException.
            java.lang.reflect.Field f = MessagesCenterActivity.class.getDeclaredField("dataList");
            f.setAccessible(true);
            return ((java.util.List<?>) f.get(a)).size();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void noticeOpensItsPage() {
        // This test inserts no notice. A notice with the tapped title, whose page carries id 9101
        // in the expected address, must already be in the list.
        Activity a = open(MessageListActivity.class);
        Ui.tap(a, "元旦停水通知");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = AppHost.open(next);
        WebView web = detail.findViewById(R.id.activity_web_view_web);
        assertEquals("https://shop.tenement.example/info/notice.html?id=9101&getType=1", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void noticeWithoutPageShowsAnError() {
        JsonObject n = new JsonObject();
        n.addProperty("gardenId", 1);
        n.addProperty("title", "无页面的通知");
        n.addProperty("targetUri", "");
        n.addProperty("type", 2);
        n.addProperty("createTime", 1767225600000L);
        // The blank targetUri leaves the detail screen no page to load, so it is expected to toast
        // get_data_error and finish.
        store.insert("notices", n);
        try {
            Activity a = open(MessageListActivity.class);
            Ui.tap(a, "无页面的通知");
            Activity detail = AppHost.open(shadowOf(a).getNextStartedActivity());
            assertEquals(detail.getString(R.string.get_data_error), ShadowToast.getTextOfLatestToast());
            assertTrue(detail.isFinishing());
        } finally {
            // The notice is removed in finally so that it does not stay in the store for later
            // tests, even when an assertion fails.
            store.all("notices").remove(n);
        }
    }
}
