/*
 * Opens every listed repair screen once with a shared set of extras and fails if any of them
 * throws while opening. Failures are printed and collected rather than thrown, so one crashing
 * screen does not hide later ones. The final assertion lists the names of every screen that
 * failed. Setting the system property screen narrows the run to entries containing that text.
 */
package com.melvidex.everyenjoy.tenement.repairs;

import android.content.Intent;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import com.melvidex.everyenjoy.tenement.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    /**
     * Prefix joined with each SCREENS entry to form the full activity class name.
     */
    static final String P = "com.melvidex.everyenjoy.tenement.";
    static final String[] SCREENS = {
            "activity.RepairsCreateActivity", "activity.repair.RepairsCreateByActivity", "activity.repair.RepairsCreateByHouseActivity",
            "activity.repair.RepairsCreateByInspect", "activity.repair.video.RepairCreateByVideoActivity", "activity.repair.video.PhotoEditByVideoActivity",
            "activity.user.CreateUserRepairActivity", "activity.user.SearchUserActivity", "activity.user.UserResultActivity",
            "activity.RepairTagActivity", "activity.RepairTagSubsetActivity", "activity.repair.RepairTypeSelectActivity",
            "activity.ReviewTypeSelectActivity", "activity.RepairStateActivity", "activity.AcceptWorkActivity",
            "activity.WorkOrderAppointActivity", "activity.DistributeActivity", "activity.DistributePeopleAvtivity",
            "activity.ToOtherListActivity", "activity.repair.ToOtherActivity", "activity.repair.NewRepairsDetailActivity",
            "activity.repair.DoRepairActivity", "activity.repair.RepairSignInActivity", "activity.repair.SignInHistoryActivity",
            "activity.repair.RepairFeedbackActivity", "activity.repair.FeedbackHistoryActivity", "activity.repair.FollowHistoryActivity",
            "activity.repair.RepairProlongActivity", "activity.repair.SendBackActivity", "activity.repair.ChangeRepairTypeActivity",
            "activity.repair.BillEditActivity", "activity.repair.BillConfirmActivity", "activity.repair.NewEvaluationActivity",
            "activity.repair.ClauseActivity", "activity.repair.BeforeCheckRepairActivity", "activity.repair.BeforeReviewRepairActivity",
            "activity.repair.UnqualifiedListActivity", "activity.repair.CollectionRepairsActivity", "activity.repair.SelectedRepairsActivity",
            "activity.repair.SelectedDeviceActivity", "activity.repair.RepairsOfDeviceActivity", "activity.repair.RepairSearchActivity",
            "activity.repair.SearchConditionActivity", "activity.repair.SearchResultActivity", "activity.repair.RepairsTabActivity",
            "activity.track.RepairTrackActivity",
    };

    @Test
    public void everyScreenOpens() {
        Staff.signIn("zhangwei");
        StringBuilder failed = new StringBuilder();
        // A substring filter: for example, -Dscreen=SendBack runs only
        // activity.repair.SendBackActivity. When the property is unset, every screen runs.
        String only = System.getProperty("screen");
        for (String s : SCREENS) {
            if (only != null && !s.contains(only)) continue;
            // A fresh Bundle per screen, so extras one screen adds to its intent do not leak into
            // the next.
            Bundle b = new Bundle();
            // The same order id is put under every key name these screens read an id from. Screens
            // ignore the keys they do not read.
            for (String k : new String[]{"repairId", "key.tenement.repair.id", "id", "repairID", "maintainId"}) b.putInt(k, 20003);
            b.putInt("gardenId", 1);
            b.putString("state", "待确认");
            java.util.HashMap<String, String> search = new java.util.HashMap<>();
            search.put("elseValue", "20003");
            b.putSerializable("search.params", search);
            Intent i = new Intent().setClassName(RuntimeEnvironment.getApplication(), P + s).putExtras(b);
            try {
                AppHost.open(i);
            } catch (Throwable t) {
                System.out.println("FAILED " + s + ": " + t);
                t.printStackTrace(System.out);
                failed.append(s).append(' ');
            }
        }
        // An empty string means every screen opened. Otherwise the message is the failed names,
        // separated by spaces.
        org.junit.Assert.assertEquals("", failed.toString());
    }
}
