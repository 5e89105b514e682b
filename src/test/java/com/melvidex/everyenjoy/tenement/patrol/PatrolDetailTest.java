/*
 * Opens a timed patrol's detail screen by its string id and checks that the patrol's name, its
 * garden and the staff name all appear among the texts it shows.
 */
package com.melvidex.everyenjoy.tenement.patrol;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.activity.patrol.PatrolDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A timed patrol's details. */
@RunWith(RobolectricTestRunner.class)
public class PatrolDetailTest {

    @Test
    public void showsTheTimedPatrol() {
        Staff.signIn("zhangwei");
        Bundle b = new Bundle();
        // The detail screen reads its id as a string extra, not an int.
        b.putString("id", "40001");
        Activity detail = Ui.open(PatrolDetailActivity.class, b);
        String shown = AppHost.texts(detail);
        assertTrue(shown, shown.contains("1栋夜间巡更") && shown.contains("翠湖花园") && shown.contains("张伟"));
    }
}
