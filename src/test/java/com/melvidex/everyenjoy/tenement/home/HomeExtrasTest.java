/*
 * Covers three smaller parts of the home screen. The avatar opens full screen and closes on a tap.
 * The services guide runs once through its eight places and is not shown again. The date picker
 * hands back the date it shows. Every test signs in the same staff and opens a fresh main screen
 * through `main()`, and the guide test clears the saved seen flag before it starts.
 */
package com.melvidex.everyenjoy.tenement.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.AvatarBrowseActivity;
import com.melvidex.everyenjoy.tenement.activity.MainActivity;
import com.melvidex.everyenjoy.tenement.fragment.DatePickerFragment;
import com.melvidex.everyenjoy.tenement.fragment.ServicesFragment;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;
import com.melvidex.everyenjoy.tenement.util.UseGuideUtil;
import com.melvidex.everyenjoy.library.tip.TipsActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen's smaller parts: the avatar browsed full screen, the services guide, the date picker. */
@RunWith(RobolectricTestRunner.class)
public class HomeExtrasTest {

    @Before
    public void signIn() {
        Staff.signIn("zhangwei");
    }

    private static Activity main() {
        return AppHost.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    @Test
    public void theAvatarIsBrowsedAndATapClosesIt() {
        Activity main = main();
        String avatar = ACacheUtil.getUser().getSelf().getAvatarUri();
        // 1.1 s passes on the clock after the screen opens and before the avatar is clicked.
        AppHost.pass(Duration.ofMillis(1100));
        Ui.click(main, R.id.header_new_home_avatar);
        Intent browse = shadowOf(main).getNextStartedActivity();
        assertNotNull(browse);
        assertEquals(AvatarBrowseActivity.class.getName(), browse.getComponent().getClassName());
        // The browse screen gets exactly the cached avatar URI under avatarUrl.
        assertEquals(avatar, browse.getStringExtra("avatarUrl"));
        Activity a = AppHost.open(browse);
        android.widget.ImageView image = a.findViewById(R.id.activity_avatar_browse_view);
        // The seed's staff has no avatar picture: one as the loader would show it.
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.GRAY);
        image.setImageBitmap(b);
        // A down and an up at the same point 50 ms apart make one tap; 750 ms more then passes
        // before the screen is expected to be finishing.
        long t = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        AppHost.pass(Duration.ofMillis(750));
        assertTrue(a.isFinishing());
    }

    @Test
    public void theServicesGuideCirclesEachPlaceAndIsShownOnce() {
        // A new install: the guide has not been seen (the host marks it seen for the other tests).
        com.melvidex.everyenjoy.library.base.util.PreferenceUtil.remove("ServicesFragment_FirstUse");
        assertTrue(UseGuideUtil.isFirstUse(ServicesFragment.class));
        Activity main = main();
        // Opening the home tab alone must not start the guide; the guide is started only once the
        // services tab is shown.
        assertNull(shadowOf(main).getNextStartedActivity());
        Ui.tap(main, "服务");
        Intent guide = shadowOf(main).getNextStartedActivity();
        assertEquals(TipsActivity.class.getName(), guide.getComponent().getClassName());
        // The guide gets eight places, each an int array of length 4 under tip_locations0 to
        // tip_locations7.
        assertEquals(8, guide.getIntExtra("tip_locations_count", 0));
        for (int i = 0; i < 8; i++) assertEquals(4, guide.getIntArrayExtra("tip_locations" + i).length);

        Activity tips = AppHost.open(guide);
        ViewGroup root = tips.findViewById(R.id.tips_rootview);
        // The last child of the tips root is the view that takes the taps.
        View circles = root.getChildAt(root.getChildCount() - 1);
        // Seven taps move through the places without closing the guide; the eighth closes it with
        // RESULT_OK.
        for (int i = 0; i < 7; i++) {
            circles.performClick();
            AppHost.settle();
            assertFalse(tips.isFinishing());
        }
        circles.performClick();
        AppHost.settle();
        assertTrue(tips.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tips).getResultCode());

        // Handing the guide's result back to the home screen marks the guide as seen, so a new
        // home screen starts nothing on the services tab.
        shadowOf(main).receiveResult(guide, Activity.RESULT_OK, null);
        AppHost.settle();
        assertFalse(UseGuideUtil.isFirstUse(ServicesFragment.class));
        Activity again = main();
        Ui.tap(again, "服务");
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void thePickedDateIsHandedBack() {
        FragmentActivity main = (FragmentActivity) main();
        int[] picked = new int[3];
        DatePickerFragment picker = new DatePickerFragment();
        picker.setListener((view, y, m, d) -> {
            picked[0] = y;
            picked[1] = m;
            picked[2] = d;
        });
        // setDate takes year-month-day with unpadded parts; DatePicker months count from zero, so
        // month 3 shows as 2, while the day stays 7.
        picker.setDate("2026-3-7");
        picker.show(main.getSupportFragmentManager(), "date");
        AppHost.settle();
        DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
        assertEquals(2, dialog.getDatePicker().getMonth());
        assertEquals(7, dialog.getDatePicker().getDayOfMonth());

        // A date set while the picker is open moves it.
        picker.setDate("2025-12-31");
        // The listener also gets the month counted from zero, so the twelfth month comes back as
        // 11 and the year and day come back unchanged.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        assertArrayEquals(new int[]{2025, 11, 31}, picked);
    }
}
