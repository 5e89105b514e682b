/*
 * Checks the staff's own QR code screen and a work order's share code, decoding the shown bitmap
 * with ZXing and reading the share and print records from the host store.
 * shareCodeIsCountedAndPrinted follows the whole chain. The code image loads, sharing records a
 * share row, and the cloud-print choice adds one print job with a stored file and shows a waiting
 * dialog. Storage permissions are granted up front for every test.
 */
package com.melvidex.everyenjoy.tenement.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.melvidex.everyenjoy.stub.Store;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.MainActivity;
import com.melvidex.everyenjoy.tenement.activity.ShareCodeActivity;
import com.melvidex.everyenjoy.tenement.activity.qrcode.MyQrCodeActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The staff's own QR code and a work order's share code, printed on the garden's printer. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeTest {
    private Store store;

    @Before
    public void signIn() {
        Staff.signIn("zhangwei");
        store = AppHost.server().store;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static String decode(Bitmap b) throws Exception {
        // getPixels fills one ARGB int per pixel, row by row with the width as the stride, so a
        // 240 × 240 bitmap gives 57,600 ints. MultiFormatReader throws when it finds no code,
        // which fails the test.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    @Test
    public void myQrCodeCarriesTheStaffsPage() throws Exception {
        Activity main = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The tab is found by its label, then the QR row is clicked, and next follows to the
        // activity that row started.
        Ui.tap(main, "我的");
        Ui.click(main, R.id.layoutMyQrCode);
        Activity qr = AppHost.next(main);
        assertEquals(MyQrCodeActivity.class, qr.getClass());
        assertTrue(AppHost.texts(qr).contains("张伟"));
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        // The decoded text must be the staff page address carrying staffId 1001.
        assertEquals("https://shop.example/staff/staff.html?staffId=1001", decode(code));
    }

    @Test
    public void myQrCodeShowsTheJobAndTheNameApart() {
        // This test signs in a different staff member, replacing the one signed in by setUp.
        Staff.signIn("zhaomin");
        String texts = AppHost.texts(AppHost.open(new Intent(RuntimeEnvironment.getApplication(), MyQrCodeActivity.class)));
        // The split relies on texts joining the view texts with " | ". Finding the job and the
        // name as whole entries means they sit in separate views. texts itself is the failure
        // message.
        java.util.List<String> shown = java.util.Arrays.asList((texts + " ").split(" \\| "));
        assertTrue(texts, shown.contains("客服") && shown.contains("赵敏"));
    }

    @Test
    public void shareCodeIsCountedAndPrinted() {
        // The job count before sharing is kept so the new job can be found by its index
        // afterwards.
        int jobs = store.all("homePrintJobs").size();
        Activity a = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), ShareCodeActivity.class)
                .putExtra("repairId", 20001).putExtra("gardenId", 1));
        // Waits up to 40 × 250 ms for the code image to appear before sharing.
        for (int i = 0; i < 40 && ((ImageView) a.findViewById(R.id.activity_share_code_image)).getDrawable() == null; i++) {
            AppHost.pass(Duration.ofMillis(250));
        }
        Ui.click(a, R.id.activity_share_code_share);
        // maintainId and staffId are compared through getAsString, which also reads a field stored
        // as a number.
        JsonObject share = store.first("shares", s -> "20001".equals(s.get("maintainId").getAsString()));
        assertNotNull(share);
        assertEquals("1001", share.get("staffId").getAsString());

        Dialog menu = ShadowDialog.getLatestDialog();
        Ui.tap(menu, "云打印");
        // Cloud print asks for confirmation, and the positive button starts the job.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        assertEquals(jobs + 1, store.all("homePrintJobs").size());
        // The new job is read at the old count's index, so the test relies on jobs being appended
        // at the end. The job must name garden 1 and a file key the store can resolve.
        JsonObject job = store.all("homePrintJobs").get(jobs);
        assertEquals(1, job.get("gardenId").getAsInt());
        assertNotNull(store.file(job.get("fileKey").getAsString()));
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        // The last dialog must show the text telling the user to wait at the printer.
        assertNotNull(Ui.find(done.getWindow().getDecorView(), "正在打印，请在打印机处等候"));
    }
}
