/*
 * Drives the activities list and the activity comments screen against the stub server, checking
 * both what the screens show and what lands in the server's store. Each test signs a staff in
 * first, and `comments()` opens the comments screen for one seeded activity so the three comment
 * tests share that entry point. A post is checked in three places: the tip dialog, the screen's
 * texts and the homeActivityComments collection of the store. The photo test adds a picker round
 * trip. It then polls the store until the upload and the comment have both landed.
 */
package com.melvidex.everyenjoy.tenement.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.stub.Store;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.activities.ActivitiesActivity;
import com.melvidex.everyenjoy.tenement.activity.activities.ActivityCommentsActivity;
import com.melvidex.everyenjoy.tenement.activity.activities.ActivityWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Activities of the staff's gardens and their comments (home.json: homeActivities). */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {
    /**
     * The running stub server's store, taken after sign-in, so tests can read back what the
     * screens posted.
     */
    private Store store;

    @Before
    public void signIn() {
        Staff.signIn("zhangwei");
        store = AppHost.server().store;
    }

    /**
     * Opens the comments for activity 9201 at comment level 3; both extras go in as strings, not
     * ints.
     */
    private Activity comments() {
        return AppHost.open(new Intent(RuntimeEnvironment.getApplication(), ActivityCommentsActivity.class)
                .putExtra(ActivityCommentsActivity.KEY_BUNDLE_ACTIVITY_ID, "9201")
                .putExtra(ActivityCommentsActivity.KEY_BUNDLE_COMMENT_LEVEL, "3"));
    }

    @Test
    public void activitiesFollowTheChosenGardenAndOpen() {
        Activity a = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), ActivitiesActivity.class));
        String texts = AppHost.texts(a);
        // Before any choice the list shows only the default garden's activity, and the other
        // garden's activity is absent.
        assertTrue(texts, texts.contains("冬至包饺子活动") && !texts.contains("金桂苑亲子手工课"));
        // The toolbar's right button opens the garden chooser as an AlertDialog list; item 1 is
        // the second garden.
        Ui.click(a, R.id.new_toolbar_right_layout);
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(choose.getListView()).performItemClick(1);
        // Lets the reload for the newly chosen garden reach the list before its texts are read
        // again.
        AppHost.settle();
        texts = AppHost.texts(a);
        assertTrue(texts, texts.contains("金桂苑亲子手工课") && !texts.contains("冬至包饺子活动"));
        // Tapping the activity's address line starts its web page, which must carry the activity
        // id 9202 in the id extra.
        Ui.tap(a, "地址：金桂苑活动室");
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("9202", web.getStringExtra("id"));
    }

    @Test
    public void postedCommentShowsInTheList() {
        Activity a = comments();
        assertTrue(AppHost.texts(a).contains("报名了，带孩子一起来"));
        // nanoTime makes the text unique, so the store lookup below cannot match a comment left by
        // another test.
        String text = "欢迎大家参加 " + System.nanoTime();
        ((EditText) a.findViewById(R.id.bottom_activity_comments_edit)).setText(text);
        Ui.click(a, R.id.bottom_activity_comments_post);
        // The comment is in the store right after the click, with no time advanced, and it is
        // posted under user id 1001.
        assertNotNull(store.first("homeActivityComments", c -> text.equals(c.get("comments").getAsString())
                && c.get("userId").getAsInt() == 1001));
        // The success tip is a dialog, so its text is searched in the dialog's decor view, not in
        // the activity's views.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertNotNull(Ui.find(tip.getWindow().getDecorView(), "评论成功"));
        assertTrue(AppHost.texts(a).contains(text));
    }

    @Test
    public void emptyCommentIsNotSent() {
        Activity a = comments();
        // The count is taken first so the check holds whatever the seed or other tests left in the
        // collection.
        int before = store.all("homeActivityComments").size();
        Ui.click(a, R.id.bottom_activity_comments_post);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertNotNull(Ui.find(tip.getWindow().getDecorView(), "评论内容不能为空"));
        // An empty edit box must raise the tip and add no row, so the size stays equal to the
        // count before.
        assertEquals(before, store.all("homeActivityComments").size());
    }

    @Test
    public void commentWithAPickedPhotoCarriesTheUploadedImage() throws Exception {
        // Both storage permissions are granted up front, so the album choice goes straight to the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity a = comments();
        Ui.click(a, R.id.bottom_activity_img_post);
        Ui.tap(ShadowDialog.getLatestDialog(), "相册");
        // The picker is started for a result, so its intent comes from the started-for-result
        // queue and is answered later with receiveResult.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(com.melvidex.everyenjoy.library.localimage.PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());

        // A real 64x48 JPEG is written to the cache dir, so the screen has a readable file to show
        // and upload.
        java.io.File photo = new java.io.File(a.getCacheDir(), "picked.jpg");
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        bmp.eraseColor(android.graphics.Color.rgb(200, 120, 40));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The reply lists the file's path as a one-item ArrayList under SELECTED_PHOTOS.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("SELECTED_PHOTOS", new java.util.ArrayList<>(java.util.Collections.singletonList(photo.getPath()))));
        AppHost.settle();
        // A picked photo makes the image container visible before anything is posted.
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.bottom_activity_comments_img_container).getVisibility());

        String text = "现场照片 " + System.nanoTime();
        ((EditText) a.findViewById(R.id.bottom_activity_comments_edit)).setText(text);
        Ui.click(a, R.id.bottom_activity_comments_post);
        com.google.gson.JsonObject posted = null;
        // The upload and the post are not done by the time the click returns, so time moves in 250
        // ms steps, at most 40 of them (10 s), until the comment shows up.
        for (int i = 0; i < 40 && posted == null; i++) {
            AppHost.pass(java.time.Duration.ofMillis(250));
            posted = store.first("homeActivityComments", c -> text.equals(c.get("comments").getAsString()));
        }
        assertNotNull(posted);
        // commentsFiles holds the file-server URL of the uploaded image; its last path segment is
        // the name under which the store must hold that file.
        String url = posted.get("commentsFiles").getAsString();
        assertTrue(url, url.contains("/fileServer/file/get/"));
        assertNotNull(store.file(url.substring(url.lastIndexOf('/') + 1)));
    }
}
