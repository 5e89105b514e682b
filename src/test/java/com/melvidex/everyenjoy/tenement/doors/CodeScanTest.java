/*
 * Tests the code scanners without a camera: the decoded text is handed straight to the scanner's
 * decode handler, and the test reads which screen the scanner starts next. Device codes are looked
 * up on the server to get a device id, and repair links are parsed for their id parameter. A code
 * that resolves back to a scan is refused with a dialog. The inspection screen shows whatever text
 * the capture screen returns.
 */
package com.melvidex.everyenjoy.tenement.doors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.CodeActivity;
import com.melvidex.everyenjoy.tenement.activity.CodeScannerActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.DeviceDetailActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.DeviceDetailOfCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Scanning codes: an encrypted code resolved through the server, a loop refused, a scan shown as text. */
@RunWith(RobolectricTestRunner.class)
public class CodeScanTest {
    @Before
    public void signIn() {
        DoorStaff.signIn("zhangwei");
        // Camera permission is granted before any scanner screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * Opens a scanner and feeds it a QR result as if the camera had decoded it; settling lets the
     * server lookup finish before the caller looks for the next screen.
     */
    private static CodeScannerActivity scanned(String text) {
        CodeScannerActivity scanner = Screens.open(CodeScannerActivity.class, null);
        scanner.handleDecode(new Result(text, null, null, BarcodeFormat.QR_CODE), null);
        AppHost.settle();
        return scanner;
    }

    @Test
    public void encryptedDeviceCodeOpensTheDevice() {
        CodeScannerActivity scanner = scanned("https://shop.tenement.example/qrCode?id=QD8801");
        Intent next = shadowOf(scanner).getNextStartedActivity();
        assertEquals(DeviceDetailOfCodeActivity.class.getName(), next.getComponent().getClassName());
        // The id 801 comes back from the server for this code, and the scanner closes itself after
        // handing it on.
        assertEquals(801, next.getIntExtra(DeviceDetailActivity.KEY_DEVICE_ID, -1));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void repairCodeWithAnEarlierParameterOpensTheRepair() {
        CodeScannerActivity scanner = scanned("https://shop.tenement.example/maintain/maintainNew.html?pid=1&id=5");
        Intent next = shadowOf(scanner).getNextStartedActivity();
        // The id is found by its name even though pid comes first, so the result is 5, not 1.
        assertEquals(5, next.getIntExtra("key.tenement.repair.id", -1));
    }

    @Test
    public void aCodeThatLeadsBackToItselfIsRefused() {
        CodeScannerActivity scanner = scanned("https://shop.tenement.example/qrCode?id=QLOOP1");
        // No screen is started for a code that leads back to the scanner; a tip dialog is shown
        // instead.
        assertEquals(null, shadowOf(scanner).getNextStartedActivity());
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip != null && tip.isShowing());
    }

    @Test
    public void inspectionScanShowsTheText() {
        CodeActivity activity = Screens.open(CodeActivity.class, null);
        activity.findViewById(R.id.new_toolbar_right_layout).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivity();
        // The capture result is returned under the key the screen reads, and the screen shows its
        // text unchanged.
        shadowOf(activity).receiveResult(capture, 161, new Intent().putExtra("qr_scan_result", "PATROL-POINT-17"));
        assertEquals("PATROL-POINT-17", ((TextView) activity.findViewById(R.id.activity_code_result)).getText().toString());
    }
}
