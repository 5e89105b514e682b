/*
 * Re-clips a staff member's avatar from the mine tab and checks that a new image was uploaded, the
 * staff row in the stub store was changed and the cached user was updated to match. The flow waits
 * for the clip screen to start, confirms the clip dialog, and then polls until the clip screen
 * finishes.
 */
package com.melvidex.everyenjoy.tenement.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.stub.Store;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.AvatarClipActivity;
import com.melvidex.everyenjoy.tenement.activity.MainActivity;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The staff's avatar, clipped anew from the one uploaded in the back office. */
@RunWith(RobolectricTestRunner.class)
public class AvatarTest {
    @Test
    public void clippedAvatarIsUploadedAndKept() {
        Staff.signIn("zhaomin");
        Store store = AppHost.server().store;
        // zhaomin's avatar of the seed (home.json), as the login gave it.
        String old = ACacheUtil.getUser().getSelf().getAvatarUri();
        // The cached avatar must be the seeded one before clipping, so that the inequality checked
        // at the end proves a change.
        assertTrue(old, old.endsWith("/fileServer/file/get/avatar_1090.png"));

        Activity main = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Ui.tap(main, "我的");
        Ui.click(main, R.id.fragment_mine_avatar);
        Activity clip = null;
        // The clip screen does not start at once after the click, so time moves in 250 ms steps,
        // up to 10 s, until a next activity appears.
        for (int i = 0; i < 40 && clip == null; i++) {
            AppHost.pass(Duration.ofMillis(250));
            clip = AppHost.next(main);
        }
        assertNotNull(clip);
        assertEquals(AvatarClipActivity.class, clip.getClass());
        // One more second passes on the clip screen before its clip button is pressed.
        AppHost.pass(Duration.ofSeconds(1));
        Ui.click(clip, R.id.activity_avatar_clip_clip);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The clip screen finishing marks the end of the flow, waited for again for up to 10 s.
        for (int i = 0; i < 40 && !clip.isFinishing(); i++) AppHost.pass(Duration.ofMillis(250));
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
        String now = store.byId("staffs", 1090).get("avatarUri").getAsString();
        assertTrue(now, !now.equals(old) && now.contains("/fileServer/file/get/"));
        // The cached user must hold the same new URI as the server row, so the rest of the app
        // sees it without a new login.
        assertEquals(now, ACacheUtil.getUser().getSelf().getAvatarUri());
    }
}
