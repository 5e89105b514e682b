/*
 * Drives the app from its launcher intent for up to five screens, each given up to five seconds of
 * app time. Each screen's visible texts are printed once after its first second, and the run stops
 * when a screen starts nothing with a component.
 */
package com.melvidex.everyenjoy.tenement;

import android.app.Activity;
import android.content.Intent;

import com.melvidex.everyenjoy.tenement.activity.StartActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: the start command. `mvn -q test -Dtest=Launcher [-Dactivity=fully.qualified.Activity]`
 * starts the stand-in server, opens the launcher activity as the home screen would, drives the main
 * looper and prints each screen that it reaches with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void launch() throws Exception {
        AppHost.server();
        // The "activity" system property chooses the first screen; without it, StartActivity is
        // used.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), System.getProperty("activity", StartActivity.class.getName()));
        Activity activity = AppHost.open(intent);
        for (int screens = 0; activity != null && screens < 5; screens++) {
            Activity next = null;
            for (int second = 0; second < 5 && next == null; second++) {
                AppHost.pass(Duration.ofSeconds(1));
                if (second == 0) {
                    System.out.println("screen " + activity.getClass().getName() + ": " + AppHost.texts(activity));
                }
                // next() consumes the started intent, so a screen that starts several activities
                // is followed only through its first.
                next = AppHost.next(activity);
            }
            activity = next;
        }
    }
}
