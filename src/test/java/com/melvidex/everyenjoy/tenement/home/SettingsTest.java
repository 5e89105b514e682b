/*
 * Covers the text size setting and the main screen's "+" popup. Choosing a size stores the scale,
 * restarts the app through login, and applies to activities created afterwards. An edit of the
 * shortcuts is reported back, and the popup then shows the added entry. The photo item starts the
 * watermark camera with the staff name. Each test opens its screens through AppHost and reads the
 * results from Robolectric shadows and PreferenceUtil.
 */
package com.melvidex.everyenjoy.tenement.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.tenement.AppConstant;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.LoginActivity;
import com.melvidex.everyenjoy.tenement.activity.MainActivity;
import com.melvidex.everyenjoy.tenement.activity.ShortCutEditActivity;
import com.melvidex.everyenjoy.tenement.activity.setting.TextSizeActivity;
import com.melvidex.everyenjoy.tenement.model.shortcut.ShortCutModel;
import com.melvidex.everyenjoy.tenement.util.ServiceUtil;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Text size and the shortcuts of the main screen's "+" popup. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Before
    public void signIn() {
        Staff.signIn("zhangwei");
    }

    @Test
    public void chosenTextSizeIsKeptAndTheAppRestarts() {
        Activity a = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), TextSizeActivity.class));
        RecyclerView rv = a.findViewById(R.id.rv);
        // getChildAt counts laid-out rows, so child 2 is the third size only while the list shows
        // from its top. Its scale is FONT_SCALE_ARR[2].
        rv.getChildAt(2).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only confirming the dialog stores the scale and leads to the restart checked below.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        // readFloat falls back to 1 when the key is absent, so the assertion also passes without a
        // save if FONT_SCALE_ARR[2] is 1 as well.
        assertEquals(AppConstant.FONT_SCALE_ARR[2], PreferenceUtil.readFloat("KEY_FONT_SCALE", 1), 0.001);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // A freshly created activity must already use the stored scale, which shows the scale is
        // applied on creation and not only to the screen that changed it.
        Activity next = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), TextSizeActivity.class));
        assertEquals(AppConstant.FONT_SCALE_ARR[2], next.getResources().getConfiguration().fontScale, 0.001);
    }

    @Test
    public void editedShortcutsShowInThePopup() {
        MainActivity main = (MainActivity) AppHost.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Ui.click(main, R.id.activity_main_button_add);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        Ui.tap(pop.getContentView(), main.getString(R.string.label_short_item_0));
        // The editor is started for a result, so its request intent is kept in order to answer it
        // later.
        Intent edit = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ShortCutEditActivity.class.getName(), edit.getComponent().getClassName());

        Activity editor = AppHost.open(edit);
        Ui.tap(editor, "工单搜索");
        // The toolbar's right button saves the selection and closes the editor with RESULT_OK.
        Ui.click(editor, R.id.new_toolbar_right_layout);
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        List<ShortCutModel> saved = ServiceUtil.getShortCutData(ServiceUtil.serviceAuthList);
        // The saved list, read through ServiceUtil for the current auth list, must contain an
        // entry numbered 9.
        assertTrue(saved.stream().anyMatch(m -> m.getNumber() == 9));

        // Feeding the result back to main refreshes the popup, and the same popup instance is then
        // expected to show the new entry.
        shadowOf(main).receiveResult(edit, Activity.RESULT_OK, null);
        AppHost.settle();
        assertTrue(Ui.find(pop.getContentView(), "工单搜索") != null);
    }

    @Test
    public void popupPhotoOpensTheWatermarkCameraForTheStaff() {
        // Camera, storage, location and phone permissions are granted before the tap. Only the
        // started intent is checked, and the camera screen itself is never created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.READ_PHONE_STATE);
        MainActivity main = (MainActivity) AppHost.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Ui.click(main, R.id.activity_main_button_add);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Ui.tap(pop.getContentView(), main.getString(R.string.label_short_item_2));
        Intent camera = shadowOf(main).getNextStartedActivity();
        assertEquals(com.melvidex.everyenjoy.library.photo.WatermarkCameraActivity.class.getName(), camera.getComponent().getClassName());
        // The staff name travels with the intent as BUNDLE_KEY_STAFF_NAME.
        assertEquals("张伟", camera.getStringExtra("BUNDLE_KEY_STAFF_NAME"));
    }
}
