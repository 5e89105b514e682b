/*
 * Runs an order through the offline flow under Robolectric, against the in-process server that
 * AppHost exposes. Each test copies a seed order into the server store as a fresh order, then
 * keeps it on the device from the detail menu. It opens the offline list, finishes the order or
 * signs in there, and then uploads. Calls must come in that order: newOrder, keepOffline,
 * offlineList/openFromList, work, upload. Server-side results are read with Ui.record, and the
 * list's per-row label from the tvDemand view. Upload failures are produced by stopping the
 * server, with its port restored in a finally block, and by writing a lapsed session cookie.
 */
package com.melvidex.everyenjoy.tenement.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.OfflineWorkActivity;
import com.melvidex.everyenjoy.tenement.activity.OfflineWorkOrderActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.NewRepairsDetailActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.OfflineRepairDetailActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.OfflineRepairSignInActivity;
import com.melvidex.everyenjoy.tenement.widget.dialog.OfflineUploadDialog;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * An order kept on the device is done from the offline list: finished or signed in without the
 * server, marked 待上传 in the list, and uploaded once online.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineOrdersTest {

    /**
     * Runs before each test so every screen opens as the signed-in staff.
     */
    @Before
    public void signIn() {
        Staff.signIn("zhangwei");
    }

    /** A new order in hand of zhangwei (state 2), like data/patrol.json's 9003, shown under its own room. */
    private static int newOrder() {
        // Locks the store shared with the server, so the copy, insert and rename happen as one
        // step.
        synchronized (AppHost.server().store) {
            // deepCopy leaves seed record 9003 unchanged. Removing "id" lets insert give the copy
            // its own id, which is read back from the inserted object.
            JsonObject m = AppHost.server().store.byId("maintains", 9003).deepCopy();
            m.remove("id");
            m.addProperty("isSilence", "1");
            JsonObject o = AppHost.server().store.insert("maintains", m);
            // Renames the room to 离线楼 plus the new id, so each test's row text is unique. For id
            // 9050 the row reads "离线楼9050-巡检单元-901", as row() rebuilds it.
            o.getAsJsonObject("garden").getAsJsonObject("grids").addProperty("houseName", "离线楼" + o.get("id").getAsInt());
            return o.get("id").getAsInt();
        }
    }

    private static String row(int id) {
        return "离线楼" + id + "-巡检单元-901";
    }

    /** Keeps the order on the device from its detail's menu (离线). */
    private static void keepOffline(int id) throws Exception {
        // Opens the order's detail by id, picks the menu_label_8 item, confirms the dialog, then
        // polls until the success toast shows.
        Activity detail = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), NewRepairsDetailActivity.class)
                .putExtra(NewRepairsDetailActivity.KEY_REPAIRID, id));
        AppHost.detailMenu(detail, detail.getString(R.string.menu_label_8));
        Ui.confirmDialog();
        Ui.waitFor(() -> "离线成功".equals(ShadowToast.getTextOfLatestToast()));
        // Repeats the wait's condition as an assertion, so a timeout fails with the toast text
        // that was actually shown.
        assertEquals("离线成功", ShadowToast.getTextOfLatestToast());
    }

    /** The offline list, opened from the offline menu (LoginActivity's 离线 button). */
    private static Activity offlineList() {
        // Opens the offline menu with empty extras, taps the offline-repair entry and returns the
        // screen that tap started.
        Activity work = Ui.open(OfflineWorkActivity.class, new android.os.Bundle());
        Ui.tap(work, R.id.activity_offline_work_offline_repair);
        return AppHost.next(work);
    }

    /** The state the list shows for the order's row (待处理 / 待上传). */
    private static String state(Activity list, int id) {
        // Finds the row by its label, then climbs parents until one holds tvDemand, the row's
        // state view. If the label is missing, it fails with every visible text in the list.
        View v = Ui.find(list, row(id));
        if (v == null) throw new AssertionError("no row " + row(id) + " in " + AppHost.texts(list));
        while (v.findViewById(R.id.tvDemand) == null) v = (View) v.getParent();
        return ((TextView) v.findViewById(R.id.tvDemand)).getText().toString();
    }

    private static Activity openFromList(Activity list, int id) {
        Ui.tap(list, row(id));
        Activity offline = AppHost.next(list);
        assertTrue(String.valueOf(offline), offline instanceof OfflineRepairDetailActivity);
        // A visible upload button is the sign that the offline detail has finished loading.
        Ui.waitFor(() -> offline.findViewById(R.id.btnUpload).getVisibility() == View.VISIBLE);
        return offline;
    }

    /**
     * The server-side state of the order, as opposed to the state label the list shows.
     */
    private static int state(int id) {
        return Ui.record("maintains", id).get("state").getAsInt();
    }

    @Test
    public void anOrderFinishedOfflineStaysMarkedAndIsUploadedLater() throws Exception {
        int id = newOrder();
        keepOffline(id);
        // Builds a fresh list on each poll, because a list opened earlier would not show the kept
        // row until it is rebuilt.
        Ui.waitFor(() -> Ui.find(offlineList(), row(id)) != null);
        Activity list = offlineList();
        assertEquals("待处理", state(list, id));
        Activity offline = openFromList(list, id);

        Ui.tap(offline, R.id.btnMake);
        Activity work = AppHost.next(offline);
        assertTrue(String.valueOf(work), work instanceof OfflineWorkOrderActivity);
        ((EditText) work.findViewById(R.id.et_ac_work_order_appoint)).setText("离线完工");
        Ui.tap(work, R.id.btn_ac_work_order_appoint);
        Ui.waitFor(work::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast(), work.isFinishing());
        assertEquals("已完成", ((TextView) offline.findViewById(R.id.btnMake)).getText().toString());
        // Finishing offline changes only the device: the server still holds state 2.
        assertEquals(2, state(id));

        // The mark is kept on the device: the list opened again shows it.
        assertEquals("待上传", state(offlineList(), id));

        Ui.tap(offline, R.id.btnUpload);
        Ui.confirmDialog();
        // Uploading should move the server record from 2 to 3.
        Ui.waitFor(() -> state(id) != 2);
        assertEquals(3, state(id));
    }

    /** The result line of the upload dialog shown last ("" while the upload goes on). */
    private static String uploadResult() {
        // Walks the shown dialogs from newest to oldest and reads the first upload dialog found.
        // The result is "" while its result line is hidden or when no upload dialog exists.
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            if (ShadowDialog.getShownDialogs().get(i) instanceof OfflineUploadDialog) {
                TextView result = ShadowDialog.getShownDialogs().get(i).findViewById(R.id.tv_result);
                return result.getVisibility() == View.VISIBLE ? result.getText().toString() : "";
            }
        }
        return "";
    }

    private static void upload(Activity offline) {
        Ui.tap(offline, R.id.btnUpload);
        Ui.confirmDialog();
        // Waits until the dialog shows some result, so it returns on success and on failure alike.
        Ui.waitFor(() -> !uploadResult().isEmpty());
    }

    private static void uploadWhileTheServerIsDown(Activity offline) throws Exception {
        // Keeps the port so the server can listen on it again. The finally block restores it even
        // if the upload throws, which keeps later tests working.
        int port = AppHost.server().port();
        AppHost.server().stop();
        try {
            upload(offline);
        } finally {
            AppHost.server().listen(port);
        }
    }

    @Test
    public void anUploadThatFailsSaysSoAndKeepsTheOrder() throws Exception {
        int id = newOrder();
        keepOffline(id);
        Activity offline = openFromList(offlineList(), id);
        Ui.tap(offline, R.id.btnMake);
        Activity work = AppHost.next(offline);
        ((EditText) work.findViewById(R.id.et_ac_work_order_appoint)).setText("离线完工");
        Ui.tap(work, R.id.btn_ac_work_order_appoint);
        Ui.waitFor(work::isFinishing);

        uploadWhileTheServerIsDown(offline);
        assertEquals(offline.getString(R.string.offline_upload_fail), uploadResult());

        // The server answers, but the login has lapsed.
        PreferenceUtil.write("Cookie", "SESSION=lapsed");
        // With the server up but the session cookie lapsed, the upload must fail the same way.
        upload(offline);
        assertEquals(offline.getString(R.string.offline_upload_fail), uploadResult());
        // After both failures the server record is unchanged and the list still marks the order
        // 待上传.
        assertEquals(2, state(id));
        assertEquals("待上传", state(offlineList(), id));
    }

    @Test
    public void aSignInDoneOfflineIsUploadedLater() throws Exception {
        int id = newOrder();
        keepOffline(id);
        Ui.waitFor(() -> Ui.find(offlineList(), row(id)) != null);
        Activity offline = openFromList(offlineList(), id);

        // The menu_label_6 item starts the offline sign-in screen.
        AppHost.detailMenu(offline, offline.getString(R.string.menu_label_6));
        Activity sign = AppHost.next(offline);
        assertTrue(String.valueOf(sign), sign instanceof OfflineRepairSignInActivity);
        ((EditText) sign.findViewById(R.id.activity_repair_sign_edit)).setText("离线到场");
        // Delivers a JPEG on the EventBus with code 78785. Settling lets the subscriber run before
        // the save tap.
        EventBus.getDefault().post(new EventCenter<>(78785, Photos.jpeg()));
        AppHost.settle();
        Ui.tap(sign, R.id.new_toolbar_right_layout);
        Ui.waitFor(sign::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast(), sign.isFinishing());
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        // The offline sign-in must not reach the server: isSign is either absent or not 1.
        assertFalse(Ui.record("maintains", id).has("isSign") && Ui.record("maintains", id).get("isSign").getAsInt() == 1);

        Ui.tap(offline, R.id.btnUpload);
        Ui.confirmDialog();
        // The upload sends the sign-in: isSign becomes 1, and filesBefore then holds a file-server
        // path for the uploaded photo.
        Ui.waitFor(() -> Ui.record("maintains", id).has("isSign") && Ui.record("maintains", id).get("isSign").getAsInt() == 1);
        assertEquals(1, Ui.record("maintains", id).get("isSign").getAsInt());
        assertTrue(Ui.record("maintains", id).get("filesBefore").toString().contains("/fileServer/file/get/"));
    }

    @Test
    public void aSignInWhosePhotoCannotBeSentSaysSo() throws Exception {
        int id = newOrder();
        keepOffline(id);
        Activity offline = openFromList(offlineList(), id);
        AppHost.detailMenu(offline, offline.getString(R.string.menu_label_6));
        Activity sign = AppHost.next(offline);
        ((EditText) sign.findViewById(R.id.activity_repair_sign_edit)).setText("离线到场");
        EventBus.getDefault().post(new EventCenter<>(78785, Photos.jpeg()));
        AppHost.settle();
        Ui.tap(sign, R.id.new_toolbar_right_layout);
        Ui.waitFor(sign::isFinishing);

        // With the server down, the signed-in photo can't be sent, and the dialog shows the
        // failure text.
        uploadWhileTheServerIsDown(offline);
        assertEquals(offline.getString(R.string.offline_upload_fail), uploadResult());
    }
}
