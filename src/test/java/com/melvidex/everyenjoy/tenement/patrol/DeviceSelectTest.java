/*
 * Exercises device picking for a new report in two ways. One is decoding a scanned code in
 * DeviceScannerActivity, which checks the device against the garden before opening its detail; the
 * other is the manual list in DeviceSelectActivity. Every screen is opened with garden1's extras.
 * Results are passed between the separately opened activities by hand with receiveResult.
 */
package com.melvidex.everyenjoy.tenement.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.repair.DeviceDetailActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.DeviceScannerActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.DeviceSelectActivity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Picking the devices of a new report (RepairsCreateActivity): scanning a device's code or choosing from the garden's devices. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSelectTest {

    @Before
    public void signIn() {
        Staff.signIn("zhangwei");
    }

    /** The extras RepairsCreateActivity hands to the scanner for garden 1 and no device yet. */
    private static Bundle garden1() {
        Bundle b = new Bundle();
        b.putString("gardenId", "1");
        b.putStringArrayList("deviceIds", new ArrayList<>());
        // deviceIds and deviceList start empty; a test that needs a preselected device puts it
        // into its own copy.
        b.putSerializable("deviceList", new ArrayList<>());
        return b;
    }

    private static void decode(Activity scanner, String text) {
        ((DeviceScannerActivity) scanner).handleDecode(new Result(text, null, null, BarcodeFormat.QR_CODE), null);
        AppHost.settle();
    }

    @Test
    public void aScannedDeviceOfTheGardenIsAddedFromItsDetail() {
        Activity scanner = Ui.open(DeviceScannerActivity.class, garden1());
        // Device 9401 belongs to garden 1, so the scanner opens its detail instead of refusing it.
        decode(scanner, "http://shop.example/device/deviceInfo.html?id=9401");
        Intent detailIntent = shadowOf(scanner).getNextStartedActivity();
        assertEquals(DeviceDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        Activity detail = AppHost.open(detailIntent);
        Ui.tap(detail, R.id.new_toolbar_right_layout);
        // The detail's result is passed back with no data, so the [9401] checked below comes from
        // the scanner's own decoded id.
        shadowOf(scanner).receiveResult(detailIntent, shadowOf(detail).getResultCode(), null);
        AppHost.settle();

        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("[9401]", String.valueOf(shadowOf(scanner).getResultIntent().getStringArrayListExtra("deviceIds")));
    }

    @Test
    public void aDeviceOfAnotherGardenOrNoneIsRefused() {
        Activity scanner = Ui.open(DeviceScannerActivity.class, garden1());
        decode(scanner, "http://shop.example/device/deviceInfo.html?id=9402");
        assertTrue(Ui.dialogTexts(), Ui.dialogTexts().contains("该设备不在管辖园区"));
        // A fresh scanner is opened for the second code, so the final check that nothing was
        // started covers only the refused 9999.
        scanner = Ui.open(DeviceScannerActivity.class, garden1());
        decode(scanner, "http://shop.example/device/deviceInfo.html?id=9999");
        assertTrue(Ui.dialogTexts(), Ui.dialogTexts().contains("不存在该设备"));
        assertEquals(null, shadowOf(scanner).getNextStartedActivity());
    }

    @Test
    public void theGardensDevicesAreListedToChoose() {
        Activity scanner = Ui.open(DeviceScannerActivity.class, garden1());
        Ui.tap(scanner, "手动选择");
        Activity select = AppHost.next(scanner);
        assertTrue(select instanceof DeviceSelectActivity);
        String shown = AppHost.texts(select);
        // The list must show the two devices and leave out 2号水泵, which shows it holds only the
        // garden's own devices.
        assertTrue(shown, shown.contains("1栋1号电梯") && shown.contains("1栋总电表") && !shown.contains("2号水泵"));
    }

    @Test
    public void aPreselectedDeviceIsReturnedOnceAfterARefresh() {
        Bundle b = garden1();
        b.putStringArrayList("deviceIds", new ArrayList<>(java.util.Arrays.asList("9401")));
        DeviceSelectActivity select = (DeviceSelectActivity) Ui.open(DeviceSelectActivity.class, b);
        // Reloading after the preselected 9401 was applied must not add it twice: one id goes in,
        // and one device comes out in the returned list.
        select.onRefresh();
        AppHost.settle();
        Ui.tap(select, R.id.new_toolbar_right_layout);
        assertEquals(1, ((java.util.List<?>) shadowOf(select).getResultIntent().getSerializableExtra("deviceList")).size());
    }
}
