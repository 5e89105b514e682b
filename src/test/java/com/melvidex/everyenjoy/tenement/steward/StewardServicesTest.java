/*
 * Signs in, opens MainActivity, switches to the 服务 tab and finds its ServicesFragment among the
 * support fragments. Each service tile is located by its number in the adapter's private lists
 * field and tapped through onItemClick with its own position. The test then checks which activity
 * is started and, where the table gives one, the index extra. The review tiles are checked in a
 * separate loop.
 */
package com.melvidex.everyenjoy.tenement.steward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.activity.MainActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.month.MonthRepairListActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.team.TeamWorkListActivity;
import com.melvidex.everyenjoy.tenement.activity.review.TypeReviewListActivity;
import com.melvidex.everyenjoy.tenement.activity.steward.AreaListActivity;
import com.melvidex.everyenjoy.tenement.activity.steward.CopyForListActivity;
import com.melvidex.everyenjoy.tenement.activity.steward.CrossDistrictListActivity;
import com.melvidex.everyenjoy.tenement.activity.steward.CustomRepairListActivity;
import com.melvidex.everyenjoy.tenement.activity.steward.OfflineListActivity;
import com.melvidex.everyenjoy.tenement.activity.steward.PlannedListActivity;
import com.melvidex.everyenjoy.tenement.activity.steward.StewardTabActivity;
import com.melvidex.everyenjoy.tenement.activity.steward.TimeOutActivity;
import com.melvidex.everyenjoy.tenement.fragment.ServicesFragment;
import com.melvidex.everyenjoy.tenement.model.ServiceModel;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The services page of the main screen opens the steward's screens by their service numbers. */
@RunWith(RobolectricTestRunner.class)
public class StewardServicesTest {

    @After
    public void forgetScreens() {
        Screens.forgetScreens();
    }


    @Test
    public void eachStewardServiceOpensItsScreen() {
        // This class has no @Before, so the test signs in itself before the services page loads
        // its tiles.
        Staff.signIn("zhangwei");
        Activity main = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Screens.tap(main, "服务");
        ServicesFragment services = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof ServicesFragment) services = (ServicesFragment) f;
        }
        assertNotNull(services);
        @SuppressWarnings("unchecked")
        List<ServiceModel> tiles = (List<ServiceModel>) Screens.get(Screens.get(services, "adapter"), "lists");

        // Each row holds {service number, activity started, expected index extra}, and -1 skips
        // the index check. The StewardTabActivity, PlannedListActivity and AreaListActivity tiles
        // send their own service number as index, for example 17 gives index 17.
        Object[][] expected = {
                {0, PlannedListActivity.class, 0}, {2, StewardTabActivity.class, 2}, {17, StewardTabActivity.class, 17},
                {4, TimeOutActivity.class, -1}, {6, CustomRepairListActivity.class, -1}, {13, AreaListActivity.class, 13},
                {15, OfflineListActivity.class, -1}, {19, CopyForListActivity.class, -1}, {26, TeamWorkListActivity.class, -1},
                {29, MonthRepairListActivity.class, -1}, {30, CrossDistrictListActivity.class, -1},
                {1, StewardTabActivity.class, 1},
        };
        for (Object[] e : expected) {
            ServiceModel tile = null;
            // If several tiles share a number, the last one is kept. A missing number fails with
            // the message "tile n".
            for (ServiceModel t : tiles) if (t.getNumber() == (int) e[0]) tile = t;
            assertNotNull("tile " + e[0], tile);
            services.onItemClick(tiles.indexOf(tile), tile);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals("service " + e[0], ((Class<?>) e[1]).getName(), next.getComponent().getClassName());
            if ((int) e[2] >= 0) assertEquals("service " + e[0], (int) e[2], next.getIntExtra("index", -1));
        }
        // Service numbers 33 to 35 open TypeReviewListActivity with review type number minus 32.
        // For example, tile 34 gives KEY_REVIEW_TYPE 2.
        for (int type = 1; type <= 3; type++) {
            ServiceModel tile = null;
            for (ServiceModel t : tiles) if (t.getNumber() == 32 + type) tile = t;
            services.onItemClick(tiles.indexOf(tile), tile);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(TypeReviewListActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(type, next.getIntExtra(TypeReviewListActivity.KEY_REVIEW_TYPE, 0));
        }
    }
}
