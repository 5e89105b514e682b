/*
 * Exercises the device reset screen. Scan hands back a code text, and the screen looks the device
 * up by the id in its query, then shows its details and latest reading. The complete button checks
 * the form, asks for confirmation and records the reset on the server. The tests run the checks in
 * the order the screen applies them: first the device, then its kind, then each of the two fields.
 */
package com.melvidex.everyenjoy.tenement.doors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.DevicesResetActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Device reset: a meter found by its scanned code, its last reading, a reset recorded. */
@RunWith(RobolectricTestRunner.class)
public class DevicesResetTest {
    @Before
    public void signIn() {
        DoorStaff.signIn("zhangwei");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Taps scan and hands the scanner's text back as the capture screen does. */
    private void scan(DevicesResetActivity activity, String text) {
        // Time moves on before every tap on scan, which lets a test scan more than once.
        AppHost.pass(java.time.Duration.ofMillis(1100));
        activity.findViewById(R.id.activity_device_reset_scan).performClick();
        Intent scanner = shadowOf(activity).getNextStartedActivity();
        // The scan button must start the capture screen; the assertion message shows what was
        // started instead.
        assertTrue(String.valueOf(scanner), scanner != null && scanner.getComponent().getClassName().endsWith("CaptureActivity"));
        shadowOf(activity).receiveResult(scanner, 161, new Intent().putExtra("qr_scan_result", text));
        AppHost.settle();
    }

    @Test
    public void resetsAMeterFoundByItsCode() {
        DevicesResetActivity activity = Screens.open(DevicesResetActivity.class, null);
        scan(activity, "https://service.example/device/deviceInfo.html?id=801");
        String texts = AppHost.texts(activity);
        // Device 801 is a meter with no reading yet, so the not-recorded text shows.
        assertTrue(texts, texts.contains("1栋电表") && texts.contains("未录入"));

        ((EditText) activity.findViewById(R.id.activity_device_reset_override_edt)).setText("20");
        ((EditText) activity.findViewById(R.id.activity_device_reset_meterRead_edt)).setText("35.5");
        activity.findViewById(R.id.activity_device_reset_complete_btn).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        assertEquals("重置成功", Screens.toast());

        // Scanned again, the meter shows the reset as its latest reading.
        scan(activity, "https://service.example/device/deviceInfo.html?id=801");
        texts = AppHost.texts(activity);
        // Reading back 801 after the reset shows 20, and the not-recorded text is gone, so the
        // server kept the reset as the latest reading.
        assertTrue(texts, texts.contains("20") && !texts.contains("未录入"));
    }

    @Test
    public void aCodeWithAShortQueryIsRefused() {
        DevicesResetActivity activity = Screens.open(DevicesResetActivity.class, null);
        // A query of a single character after the question mark holds no id, and the scan is
        // refused.
        scan(activity, "https://service.example/device/deviceInfo.html?i");
        assertEquals("无法识别该二维码", Screens.toast());
    }

    @Test
    public void onlyMetersMayBeResetAndTheFormIsChecked() {
        DevicesResetActivity activity = Screens.open(DevicesResetActivity.class, null);
        activity.findViewById(R.id.activity_device_reset_complete_btn).performClick();
        // Completing before any device is scanned is stopped first.
        assertEquals("请先扫码识别设备", Screens.toast());

        scan(activity, "https://service.example/device/deviceInfo.html?id=802");
        // Device 802 exists but is not a meter; 9999, scanned next, does not exist at all.
        assertEquals("只有 电表/水表 可以进行重置操作", Screens.toast());

        scan(activity, "https://service.example/device/deviceInfo.html?id=9999");
        assertEquals("设备不存在", Screens.toast());

        scan(activity, "https://service.example/device/deviceInfo.html?id=801");
        activity.findViewById(R.id.activity_device_reset_complete_btn).performClick();
        assertEquals("请输入重置后的倍率", Screens.toast());
        ((EditText) activity.findViewById(R.id.activity_device_reset_override_edt)).setText("20");
        // A second passes before the button is tapped again; with the first field now filled, the
        // empty second field is the next check.
        AppHost.pass(java.time.Duration.ofSeconds(1));
        activity.findViewById(R.id.activity_device_reset_complete_btn).performClick();
        assertEquals("请输入重置后的抄表读数", Screens.toast());
    }
}
