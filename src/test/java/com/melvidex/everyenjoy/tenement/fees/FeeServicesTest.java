/*
 * Signs in, opens the main screen, switches to the services tab and reads the services fragment's
 * tile list by reflection. It then starts each service of this area by its number and checks which
 * activity that starts. The adapter and its list are reached through private fields named adapter
 * and lists, so renaming either breaks the test before any check runs.
 */
package com.melvidex.everyenjoy.tenement.fees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.activity.MainActivity;
import com.melvidex.everyenjoy.tenement.activity.credit.CreditPointsRecordActivity;
import com.melvidex.everyenjoy.tenement.activity.energy.ForeEnergyActivity;
import com.melvidex.everyenjoy.tenement.activity.fee.FeePageActivity;
import com.melvidex.everyenjoy.tenement.activity.learn.ClassVideoFilterActivity;
import com.melvidex.everyenjoy.tenement.activity.lend.LendGardenListActivity;
import com.melvidex.everyenjoy.tenement.activity.negative.MyNegativeActivity;
import com.melvidex.everyenjoy.tenement.activity.praise.NewPraiseListActivity;
import com.melvidex.everyenjoy.tenement.fragment.ServicesFragment;
import com.melvidex.everyenjoy.tenement.model.ServiceModel;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The services grid of the main screen opens each screen of this area by its service number. */
@RunWith(RobolectricTestRunner.class)
public class FeeServicesTest {
    /**
     * Clears event bus subscribers so the main screen and the screens opened here stop receiving
     * events in later tests.
     */
    @After
    public void forgetScreens() {
        FeesHost.forgetScreens();
    }

    @Test
    public void eachServiceOfTheAreaOpensItsScreen() throws Exception {
        FeesHost.signIn();
        Activity main = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // tap finds the tab by its exact label and clicks its nearest clickable ancestor.
        FeesHost.tap(main, "服务");
        ServicesFragment services = null;
        // If several ServicesFragments are attached, the last one listed is used.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof ServicesFragment) services = (ServicesFragment) f;
        }
        assertNotNull(services);
        java.lang.reflect.Field adapterField = ServicesFragment.class.getDeclaredField("adapter");
        adapterField.setAccessible(true);
        Object adapter = adapterField.get(services);
        java.lang.reflect.Field listsField = null;
        // The lists field may be declared on a superclass of the adapter, so the loop walks up the
        // class chain until it finds it; if it never does, listsField stays null and the next
        // setAccessible call throws.
        for (Class<?> c = adapter.getClass(); listsField == null && c != null; c = c.getSuperclass()) {
            try {
                listsField = c.getDeclaredField("lists");
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        listsField.setAccessible(true);
        @SuppressWarnings("unchecked") List<ServiceModel> tiles = (List<ServiceModel>) listsField.get(adapter);

        // Each pair is a service number and the activity that its tile must start.
        Object[][] expected = {
                {11, NewPraiseListActivity.class}, {20, MyNegativeActivity.class}, {23, ForeEnergyActivity.class},
                {25, FeePageActivity.class}, {31, LendGardenListActivity.class}, {32, ClassVideoFilterActivity.class},
                {41, CreditPointsRecordActivity.class},
        };
        for (Object[] e : expected) {
            ServiceModel tile = null;
            // The last tile with the number wins; none leaves tile null and fails with that number
            // in the message.
            for (ServiceModel t : tiles) if (t.getNumber() == (int) e[0]) tile = t;
            assertNotNull("tile " + e[0], tile);
            // Calls the fragment's click handler directly with the tile's list position, without
            // touching the grid's views.
            services.onItemClick(tiles.indexOf(tile), tile);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals("service " + e[0], ((Class<?>) e[1]).getName(), next.getComponent().getClassName());
            // Opening each screen also checks that it starts without throwing against the server's
            // data.
            AppHost.open(next);
        }
    }
}
