/*
 * Exercises the shared photo screens: the pager that browses and deletes picked photos, the mark
 * screen that writes the staff id into a photo's EXIF, the garden chooser in front of it, the
 * sketch editor, and the watermark camera reached from the main screen's add menu. Photos are
 * solid-colour JPEGs written to the app's cache by photo(). Work that finishes later is awaited by
 * advancing the app clock in 250 ms steps, up to 40 steps, until the expected file, EXIF tag or
 * started activity appears. The camera test installs CapturingCamera, so a shot returns a known
 * JPEG whose bytes can be compared afterwards.
 */
package com.melvidex.everyenjoy.tenement.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.ExifInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvidex.everyenjoy.library.localimage.ChooseGardenActivity;
import com.melvidex.everyenjoy.library.localimage.LocalImagePagerActivity;
import com.melvidex.everyenjoy.library.localimage.PhotoEditActivity;
import com.melvidex.everyenjoy.library.localimage.PhotoMarkActivity;
import com.melvidex.everyenjoy.library.localimage.entity.GardenGpsEntity;
import com.melvidex.everyenjoy.library.photo.WatermarkCameraActivity;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.MainActivity;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Preview;
import com.yinghe.whiteboardlib.view.SketchView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

/** Browsing picked photos (deleting one), editing one, marking a taken photo with the staff's stamp, and the watermark camera. */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest {
    @Before
    public void signIn() {
        // Every test signs in the same staff, whose id and name the marking and camera checks
        // below expect.
        Staff.signIn("zhangwei");
    }

    private static String photo(String name) throws Exception {
        // Writes a 320 by 240 JPEG filled with one colour into the app's cache dir and returns its
        // path; calling it again with the same name overwrites that file.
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
        // index 1 opens at the second of the two paths, and deleteAble lets the menu delete it.
        Activity a = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), LocalImagePagerActivity.class)
                .putExtra("index", 1).putStringArrayListExtra("paths", new ArrayList<>(Arrays.asList(first, second)))
                .putExtra("deleteAble", true));
        // The title counts from one, so index 1 of two paths shows 2/2.
        assertEquals("2/2", ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString());
        Ui.click(a, R.id.layoutMenu);
        // The menu button asks for confirmation; 确定 deletes the photo on show, the second one.
        Ui.tap(ShadowDialog.getLatestDialog(), "确定");
        a.onBackPressed();
        AppHost.settle();
        // Leaving the pager returns OK together with the paths still left, here only the first.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(Arrays.asList(first), shadowOf(a).getResultIntent().getStringArrayListExtra(LocalImagePagerActivity.RESULT_CODE_PHOTOS));
    }

    @Test
    public void markedPhotoCarriesTheStaffId() throws Exception {
        String path = photo("taken.jpg");
        // The length before marking lets the last check see that the file was rewritten.
        long before = new File(path).length();
        Activity a = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), PhotoMarkActivity.class)
                .putExtra("bundle.key.path", path));
        // Marking finishes later: the loop lets up to 40 steps of 250 ms pass, 10 seconds of app
        // time, until the user comment appears.
        for (int i = 0; i < 40 && new ExifInterface(path).getAttribute(ExifInterface.TAG_USER_COMMENT) == null; i++) {
            AppHost.pass(Duration.ofMillis(250));
        }
        // The expected comment is the signed-in staff's id.
        assertEquals("1001", new ExifInterface(path).getAttribute(ExifInterface.TAG_USER_COMMENT));
        assertTrue(new File(path).length() != before);
        // The menu button hands the marked photo back with OK and closes the screen.
        Ui.click(a, R.id.layoutMenu);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    private static GardenGpsEntity garden(int id, String name, float distance) {
        // Builds a garden entry as the chooser receives it; distance is in metres, so 80 shows as
        // "西园 (80m)" in the row below.
        GardenGpsEntity g = new GardenGpsEntity();
        g.setId(id);
        g.setName(name);
        g.setDistance(distance);
        return g;
    }

    /** With two gardens near, the chooser stays open until the photo is marked and then hands the OK back. */
    @Test
    public void aChosenGardenPassesTheMarkedPhotoBack() throws Exception {
        Activity a = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), ChooseGardenActivity.class)
                .putExtra("bundle.key.path", photo("garden.jpg"))
                .putExtra(ChooseGardenActivity.BUNDLE_KEY_GARDEN_LIST, new ArrayList<>(Arrays.asList(garden(1, "东园", 20), garden(2, "西园", 80))))
                .putExtra(ChooseGardenActivity.BUNDLE_KEY_MAINTAIN_TYPE_NAME, "修剪"));
        // Rows read name then distance; tapping the farther garden starts the mark screen for a
        // result.
        Ui.tap(a, "西园 (80m)");
        Intent mark = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(PhotoMarkActivity.class.getName(), mark.getComponent().getClassName());
        // The chooser waits for the mark screen's result instead of closing at once.
        assertFalse(a.isFinishing());
        // Delivering OK from the mark screen makes the chooser pass OK on and finish.
        shadowOf(a).receiveResult(mark, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // Depth-first search returning the first view of the type, the root included, or null when
        // none matches.
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The editor as VideoActivity opens it with a clipped frame; its result waits for the media scan, which this host records but never answers. */
    @Test
    public void editedPhotoIsSavedUnderTheGivenName() throws Exception {
        Activity a = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), PhotoEditActivity.class)
                .putExtra(PhotoEditActivity.KEY_PHOTO_PATH, photo("clip.jpg")));
        Ui.click(a, R.id.layoutMenu);
        // Saving before any stroke is refused with a toast saying the picture has not been edited
        // yet.
        assertEquals("图片尚未编辑", ShadowToast.getTextOfLatestToast());

        SketchView sketch = find(a.getWindow().getDecorView(), SketchView.class);
        // Draws one stroke: down at (10,10), a move to (80,60) 20 ms later, and up at 40 ms, in
        // the sketch view's own coordinates.
        long t = SystemClock.uptimeMillis();
        sketch.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        sketch.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 80, 60, 0));
        sketch.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 80, 60, 0));
        // With a stroke drawn, the menu button asks for a file name; 划线 is looked for below as
        // 划线.png.
        Ui.click(a, R.id.layoutMenu);
        android.app.Dialog name = ShadowDialog.getLatestDialog();
        find(name.getWindow().getDecorView(), EditText.class).setText("划线");
        Ui.tap(name, "确定");
        String saved = null;
        // The saved file is found through the paths the host records for the media scanner; the
        // loop waits up to 40 steps of 250 ms for one ending in the given name.
        for (int i = 0; i < 40 && saved == null; i++) {
            AppHost.pass(Duration.ofMillis(250));
            for (String p : ShadowMediaScannerConnection.getSavedPaths()) if (p.endsWith("/划线.png")) saved = p;
        }
        assertTrue(new File(saved).length() > 0);
    }

    /**
     * The host's camera: Robolectric's ShadowCamera, which answers only the three-callback
     * takePicture; CameraView calls the four-callback one, which here hands back a captured JPEG.
     */
    @Implements(Camera.class)
    public static class CapturingCamera extends ShadowCamera {
        /**
         * JPEG bytes that every four-callback takePicture hands back; static because Robolectric
         * creates the shadow, so the test sets them before the camera opens.
         */
        static byte[] captured;
        /**
         * The Camera instance being shadowed, passed to the JPEG callback as the platform would
         * pass it.
         */
        @RealObject
        private Camera real;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback postview, Camera.PictureCallback jpeg) {
            // Calls the shutter callback when one is given, ignores raw and postview, and gives
            // the JPEG callback the captured bytes at once on the calling thread.
            if (shutter != null) shutter.onShutter();
            jpeg.onPictureTaken(captured, real);
        }
    }

    private static SurfaceView surfaceIn(View v) {
        // Depth-first search for the first SurfaceView, or null when none is found.
        if (v instanceof SurfaceView) return (SurfaceView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            SurfaceView s = surfaceIn(((ViewGroup) v).getChildAt(i));
            if (s != null) return s;
        }
        return null;
    }

    @Test
    @Config(shadows = CapturingCamera.class)
    public void theWatermarkCameraShootsAndTheMarkedPhotoGoesToTheGallery() throws Exception {
        // The file is read back so the later check can compare exact bytes.
        CapturingCamera.captured = Files.readAllBytes(new File(photo("shot.jpg")).toPath());
        // Registers one back-facing camera with id 0, turned 90 degrees, for the camera list the
        // app reads.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        // Registers a low-quality recording profile for camera 0, so a profile lookup for that
        // camera finds one.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_LOW,
                ShadowCamcorderProfile.createProfile(30, 1, 2, 1, 15, 1000000, 640, 480, 1, 64000, 2, 44100));
        // CameraView asks for the microphone as well (its audio is on by default).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.READ_PHONE_STATE);
        // Choosing the second shortcut from the add popup is how the main screen starts the
        // watermark camera; its intent is kept to build the camera screen by hand.
        MainActivity main = (MainActivity) AppHost.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Ui.click(main, R.id.activity_main_button_add);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Ui.tap(pop.getContentView(), main.getString(R.string.label_short_item_2));
        Intent open = shadowOf(main).getNextStartedActivity();

        // This host has no OpenGL: the camera shows its preview on a SurfaceView, whose surface the
        // test hands over as the screen would.
        ActivityController<WatermarkCameraActivity> controller = Robolectric.buildActivity(WatermarkCameraActivity.class, open).create();
        // The preview kind is set after create, once the view exists, and before start, so
        // CameraView uses a SurfaceView.
        CameraView view = controller.get().findViewById(R.id.camera);
        view.setPreview(Preview.SURFACE);
        Activity camera = controller.start().postCreate(null).resume().visible().get();
        AppHost.settle();
        // A surface change at the view's size tells CameraView the preview surface is ready; the
        // following half second lets the preview start.
        shadowOf(surfaceIn(view)).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
        AppHost.pass(Duration.ofMillis(500));

        // The shutter button leads through CapturingCamera to the saved shot and the start of
        // marking; the loop waits up to 10 seconds of app time for that start.
        Ui.click(camera, R.id.iv_shot);
        Intent mark = null;
        for (int i = 0; i < 40 && mark == null; i++) {
            AppHost.pass(Duration.ofMillis(250));
            mark = shadowOf(camera).getNextStartedActivity();
        }
        assertEquals(PhotoMarkActivity.class.getName(), mark.getComponent().getClassName());
        // The mark intent carries the signed-in staff's name and the path of the saved shot.
        assertEquals("张伟", mark.getStringExtra("BUNDLE_KEY_STAFF_NAME"));
        String path = mark.getStringExtra("bundle.key.path");
        // The saved file holds exactly the bytes the camera handed back, so the shot is written
        // unaltered before marking.
        assertArrayEquals(CapturingCamera.captured, Files.readAllBytes(new File(path).toPath()));
        // The shortcut shoots on: the camera stays open for the next photo.
        assertFalse(camera.isFinishing());

        // Opens the mark screen from the camera's intent, then waits for the EXIF comment as
        // markedPhotoCarriesTheStaffId does.
        Activity marking = AppHost.open(mark);
        for (int i = 0; i < 40 && new ExifInterface(path).getAttribute(ExifInterface.TAG_USER_COMMENT) == null; i++) {
            AppHost.pass(Duration.ofMillis(250));
        }
        assertEquals("1001", new ExifInterface(path).getAttribute(ExifInterface.TAG_USER_COMMENT));
        Ui.click(marking, R.id.layoutMenu);
        assertEquals(Activity.RESULT_OK, shadowOf(marking).getResultCode());
        // After OK the marked photo's path has been passed to the media scanner, which adds it to
        // the gallery.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
        // The camera screen was built by hand, so its lifecycle is ended here as well.
        controller.pause().stop().destroy();
    }
}
