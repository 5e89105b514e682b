/*
 * Drives the offline flow end to end under Robolectric. keptOffline takes work order 9002 offline
 * from its repair detail's menu and then reopens it through the offline work screen. Each test
 * then does work on that screen and checks that the server's record still has state 0. It then
 * taps upload, confirms, and waits until the record's state turns 1. Every test needs the login
 * written in @Before, and record reads go through Ui.record, which copies the JSON under the
 * store's lock so they don't race the app's upload threads.
 */
package com.melvidex.everyenjoy.tenement.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.OfflineWorkActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.NewRepairsDetailActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.OfflineRepairDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Offline work: a work order is kept on the device from its detail's menu (离线), its standard is
 * done from the offline menu without the server, and the saved form is uploaded once online.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineTest {

    @Before
    public void signIn() {
        // Runs before each test because the stored login does not outlive a test, and every screen
        // below reads it.
        Staff.signIn("zhangwei");
    }

    /** Keeps order 9002 on the device from its detail's menu, then opens it from the offline menu (LoginActivity's 离线 button). */
    private static Activity keptOffline() throws Exception {
        // The detail screen reads the order id as an int extra, and the standard, device and route
        // records checked later are all reached from this order.
        Activity detail = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), NewRepairsDetailActivity.class)
                .putExtra(NewRepairsDetailActivity.KEY_REPAIRID, 9002));
        // The menu entry is matched by its shown label, looked up through the activity's
        // resources, rather than by an id.
        AppHost.detailMenu(detail, detail.getString(R.string.menu_label_8));
        // Keeping an order offline asks for confirmation first; without this confirm the download
        // never starts.
        Ui.confirmDialog();
        // The download finishes off the main thread, so the toast is polled for. waitFor returns
        // quietly on timeout, so the assert below is what fails.
        Ui.waitFor(() -> "离线成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("离线成功", ShadowToast.getTextOfLatestToast());

        // The offline menu is opened with an empty bundle, so it takes no extras from the detail
        // screen.
        Activity work = Ui.open(OfflineWorkActivity.class, new android.os.Bundle());
        Ui.tap(work, R.id.activity_offline_work_offline_repair);
        Activity orders = AppHost.next(work);
        // The kept order is found by its title in the offline list.
        Ui.tap(orders, "2栋周检");
        Activity offline = AppHost.next(orders);
        assertTrue(String.valueOf(offline), offline instanceof OfflineRepairDetailActivity);
        // The upload button only becomes visible once the kept order has loaded, so waiting for it
        // means the screen is ready.
        Ui.waitFor(() -> offline.findViewById(R.id.btnUpload).getVisibility() == View.VISIBLE);
        return offline;
    }

    /** Hands a scanned code back to the screen that opened the capture screen (result 161). */
    private static void scanned(Activity from, String code) {
        // getNextStartedActivity pops the queued intent, so this is the capture screen only if
        // nothing else was started since the scan tap.
        Intent capture = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
        assertTrue("no scanner", capture != null);
        // Delivering the result straight to the activity skips the camera; the code travels in the
        // qr_scan_result extra.
        org.robolectric.Shadows.shadowOf(from).receiveResult(capture, 161, new Intent().putExtra("qr_scan_result", code));
        // Settles so that whatever the result starts is queued before the caller's AppHost.next.
        AppHost.settle();
    }

    @Test
    public void aStandardDoneOfflineIsUploadedLater() throws Exception {
        Activity offline = keptOffline();

        // Do a standard: saved on the device, the server still has it to do.
        Ui.tap(offline, R.id.layoutRepairDetailStandard);
        Activity standards = AppHost.next(offline);
        Ui.tap(standards, "2栋楼道照明检查");
        Activity doing = AppHost.next(standards);
        // Opens the completion form from the standard's do screen.
        Ui.tap(doing, R.id.activity_standard_detail_complete);
        Activity complete = AppHost.next(doing);
        ((EditText) complete.findViewById(R.id.header_standard_complete_input)).setText("离线检查正常");
        Ui.tap(complete, R.id.new_toolbar_right_layout);
        // Saving offline also runs off the main thread, so the form is polled until it has closed
        // itself.
        Ui.waitFor(complete::isFinishing);
        assertTrue(complete.isFinishing());
        // Read right after the save, so a 0 here means nothing reached the server before the
        // upload.
        assertEquals(0, Ui.record("patrolMaintainPatrols", 9207).get("state").getAsInt());

        // Online again: upload what was saved.
        Ui.tap(offline, R.id.btnUpload);
        // The upload is confirmed in a dialog, like the download.
        Ui.confirmDialog();
        // Polls until the state leaves 0, so the asserts below can tell 1 apart from any other
        // state.
        Ui.waitFor(() -> Ui.record("patrolMaintainPatrols", 9207).get("state").getAsInt() != 0);
        assertEquals(1, Ui.record("patrolMaintainPatrols", 9207).get("state").getAsInt());
        assertEquals("离线检查正常", Ui.record("patrolMaintainPatrols", 9207).get("info").getAsString());
    }

    @Test
    public void aDeviceCheckAndARoutePointDoneOfflineAreUploadedLater() throws Exception {
        Activity offline = keptOffline();

        // Device checks are reached through the order's device list, and a device is chosen by
        // scanning its code.
        Ui.tap(offline, R.id.activity_re_repairs_detail_device_check_list);
        Activity devices = AppHost.next(offline);
        Ui.tap(devices, R.id.activity_device_scan);
        // The scanned text carries the device id 9401 in its query.
        scanned(devices, "http://shop.example/device/deviceInfo.html?id=9401");
        Activity check = AppHost.next(devices);
        // Hands the check screen a photo path through the app's event bus; the single urls entry
        // asserted after the upload depends on it.
        de.greenrobot.event.EventBus.getDefault().post(new com.melvidex.everyenjoy.library.base.eventbus.EventCenter<>(78785, Photos.jpeg()));
        AppHost.settle();
        Ui.tap(check, R.id.activity_device_check_complete);
        Ui.waitFor(check::isFinishing);
        // The latest toast is the message text, so a refused completion shows why it was refused.
        assertTrue(ShadowToast.getTextOfLatestToast(), check.isFinishing());

        Ui.tap(offline, R.id.activity_re_repairs_detail_route);
        Activity route = AppHost.next(offline);
        Ui.tap(route, "地库入口");
        // The point code is JSON wrapped in extra quotes; PointId 1 must match the tapped point,
        // since RoutesTest shows another id being refused.
        scanned(route, "\"{\"PointId\":1}\"");
        Activity point = AppHost.next(route);
        ((EditText) point.findViewById(R.id.activity_route_edit_edit)).setText("入口通畅");
        Ui.tap(point, R.id.activity_route_edit_complete);
        Ui.waitFor(point::isFinishing);
        assertTrue(point.isFinishing());
        // Checked before the upload: the device check, like the standard, is held on the device.
        assertEquals(0, Ui.record("patrolMaintainDevices", 9415).get("state").getAsInt());

        Ui.tap(offline, R.id.btnUpload);
        Ui.confirmDialog();
        // Only the route point's state is polled; the device asserts that follow are read after it
        // without a wait of their own.
        Ui.waitFor(() -> Ui.record("patrolMaintainPointLines", 9512).getAsJsonArray("pointList").get(0).getAsJsonObject().get("state").getAsInt() != 0);
        assertEquals(1, Ui.record("patrolMaintainDevices", 9415).get("state").getAsInt());
        assertEquals(1, Ui.record("patrolMaintainDevices", 9415).getAsJsonArray("urls").size());
        assertEquals("入口通畅", Ui.record("patrolMaintainPointLines", 9512).getAsJsonArray("pointList").get(0).getAsJsonObject().get("info").getAsString());
    }
}
