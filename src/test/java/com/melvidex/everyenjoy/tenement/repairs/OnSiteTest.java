/*
 * Exercises the on-site screens, each opened through screen() with the order id under "repairId".
 * A photo reaches a screen as an EventCenter with code 78785 posted on the default EventBus, and
 * settle lets the handler run before submitting. Most tests first submit empty to check the
 * validation toast, then fill the form and submit again. Where a photo is uploaded, the test waits
 * for the screen to finish before reading the store. Each history screen is opened afterwards, and
 * its visible text must contain the note just submitted.
 */
package com.melvidex.everyenjoy.tenement.repairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.stub.Json;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.repair.FeedbackHistoryActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.FollowHistoryActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.RepairFeedbackActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.RepairProlongActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.RepairSignInActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.SignInHistoryActivity;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** On site: sign in with a photo, follow up, prolong; their histories. */
@RunWith(RobolectricTestRunner.class)
public class OnSiteTest {

    @Before
    public void signIn() {
        Staff.signIn("zhangwei");
    }

    /**
     * Every on-site and history screen here reads the order id from the same "repairId" key, so
     * one builder serves them all.
     */
    static Intent screen(Class<?> c, int id) {
        return new Intent(RuntimeEnvironment.getApplication(), c).putExtra("repairId", id);
    }

    @Test
    public void signInWithPhotoShowsInHistory() {
        int id = Staff.newOrder("电梯困人演练", "1001");
        Activity a = AppHost.open(screen(RepairSignInActivity.class, id).putExtra("isSilence", "1"));
        ((EditText) a.findViewById(R.id.activity_repair_sign_edit)).setText("已到现场");
        // The photo arrives as a bus event rather than as a picker result; settling before the
        // submit makes sure it is attached.
        EventBus.getDefault().post(new EventCenter<>(78785, Staff.photo("sign")));
        AppHost.settle();
        a.findViewById(R.id.new_toolbar_right_layout).performClick();
        // The upload and submit finish asynchronously, so the test polls until the screen
        // finishes; the toast is used as the failure message to show what the screen reported.
        Staff.await(a::isFinishing);
        assertTrue(Staff.toast(), a.isFinishing());
        assertEquals(1, Json.i(Staff.order(id), "isSign"));
        // The stored filesBefore must contain a file-server path, which shows that the photo was
        // uploaded and saved with the sign-in.
        assertTrue(Staff.order(id).get("filesBefore").toString().contains("/fileServer/file/get/"));
        Activity history = AppHost.open(screen(SignInHistoryActivity.class, id));
        assertTrue(AppHost.texts(history), AppHost.texts(history).contains("已到现场"));
    }

    @Test
    public void feedbackWithPhotoShowsInHistory() {
        int id = Staff.newOrder("回访：热水器打不着火", "1001");
        Activity a = AppHost.open(screen(RepairFeedbackActivity.class, id));
        a.findViewById(R.id.new_toolbar_right_layout).performClick();
        // An empty submit is refused for the missing text first, before any photo check is
        // reached.
        assertEquals(a.getString(R.string.tip_repair_prolong_reason_3), Staff.toast());
        ((EditText) a.findViewById(R.id.activity_repair_prolong_edit)).setText("业主表示满意");
        EventBus.getDefault().post(new EventCenter<>(78785, Staff.photo("feedback")));
        AppHost.settle();
        Staff.tap(a.findViewById(R.id.new_toolbar_right_layout));
        Staff.await(a::isFinishing);
        assertEquals(a.getString(R.string.submit_success), Staff.toast());
        assertEquals(1, Json.i(Staff.order(id), "isCallBack"));
        Activity history = AppHost.open(screen(FeedbackHistoryActivity.class, id));
        assertTrue(AppHost.texts(history), AppHost.texts(history).contains("业主表示满意"));
    }

    @Test
    public void signInNeedsAPhoto() {
        int id = Staff.newOrder("消防通道堵塞", "1001");
        Activity a = AppHost.open(screen(RepairSignInActivity.class, id).putExtra("isSilence", "1"));
        // With neither a note nor a photo, the photo rule is the one reported, and isSign stays 0.
        a.findViewById(R.id.new_toolbar_right_layout).performClick();
        assertEquals(a.getString(R.string.tip_upload_photo), Staff.toast());
        assertEquals(0, Json.i(Staff.order(id), "isSign"));
    }

    @Test
    public void followUpShowsInHistory() {
        int id = Staff.newOrder("外墙瓷砖脱落", "1001");
        // The "normal" extra changes what the screen requires: with 0 only the note is checked,
        // and with 1 a date is also required, as the next test shows. The history screen is opened
        // with a matching "flag".
        Activity a = AppHost.open(screen(RepairProlongActivity.class, id).putExtra("normal", 0));
        a.findViewById(R.id.new_toolbar_right_layout).performClick();
        assertEquals(a.getString(R.string.tip_repair_prolong_reason_2), Staff.toast());
        ((EditText) a.findViewById(R.id.activity_repair_prolong_edit)).setText("已联系施工队");
        Staff.tap(a.findViewById(R.id.new_toolbar_right_layout));
        assertEquals(a.getString(R.string.submit_success), Staff.toast());
        Activity history = AppHost.open(screen(FollowHistoryActivity.class, id).putExtra("flag", 0));
        assertTrue(AppHost.texts(history), AppHost.texts(history).contains("已联系施工队"));
    }

    @Test
    public void prolongNeedsADateAndSetsIt() {
        int id = Staff.newOrder("地下室积水", "1001");
        Activity a = AppHost.open(screen(RepairProlongActivity.class, id).putExtra("normal", 1));
        ((EditText) a.findViewById(R.id.activity_repair_prolong_edit)).setText("等待配件");
        a.findViewById(R.id.new_toolbar_right_layout).performClick();
        assertEquals("请选择预估完成日期", Staff.toast());
        Staff.tap(a.findViewById(R.id.activity_repair_prolong_layout_date));
        // Choosing the date takes two confirmations, each accepted with the dialog's default
        // values.
        Staff.press(DialogInterface.BUTTON_POSITIVE);
        Staff.press(DialogInterface.BUTTON_POSITIVE);
        Staff.tap(a.findViewById(R.id.new_toolbar_right_layout));
        assertEquals(a.getString(R.string.submit_success), Staff.toast());
        // The check is deliberately loose: the stored endDate must be later than one day (86400000
        // ms) before now, so a default date of today passes at any time of day.
        assertTrue(Staff.order(id).get("endDate").getAsLong() > System.currentTimeMillis() - 86400000L);
        Activity history = AppHost.open(screen(FollowHistoryActivity.class, id).putExtra("flag", 1));
        assertTrue(AppHost.texts(history), AppHost.texts(history).contains("等待配件"));
    }
}
