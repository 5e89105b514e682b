/*
 * Fetches XL keys for a signed-in staff member and checks the QR code count kept in preferences.
 * It then asks XLUtil for keys by garden id and checks that only the staff's own garden comes
 * back. Signing in happens inside the test, as there is no setUp.
 */
package com.melvidex.everyenjoy.tenement.doors;

import static org.junit.Assert.assertEquals;

import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.activity.PlotListActivity;
import com.melvidex.everyenjoy.tenement.model.xl.XLKey;
import com.melvidex.everyenjoy.tenement.util.xl.XLUtil;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The XL door keys: fetched for the staff's gardens, kept on the phone, found again by garden. */
@RunWith(RobolectricTestRunner.class)
public class XlKeyTest {
    @Test
    public void keepsTheKeysOfTheStaffsGardensAndTheCodeCount() {
        DoorStaff.signIn("lina");
        PlotListActivity activity = Screens.open(PlotListActivity.class, null);
        // The count is reset after the screen opens, so the request starts counting from 0.
        PreferenceUtil.write("use_qr_count", 0);
        XLUtil.requestXLKey(activity, activity, 1002, new XLUtil.DataListener<XLKey>() {
        });
        AppHost.pass(Duration.ofSeconds(1));
        // The number of codes used so far (0 at the stand-in), plus the next one.
        assertEquals(1, PreferenceUtil.readInt("use_qr_count"));

        // A one-element array carries the result out of the listener; creating the raw List array
        // is unchecked.
        List<XLKey>[] found = new List[1];
        XLUtil.findKeys(new XLUtil.DataListener<XLKey>() {
            @Override
            public void onComplete(List<XLKey> keys) {
                found[0] = keys;
            }
        }, Arrays.asList(1, 2));
        AppHost.pass(Duration.ofMillis(500));
        // lina's gardens hold garden 1 only.
        assertEquals(1, found[0].size());
        assertEquals(1, found[0].get(0).getGardenId());
        // The token holds the 1002 passed to requestXLKey and the garden id 1.
        assertEquals("xl-1002-1", found[0].get(0).getXLToken());
    }
}
