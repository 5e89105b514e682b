/*
 * Opens three screens in turn, each with extras built here: a standard's completion form, a
 * venue's completion form and a device's detail by code. It prints every text each screen shows.
 * show catches any Throwable, so one screen's crash is printed with its stack trace and the rest
 * still open. Nothing is asserted, so the run never fails on what it sees.
 */
package com.melvidex.everyenjoy.tenement.patrol;

import android.app.Activity;
import android.os.Bundle;

import com.melvidex.everyenjoy.tenement.activity.repair.DeviceDetailOfCodeActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.standard.StandardCompleteActivity;
import com.melvidex.everyenjoy.tenement.activity.venue.VenueCompleteActivity;
import com.melvidex.everyenjoy.tenement.model.standard.StandardModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Hand-run check (not a *Test, so the suite leaves it out): opens the area's screens that no job
 * test reaches, with the extras their callers hand on, and prints what they show.
 * Run: mvn -q -B -o test -Dtest=com.melvidex.everyenjoy.tenement.patrol.ScreensSmoke
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensSmoke {

    @Test
    public void open() {
        Staff.signIn("zhangwei");
        // patrolStandard and standardId both carry 9102, and urls starts empty, so the form has no
        // photos to show.
        StandardModel ms = new StandardModel();
        ms.id = 9206;
        ms.patrolStandard = 9102;
        ms.patrolStandardName = "外墙检查";
        ms.urls = new java.util.ArrayList<>();
        // Starts from the order's extras so the form has its order and garden.
        Bundle complete = Ui.order();
        complete.putSerializable("MS", ms);
        complete.putString("standardId", "9102");
        complete.putBoolean("canDo", true);
        show(StandardCompleteActivity.class, complete);
        Bundle venue = new Bundle();
        // The venue form takes its repair id as a string but its other ids as ints, under these
        // keys.
        venue.putString("extra.repair.id", "9001");
        venue.putInt("extra.id", 9602);
        venue.putInt("extra.venue.id", 2);
        venue.putInt("extra.venue.state", 0);
        show(VenueCompleteActivity.class, venue);
        Bundle device = new Bundle();
        device.putInt("deviceId", 9401);
        show(DeviceDetailOfCodeActivity.class, device);
    }

    private static void show(Class<? extends Activity> cls, Bundle extras) {
        try {
            Activity a = Ui.open(cls, extras);
            // "(finished)" marks a screen that was already finishing right after it opened.
            System.out.println("OPENED " + cls.getSimpleName() + (a.isFinishing() ? " (finished)" : "") + ": " + com.melvidex.everyenjoy.tenement.AppHost.texts(a));
        } catch (Throwable t) {
            System.out.println("FAILED " + cls.getSimpleName() + ": " + t);
            t.printStackTrace(System.out);
        }
    }
}
