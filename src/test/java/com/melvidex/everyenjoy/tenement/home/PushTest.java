/*
 * Drives JPush notification-received broadcasts into the app under Robolectric and checks the
 * notification the app posts, found in the shadow NotificationManager under the same id that was
 * broadcast. Each notification's content intent is read back from its PendingIntent without firing
 * it, to see which screen it would open and with which extras. appRunning fakes the task list so
 * the app looks like it is in the foreground. The notice test skips that call and expects the
 * login screen first. Vendor-channel tests start VendorChannelActivity directly with a
 * JMessageExtra payload. Several tests check the stored "newRepairIds" preference string.
 */
package com.melvidex.everyenjoy.tenement.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.widget.BrowserLayout;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.EnjoyApplication;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.BoardActivity;
import com.melvidex.everyenjoy.tenement.activity.LoginActivity;
import com.melvidex.everyenjoy.tenement.activity.MainActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.NewRepairsDetailActivity;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push messages from JPush turned into notifications that open their screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Set before each test and used by every helper to send broadcasts and reach system services.
     */
    private Application app;

    /**
     * Runs before each test: signs in the test staff and sets the application's login-this-time
     * flag, so every push is handled with that flag already true.
     */
    @Before
    public void signIn() {
        Staff.signIn("zhangwei");
        app = RuntimeEnvironment.getApplication();
        EnjoyApplication.getInstance().setLoginThisTime(true);
    }

    /** The app's task is on top, as while MainActivity runs. */
    private void appRunning() {
        // The shadow ActivityManager reports only the tasks given here, so a single task topped by
        // MainActivity is what makes the push handler see the app as running.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    private Notification push(int id, String extra) {
        // The broadcast is limited to the app's own package. The notification id is sent as an
        // extra and later used to look the notification up, so a handler that posted under another
        // id would make push return null.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, id)
                .putExtra(JPushInterface.EXTRA_ALERT, "新消息")
                .putExtra(JPushInterface.EXTRA_EXTRA, extra));
        // Settles pending work before reading, so the receiver has already posted its notification
        // when it is looked up.
        AppHost.settle();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    private static Intent target(Notification n) {
        // Reads the Intent kept inside the notification's PendingIntent through its Robolectric
        // shadow, without firing it.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void newWorkOrderPushOpensItsDetail() {
        appRunning();
        // A type 3 payload carries maintainId as a string ("20001"). The test expects it to reach
        // the detail screen as the int 20001, with gardenName as the title and content as the
        // text.
        Notification n = push(71, "{\"type\":3,\"maintainId\":\"20001\",\"ringType\":1,\"gardenName\":\"翠湖花园\",\"content\":\"您有新的工单：厨房水管漏水\"}");
        assertEquals("翠湖花园", shadowOf(n).getContentTitle().toString());
        assertEquals("您有新的工单：厨房水管漏水", shadowOf(n).getContentText().toString());
        Intent open = target(n);
        assertEquals(NewRepairsDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(20001, open.getIntExtra("key.tenement.repair.id", 0));
        // The new order's id is kept in the preference string with a trailing comma, as "20001,".
        assertTrue(PreferenceUtil.readString("newRepairIds").contains("20001,"));
    }

    @Test
    public void aNewOrderWhoseIdIsPartOfAStoredOneIsRecordedToo() {
        appRunning();
        // The first push stores "20001,". The second id, "2000", is a prefix of it, so a plain
        // contains check on the stored string would wrongly treat it as already known.
        push(74, "{\"type\":3,\"maintainId\":\"20001\",\"ringType\":1,\"content\":\"新工单\"}");
        push(75, "{\"type\":3,\"maintainId\":\"2000\",\"ringType\":1,\"content\":\"新工单\"}");
        // The quote before "2000," is required, so the check matches 2000 only as an entry of its
        // own.
        assertTrue(PreferenceUtil.readString("newRepairIds").contains("\"2000,"));
    }

    @Test
    public void noticePushWhileTheAppIsNotRunningOpensLoginThenTheNotice() {
        String url = "https://shop.tenement.example/info/notice.html?id=9101&getType=1";
        // The app's task was never faked here, so the notification targets LoginActivity instead
        // of the notice.
        Notification n = push(73, "{\"type\":2,\"webUrl\":\"" + url + "\",\"content\":\"元旦停水通知\"}");
        assertEquals(LoginActivity.class.getName(), target(n).getComponent().getClassName());
        // The staff signed in before: the login screen signs in again by itself, then the main screen opens the notice.
        PreferenceUtil.write("key.privacy.agree", true);
        // Opens the login screen from the saved intent, then follows each started activity in
        // turn: login, then main, then the board.
        Activity main = AppHost.next(AppHost.open(target(n)));
        assertTrue(main instanceof MainActivity);
        Activity board = AppHost.next(main);
        assertTrue(board instanceof BoardActivity);
        assertTrue(AppHost.texts(board).contains(board.getString(R.string.label_board)));
        BrowserLayout page = board.findViewById(R.id.activity_my_base_web_view);
        // The board's WebView must load the push's webUrl exactly as it was sent.
        assertEquals(url, shadowOf(page.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void vendorChannelNotificationOpensTheWorkOrder() {
        appRunning();
        // The vendor payload nests the usual push fields under n_extras, beside msg_id, rom_type
        // and n_content.
        Intent open = new Intent(app, com.melvidex.everyenjoy.tenement.activity.jpush.VendorChannelActivity.class)
                .putExtra("JMessageExtra", "{\"msg_id\":\"m1\",\"rom_type\":1,\"n_content\":\"工单需要跟进\","
                        + "\"n_extras\":{\"type\":3,\"maintainId\":\"20002\",\"ringType\":1}}");
        android.app.Activity vendor = AppHost.open(open);
        Intent next = shadowOf(vendor).getNextStartedActivity();
        assertEquals(NewRepairsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(20002, next.getIntExtra("key.tenement.repair.id", 0));
        // This path also sets the follow red-point flag on the detail intent.
        assertTrue(next.getBooleanExtra("key.show.red.point.follow", false));
        assertTrue(PreferenceUtil.readString("newRepairIds").contains("20002,"));
    }

    @Test
    public void vendorChannelOpenWithNoPayloadOrNoExtrasCloses() {
        Intent open = new Intent(app, com.melvidex.everyenjoy.tenement.activity.jpush.VendorChannelActivity.class);
        assertTrue(AppHost.open(open).isFinishing());
        // Covers two cases that should both close the screen: no JMessageExtra at all, and a
        // payload without n_extras.
        assertTrue(AppHost.open(new Intent(open).putExtra("JMessageExtra", "{\"msg_id\":\"m2\",\"rom_type\":1}")).isFinishing());
    }
}
