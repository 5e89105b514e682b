package com.melvidex.everyenjoy.tenement.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.widget.TextView;

import com.melvidex.everyenjoy.library.localimage.LocalImagePagerActivity;
import com.melvidex.everyenjoy.library.localimage.PhotoMarkActivity;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Browsing picked photos (deleting one) and marking a taken photo with the staff's stamp. */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest {
    @Before
    public void signIn() {
        Staff.signIn("zhangwei");
    }

    private static String photo(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(40, 120, 200));
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getPath();
    }

    @Test
    public void deletedPhotoLeavesTheBrowsedList() throws Exception {
        String first = photo("a.jpg"), second = photo("b.jpg");
        Activity a = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), LocalImagePagerActivity.class)
                .putExtra("index", 1).putStringArrayListExtra("paths", new ArrayList<>(Arrays.asList(first, second)))
                .putExtra("deleteAble", true));
        assertEquals("2/2", ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString());
        Ui.click(a, R.id.layoutMenu);
        Ui.tap(ShadowDialog.getLatestDialog(), "确定");
        a.onBackPressed();
        AppHost.settle();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(Arrays.asList(first), shadowOf(a).getResultIntent().getStringArrayListExtra(LocalImagePagerActivity.RESULT_CODE_PHOTOS));
    }

    @Test
    public void markedPhotoCarriesTheStaffId() throws Exception {
        String path = photo("taken.jpg");
        long before = new File(path).length();
        Activity a = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), PhotoMarkActivity.class)
                .putExtra("bundle.key.path", path));
        for (int i = 0; i < 40 && new ExifInterface(path).getAttribute(ExifInterface.TAG_USER_COMMENT) == null; i++) {
            AppHost.pass(Duration.ofMillis(250));
        }
        assertEquals("1001", new ExifInterface(path).getAttribute(ExifInterface.TAG_USER_COMMENT));
        assertTrue(new File(path).length() != before);
        Ui.click(a, R.id.layoutMenu);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }
}
