/*
 * Tests the report form's photo picker dialog. openPicker takes the grid's last cell as the add
 * cell, clicks its image and returns the dialog that appears. Choosing the album dismisses the
 * dialog and starts PhotoPickerActivity for a result. The test answers with RESULT_OK and a
 * SELECTED_PHOTOS list, after which the grid holds the photo plus the add cell. The submitted
 * report must then carry a file-server path in files. Cancel closes the dialog and starts nothing.
 */
package com.melvidex.everyenjoy.tenement.repairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.melvidex.everyenjoy.stub.Json;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The photo picker dialog on a report (PhotoPickerDialog / PhotoPickerUtil): a picked photo goes up with the report. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickTest {

    @Before
    public void signIn() {
        Staff.signIn("zhangwei");
        // Grants storage, camera, location and phone-state permissions up front, so that no
        // permission check along the way stops the form or the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    /** Taps the grid's add cell and returns the picker dialog it shows. */
    static Dialog openPicker(Activity a) {
        GridView grid = a.findViewById(R.id.localGridView);
        // The add cell is the adapter's last item; with no photos it is the only one, so the count
        // is 1.
        android.view.View cell = grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid);
        cell.findViewById(R.id.ivLocalImage).performClick();
        AppHost.settle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        assertNotNull(d.findViewById(R.id.dialog_photo_picker_album));
        return d;
    }

    @Test
    public void aPickedPhotoIsUploadedWithTheReport() {
        // The form is filled first (garden, building, unit, room, type) so the later submit can
        // pass validation; only the content is typed after the photo.
        Activity a = CreateRepairTest.create();
        CreateRepairTest.pickFirst(a, R.id.layoutPlotName, R.id.listSelect);
        CreateRepairTest.pickFirst(a, R.id.tvBuildingNumber_layout, R.id.listView);
        CreateRepairTest.pickFirst(a, R.id.tvElementNumber_layout, R.id.listView);
        CreateRepairTest.pickRoom(a);
        CreateRepairTest.pickType(a);
        Dialog d = openPicker(a);
        d.findViewById(R.id.dialog_photo_picker_album).performClick();
        AppHost.settle();
        assertFalse(d.isShowing());
        // getNextStartedActivityForResult consumes the request; its intent is the key that
        // receiveResult needs below.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("com.melvidex.everyenjoy.library.localimage.PhotoPickerActivity", picker.getComponent().getClassName());
        ArrayList<String> photos = new ArrayList<>();
        photos.add(Staff.photo("picked-for-report"));
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        AppHost.settle();
        // The count must be 2: one picked photo plus the add cell.
        assertEquals(2, ((GridView) a.findViewById(R.id.localGridView)).getAdapter().getCount());
        ((EditText) a.findViewById(R.id.etContent)).setText("带照片的报事：墙面渗水");
        Staff.tap(a.findViewById(R.id.new_toolbar_right_layout));
        // The upload and the report creation finish asynchronously, so the test polls the store
        // until a record with this content appears.
        Staff.await(() -> AppHost.server().store.first("maintains", m -> "带照片的报事：墙面渗水".equals(Json.str(m, "content"))) != null);
        JsonObject made = AppHost.server().store.first("maintains", m -> "带照片的报事：墙面渗水".equals(Json.str(m, "content")));
        // The latest toast is the failure message, so a rejected submit shows its reason.
        assertNotNull(Staff.toast(), made);
        assertTrue(String.valueOf(made.get("files")), String.valueOf(made.get("files")).contains("/fileServer/file/get/"));
    }

    @Test
    public void cancelPicksNothing() {
        Activity a = CreateRepairTest.create();
        Dialog d = openPicker(a);
        d.findViewById(R.id.dialog_photo_picker_cancel).performClick();
        AppHost.settle();
        assertFalse(d.isShowing());
        // Cancel must start no activity and leave only the add cell in the grid.
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        assertEquals(1, ((GridView) a.findViewById(R.id.localGridView)).getAdapter().getCount());
    }
}
