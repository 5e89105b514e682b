/*
 * Tests the devices attached to a new report in Robolectric. Picking devices the first time starts
 * a scanner activity, whose result the test supplies with scanned. Later picks open
 * SelectedDeviceActivity, which starts the scanner again and hands its result back to the form.
 * The form's device count text is the visible outcome. Results between activities are passed by
 * hand with receiveResult, so the order of peek, next and receiveResult matters.
 */
package com.melvidex.everyenjoy.tenement.repairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.repair.SelectedDeviceActivity;
import com.melvidex.everyenjoy.tenement.model.device.DeviceDetailModel;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Devices on a report: the first pick goes to the scanner, later ones to SelectedDeviceActivity, which adds through the scanner again. */
@RunWith(RobolectricTestRunner.class)
public class SelectedDeviceTest {

    @Before
    public void signIn() {
        Staff.signIn("zhangwei");
    }

    /**
     * Builds a result intent in the shape the form reads: a string list of ids under deviceIds and
     * matching DeviceDetailModel entries under deviceList. For example, scanned(8801, 8802) gives
     * ids "8801" and "8802" and names ending in those numbers, which the screen text check looks
     * for.
     */
    static Intent scanned(int... ids) {
        ArrayList<String> idList = new ArrayList<>();
        ArrayList<DeviceDetailModel> list = new ArrayList<>();
        for (int id : ids) {
            idList.add(String.valueOf(id));
            list.add(new DeviceDetailModel(id, "水泵" + id, true));
        }
        return new Intent().putStringArrayListExtra("deviceIds", idList).putExtra("deviceList", list);
    }

    @Test
    public void chosenDevicesAreShownAndAddedTo() {
        Activity form = CreateRepairTest.create();
        // Picks the first entry of the plot picker on the form before it opens the device list.
        CreateRepairTest.pickFirst(form, R.id.layoutPlotName, R.id.listSelect);
        Staff.tap(form.findViewById(R.id.activity_repairs_create_device_list));
        Intent scanner = shadowOf(form).getNextStartedActivityForResult().intent;
        assertTrue(scanner.getComponent().getClassName(), scanner.getComponent().getClassName().endsWith("DeviceScannerActivity"));
        // Delivers the supplied scan result as if the scanner had returned, so the count should
        // read "1".
        shadowOf(form).receiveResult(scanner, Activity.RESULT_OK, scanned(8801));
        AppHost.settle();
        assertEquals("1", ((TextView) form.findViewById(R.id.activity_repairs_create_device_count)).getText().toString());

        Staff.tap(form.findViewById(R.id.activity_repairs_create_device_list));
        // Peeks rather than takes the started intent, so AppHost.next can still take it to open
        // the activity. The peeked intent is kept so that the result can be delivered to the form
        // later.
        Intent asked = shadowOf(form).peekNextStartedActivityForResult().intent;
        Activity selected = AppHost.next(form);
        assertTrue(String.valueOf(selected), selected instanceof SelectedDeviceActivity);
        assertTrue(AppHost.texts(selected), AppHost.texts(selected).contains("水泵8801"));
        Staff.tap(selected.findViewById(R.id.new_toolbar_right_layout));
        Intent more = shadowOf(selected).getNextStartedActivityForResult().intent;
        // The second scan is started with gardenId "1", the garden picked on the form.
        assertEquals("1", more.getStringExtra("gardenId"));
        shadowOf(selected).receiveResult(more, Activity.RESULT_OK, scanned(8801, 8802));
        AppHost.settle();
        // After receiving the new scan, SelectedDeviceActivity finishes itself.
        assertTrue(selected.isFinishing());
        // The test forwards the finished activity's result code and intent to the form, as the
        // platform would for the first request.
        shadowOf(form).receiveResult(asked, shadowOf(selected).getResultCode(), shadowOf(selected).getResultIntent());
        AppHost.settle();
        assertEquals("2", ((TextView) form.findViewById(R.id.activity_repairs_create_device_count)).getText().toString());
    }

    @Test
    public void withoutAGardenItCloses() {
        // Opened with no extras at all, so there is no garden to load; the activity shows a toast
        // and finishes.
        Activity a = AppHost.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SelectedDeviceActivity.class));
        assertEquals("未找到小区", Staff.toast());
        assertTrue(a.isFinishing());
    }
}
