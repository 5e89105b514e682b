/*
 * Drives ElevatorErrorActivity for fault type 1 through its levels. pick opens a level's list from
 * its row, checks that confirming with nothing chosen is refused, chooses a kind by its text and
 * passes the list's result back by hand. The activity stays open while a level that has kinds is
 * still unpicked. On finishing, it returns one id per level plus the chosen name.
 */
package com.melvidex.everyenjoy.tenement.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.repair.ElevatorErrorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** An elevator order's fault kind, picked level by level (WorkOrderAppointActivity opens it). */
@RunWith(RobolectricTestRunner.class)
public class ElevatorErrorsTest {

    @Before
    public void signIn() {
        Staff.signIn("zhangwei");
    }

    /** Opens a level's list from the row, picks the kind and hands the choice back. */
    private static void pick(Activity error, int row, String kind) {
        Ui.tap(error, row);
        Intent listIntent = shadowOf(error).getNextStartedActivity();
        Activity list = AppHost.open(listIntent);
        Ui.tap(list, R.id.new_toolbar_right_layout);
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        Ui.tap(list, kind);
        Ui.tap(list, R.id.new_toolbar_right_layout);
        // The list's own result code and result intent are handed back unchanged to the caller.
        shadowOf(error).receiveResult(listIntent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        AppHost.settle();
    }

    @Test
    public void eachLevelThatHasKindsMustBePicked() {
        Bundle b = new Bundle();
        b.putInt(ElevatorErrorActivity.KEY_ELEVATOR_ERROR_TYPE, 1);
        Activity error = Ui.open(ElevatorErrorActivity.class, b);
        Ui.tap(error, R.id.new_toolbar_right_layout);
        assertEquals("请选择一级分类", ShadowToast.getTextOfLatestToast());

        pick(error, R.id.activity_elevator_error_level_1_layout, "门系统");
        Ui.tap(error, R.id.new_toolbar_right_layout);
        assertEquals("请选择二级分类", ShadowToast.getTextOfLatestToast());
        assertFalse(error.isFinishing());

        pick(error, R.id.activity_elevator_error_level_2_layout, "门机故障");
        Ui.tap(error, R.id.new_toolbar_right_layout);
        assertTrue(error.isFinishing());
        Intent result = shadowOf(error).getResultIntent();
        // Each level's id sits under KEY_ELEVATOR_ERROR_ID with the level number appended: 门系统
        // gives 70001 at level 1 and 门机故障 gives 70003 at level 2. The name is that of the last
        // pick.
        assertEquals(70001, result.getIntExtra(ElevatorErrorActivity.KEY_ELEVATOR_ERROR_ID + 1, 0));
        assertEquals(70003, result.getIntExtra(ElevatorErrorActivity.KEY_ELEVATOR_ERROR_ID + 2, 0));
        assertEquals("门机故障", result.getStringExtra(ElevatorErrorActivity.KEY_ELEVATOR_ERROR_NAME));
    }
}
