/*
 * Checks the app's own work-order link from three starting points: from outside while the app
 * runs, from outside with no app task, and as the URL given to the in-app web screen. Each path
 * must end at the work order's detail screen or, when there is no app task, at the start screen
 * with the link passed along. The queue of started activities is cleared before each screen that
 * should forward the link, so the next started intent is the one the link produced.
 */
package com.melvidex.everyenjoy.tenement.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.activity.MainActivity;
import com.melvidex.everyenjoy.tenement.activity.SchemeActivity;
import com.melvidex.everyenjoy.tenement.activity.StartActivity;
import com.melvidex.everyenjoy.tenement.activity.WebActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.NewRepairsDetailActivity;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's own links (joylife://...) from outside and from its web pages. */
@RunWith(RobolectricTestRunner.class)
public class LinksTest {
    /**
     * Work order 20001 is the same one the message in MainTabsTest points at.
     */
    private static final String LINK = "joylife://maintain?maintainId=20001";
    private Application app;

    @Before
    public void signIn() {
        Staff.signIn("zhangwei");
        app = RuntimeEnvironment.getApplication();
    }

    /** The started link reaches the work order's screen. */
    private void assertOpensTheWorkOrder(Intent link) {
        // The forwarded intent must carry the link unchanged as its data.
        assertEquals(Uri.parse(LINK), link.getData());
        // Resolving through the package manager checks where the intent really goes, whether it
        // names a class or relies on a filter.
        ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(NewRepairsDetailActivity.class.getName(), target.activityInfo.name);
    }

    @Test
    public void linkFromOutsideOpensTheWorkOrderWhileTheAppRuns() {
        AppHost.open(new Intent(app, MainActivity.class));
        // Robolectric's ActivityManager reports no tasks by default, so a task headed by the main
        // screen is set to make the app count as running.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MainActivity.class);
        task.baseActivity = task.topActivity;
        task.numActivities = 1;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // Clears what opening the main screen queued, so the next started intent is the one the
        // scheme screen forwards.
        shadowOf(app).clearNextStartedActivities();
        Activity scheme = AppHost.open(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)).setClass(app, SchemeActivity.class));
        assertTrue(scheme.isFinishing());
        assertOpensTheWorkOrder(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void linkFromOutsideStartsTheAppFirst() {
        // With no task set, the scheme screen starts the start screen and passes the link on under
        // mini.scheme.uri.
        Activity scheme = AppHost.open(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)).setClass(app, SchemeActivity.class));
        Intent next = shadowOf(scheme).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(LINK, next.getStringExtra("mini.scheme.uri"));
    }

    @Test
    public void webPageWithTheAppsLinkOpensItsScreen() {
        shadowOf(app).clearNextStartedActivities();
        // Given the app's own link as its URL, the web screen finishes at once and forwards the
        // link.
        Activity web = AppHost.open(new Intent(app, WebActivity.class).putExtra("BUNDLE_KEY_URL", LINK));
        assertTrue(web.isFinishing());
        assertOpensTheWorkOrder(shadowOf(app).getNextStartedActivity());
    }
}
