/*
 * Exercises the main screen's tabs for the signed-in manager: the home cards and notices, the door
 * shortcut, signing out, the push test, the version check, every service tile, and the unread
 * message point. signIn opens one main screen per test into `main`; tests that edit the shared
 * stub store either use unique values or put the seeded row back in finally. Results are read from
 * started intents, toasts, the latest dialog and the store.
 */
package com.melvidex.everyenjoy.tenement.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.LoginActivity;
import com.melvidex.everyenjoy.tenement.activity.MainActivity;
import com.melvidex.everyenjoy.tenement.activity.ThirdOpenDoorActivity;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;

import android.Manifest;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

import com.google.gson.JsonObject;

import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.tenement.model.ServiceModel;
import com.melvidex.everyenjoy.tenement.util.ServiceUtil;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen's tabs: home, services and mine, as the signed-in manager sees them. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    /**
     * The home screen, opened fresh for each test right after sign-in.
     */
    private Activity main;

    @Before
    public void signIn() {
        Staff.signIn("zhangwei");
        main = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    @Test
    public void homeShowsStaffNoticesAndCards() {
        String texts = AppHost.texts(main);
        assertTrue(texts, texts.contains("张伟"));
        // The notice switcher starts at the oldest notice (home.json's).
        assertTrue(texts, texts.contains("元旦停水通知"));
        // Cards: credit score and income waiting to be paid (seed: 96.5, 320.0).
        assertTrue(texts, texts.contains("96.5") && texts.contains("320.0"));
    }

    @Test
    public void theHomeScreensDoorShortcutMarksItsRecordsAsShortcut() {
        ShortcutInfoCompat door = null;
        for (ShortcutInfoCompat s : ShortcutManagerCompat.getDynamicShortcuts(main)) {
            if (s.getId().equals("zlj_wy_open_door")) door = s;
        }
        Intent[] intents = door.getIntents();
        // A shortcut launches its last intent, with the earlier intents as the back stack beneath
        // it, so the last one opens the door screen.
        ThirdOpenDoorActivity doors = (ThirdOpenDoorActivity) AppHost.open(intents[intents.length - 1]);
        // The door layer reports an open given up at a door it found.
        doors.onOpenDoorFailed("已取消", "C0:00:00:00:06:01", null);
        AppHost.settle();
        // The give-up is recorded against the reported device's MAC; openMode 1 marks a record
        // made through the shortcut.
        JsonObject record = AppHost.server().store.first("doorRecords", r -> "C0:00:00:00:06:01".equals(r.get("deviceMac").getAsString()));
        assertEquals(1, record.get("openMode").getAsInt());
    }

    @Test
    public void signOutClearsTheUserAndOpensLogin() {
        Ui.tap(main, "我的");
        Ui.click(main, R.id.activity_setting_btnLogout);
        Dialog d = ShadowDialog.getLatestDialog();
        Ui.tap(d, "确定");
        // Confirming the sign-out clears the cached user, and login is started from the
        // application context, not from the main screen.
        assertNull(ACacheUtil.getUser());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void pushTestSendsAMessage() {
        Ui.tap(main, "我的");
        Ui.click(main, R.id.layoutPushTest);
        // Confirming sends a test message from user 1001, which must reach the store and raise the
        // push toast.
        Ui.tap(ShadowDialog.getLatestDialog(), "确定");
        assertEquals(main.getString(R.string.push_test_msg), ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.server().store.find("messages", m -> m.get("sendId").getAsInt() == 1001
                && "测试消息".equals(m.get("title").getAsString())).size() > 0);
    }

    /**
     * Grants storage permissions first, then starts the check from the mine tab.
     */
    private void checkVersion() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Ui.tap(main, "我的");
        Ui.click(main, R.id.layoutCheckoutVersion);
    }

    @Test
    public void versionCheckSaysTheAppIsCurrent() {
        checkVersion();
        // The current version shows inside full-width brackets.
        assertEquals("（1.0.0）", ((android.widget.TextView) main.findViewById(R.id.tvCurrentVersion)).getText().toString());
        assertEquals("当前为最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newerVersionShowsTheUpdateDialog() throws Exception {
        JsonObject v = AppHost.server().store.first("version", o -> "2".equals(o.get("appId").getAsString()));
        // The version row belongs to the shared store, so a deep copy keeps its seeded fields for
        // the finally block.
        JsonObject saved = v.deepCopy();
        try {
            // A versionCode of 999 is above the app's own, so the server now offers 9.9.9.
            v.addProperty("versionCode", 999);
            v.addProperty("versionName", "9.9.9");
            v.addProperty("upgradeLevel", 1);
            checkVersion();
            Thread.sleep(700);
            AppHost.settle();
            AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(d.isShowing());
            assertTrue(AppHost.texts(main) + "", Ui.find(d.getWindow().getDecorView(), "版本更新：9.9.9") != null);
            // The update dialog must offer a later option as well as the new version's name.
            assertTrue(Ui.find(d.getWindow().getDecorView(), "下次再说") != null);
        } finally {
            // Each seeded field is put back with add, which replaces the edited value.
            for (String k : saved.keySet()) v.add(k, saved.get(k));
        }
    }

    /** Every tile of the grid opens its screen; the mini-program tiles (10, 39, 50) need the uni-app runtime, which isn't here. */
    @Test
    public void everyServiceTileOpensItsScreen() {
        // Location, camera, activity and storage permissions are granted up front, so tiles can
        // open their screens directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.ACTIVITY_RECOGNITION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Ui.tap(main, "服务");
        RecyclerView grid = ((SwipeRecyclerView) main.findViewById(R.id.fragment_services_grid)).getRecyclerView();
        List<ServiceModel> tiles = ServiceUtil.getServiceData(ServiceUtil.serviceAuthList);
        // The tile list built from serviceAuthList must hold 46 tiles.
        assertEquals(46, tiles.size());
        List<String> failed = new ArrayList<>();
        for (int i = 0; i < tiles.size(); i++) {
            ServiceModel tile = tiles.get(i);
            if (tile.getNumber() == 10 || tile.getNumber() == 39 || tile.getNumber() == 50) continue;
            // Scrolls one position past the tile, so its view is laid out before it is tapped by
            // its label.
            grid.scrollToPosition(i + 1);
            AppHost.settle();
            Ui.tap(main, tile.getLabel());
            // Failures are collected rather than asserted one by one, so a single run reports
            // every tile that opened nothing.
            Intent next = shadowOf(main).getNextStartedActivity();
            if (tile.getNumber() == 40) {
                // Clocking in starts at the door reader, over Bluetooth, which this host lacks.
                if (!main.getString(R.string.bluetooth_enable_false).equals(ShadowToast.getTextOfLatestToast())) failed.add(tile.getLabel());
            } else if (next == null) {
                failed.add(tile.getLabel());
            }
        }
        assertTrue(failed.toString(), failed.isEmpty());
    }

    @Test
    public void homeNoticeOpensItsPage() {
        // Tapping the notice on the home screen opens the message detail with the notice page's
        // URL for id 9101.
        Ui.tap(main, "元旦停水通知");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(com.melvidex.everyenjoy.tenement.activity.MessageDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://shop.tenement.example/info/notice.html?id=9101", next.getStringExtra("url"));
    }

    @Test
    public void unreadMessageLightsThePointAndLeadsToTheCentre() {
        // A message to user 1001 in state 0 with type 1, tied to work order 20001; its content is
        // made unique with nanoTime.
        JsonObject m = new JsonObject();
        m.addProperty("sendId", 1001);
        m.addProperty("maintainId", 20001);
        m.addProperty("state", 0);
        m.addProperty("title", "工单提醒");
        m.addProperty("content", "新消息 " + System.nanoTime());
        m.addProperty("type", 1);
        m.addProperty("createTime", System.currentTimeMillis());
        AppHost.server().store.insert("messages", m);
        // A new home screen is opened because the one from signIn was built before the message
        // existed.
        Activity home = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The unread message lights the point over the work-order notice.
        assertEquals(android.view.View.VISIBLE, home.findViewById(R.id.header_new_home_maintain_notice_point).getVisibility());
        Ui.click(home, R.id.header_new_home_maintain_notice);
        assertEquals(com.melvidex.everyenjoy.tenement.activity.MessagesCenterActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
