/*
 * Tests DevicesActivity and the DeviceCheckActivity it opens after a scan, always through the scan
 * helper. The helper consumes the capture intent, answers it with result code 161 and a device
 * link, and returns whatever the devices screen opens next, or null. Checks are refused in a fixed
 * order, photo first and then meter reading. Each test then reads the maintain-device record to
 * see whether the check was stored.
 */
package com.melvidex.everyenjoy.tenement.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.repair.DeviceCheckActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.DevicesActivity;

import de.greenrobot.event.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A work order's devices: the list, scanning a device's code to open its check, the daily check with photo and meter reading. */
@RunWith(RobolectricTestRunner.class)
public class DevicesTest {

    @Before
    public void signIn() {
        Staff.signIn("zhangwei");
    }

    /** Opens the order's devices and hands back a scanned device code (capture result 161). */
    private static Activity scan(Activity devices, String code) {
        Ui.tap(devices, R.id.activity_device_scan);
        // Reading the capture intent also removes it, so what is taken next is only what the scan
        // result started.
        Intent capture = shadowOf(devices).getNextStartedActivity();
        assertNotNull("no scanner", capture);
        shadowOf(devices).receiveResult(capture, 161, new Intent().putExtra("qr_scan_result", code));
        AppHost.settle();
        // This is null when the scanned code opens nothing, which the last test relies on.
        return AppHost.next(devices);
    }

    @Test
    public void aMeterIsCheckedWithPhotoAndReading() throws Exception {
        Activity devices = Ui.open(DevicesActivity.class, Ui.order());
        String shown = AppHost.texts(devices);
        assertTrue(shown, shown.contains("1栋总电表") && shown.contains("1栋1号电梯"));

        // Device 9403 is a meter of this order, and its check is stored in record 9412 further
        // down.
        Activity check = scan(devices, "http://shop.example/device/deviceInfo.html?id=9403");
        assertTrue(String.valueOf(check), check instanceof DeviceCheckActivity);
        Ui.tap(check, R.id.activity_device_check_complete);
        assertEquals("请上传设备照片", ShadowToast.getTextOfLatestToast());

        // The photo comes from the album: the grid's add cell, the picker dialog, the picker's result.
        android.widget.GridView grid = check.findViewById(R.id.activity_device_check_grid);
        // The last grid cell is the add cell; a fresh view for it is built from the adapter, and
        // its image is clicked to open the picker dialog.
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).findViewById(R.id.ivLocalImage).performClick();
        AppHost.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_photo_picker_album).performClick();
        Intent picker = shadowOf(check).getNextStartedActivityForResult().intent;
        assertEquals("com.melvidex.everyenjoy.library.localimage.PhotoPickerActivity", picker.getComponent().getClassName());
        java.util.ArrayList<String> photos = new java.util.ArrayList<>(java.util.Collections.singletonList(Photos.jpeg()));
        // Answers the album picker with RESULT_OK and the chosen path under SELECTED_PHOTOS.
        shadowOf(check).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        AppHost.settle();
        Ui.tap(check, R.id.activity_device_check_complete);
        // With a photo present, the next refusal is about the missing meter reading, which shows
        // that the photo check passed.
        assertEquals("电表/水表 必须填写读数且大于等于0", ShadowToast.getTextOfLatestToast());

        ((EditText) check.findViewById(R.id.activity_device_check_meterRead_edt)).setText("1280.5");
        Ui.tap(check, R.id.activity_device_check_complete);
        Ui.waitFor(check::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast(), check.isFinishing());
        JsonObject saved = Ui.record("patrolMaintainDevices", 9412);
        // State 1 marks the stored check; the reading is kept as the typed string 1280.5, and the
        // one photo is kept as one url.
        assertEquals(1, saved.get("state").getAsInt());
        assertEquals("1280.5", saved.get("meterRead").getAsString());
        assertEquals(1, saved.getAsJsonArray("urls").size());
    }

    @Test
    public void aMeterReadingBelowTheLastOneIsRefused() {
        Activity devices = Ui.open(DevicesActivity.class, Ui.order());
        Activity check = scan(devices, "http://shop.example/device/deviceInfo.html?id=9404");
        // Gives the check its photo by posting it on the event bus under code 78785 instead of
        // using the picker. The refusal that follows is about the reading, not the photo.
        EventBus.getDefault().post(new EventCenter<>(78785, Photos.jpeg()));
        AppHost.settle();
        ((EditText) check.findViewById(R.id.activity_device_check_meterRead_edt)).setText("400");
        Ui.tap(check, R.id.activity_device_check_complete);
        // The 400 reading is refused against the last reading, and record 9417 stays at state 0,
        // so nothing was stored.
        assertEquals("电表/水表 读数不能小于上次抄表", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Ui.record("patrolMaintainDevices", 9417).get("state").getAsInt());
    }

    @Test
    public void anAbnormalCheckNeedsItsDescription() {
        Activity devices = Ui.open(DevicesActivity.class, Ui.order());
        Activity check = scan(devices, "http://shop.example/device/deviceInfo.html?id=9401");
        // The abnormal-record button requires a description; without one, record 9411 of device
        // 9401 keeps state 0.
        Ui.tap(check, R.id.activity_device_check_record);
        assertEquals("请填写异常检查描述", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Ui.record("patrolMaintainDevices", 9411).get("state").getAsInt());
    }

    @Test
    public void aCodeOfNoDeviceOfTheOrderOpensNothing() {
        Activity devices = Ui.open(DevicesActivity.class, Ui.order());
        // 9402 is a device but not one of this order. The second link lacks the device-info path,
        // which gives a different toast.
        assertEquals(null, scan(devices, "http://shop.example/device/deviceInfo.html?id=9402"));
        assertEquals(devices.getString(R.string.device_not_exist), ShadowToast.getTextOfLatestToast());
        assertEquals(null, scan(devices, "http://shop.example/other.html?id=9401"));
        assertEquals(devices.getString(R.string.can_not_resolution), ShadowToast.getTextOfLatestToast());
    }
}
