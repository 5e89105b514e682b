/*
 * Tests walking a work order's route. scanPoint taps a point of CheckRouteActivity and feeds the
 * screen a scanned code. Each test then checks the outcome: either RouteEditActivity opens and
 * saves the point's state and note into record 9511's pointList, or a code of another point is
 * refused. Other tests open the route map larger and list the garden's routes from
 * CheckRouteListActivity. All tests run signed in from @Before, using the order's extras from
 * Ui.order().
 */
package com.melvidex.everyenjoy.tenement.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.repair.CheckRouteActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.CheckRouteListActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.RouteEditActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.RouteZoomActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Walking a work order's route point by point: scan the point's code, record the point; the garden's routes. */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {

    @Before
    public void signIn() {
        Staff.signIn("zhangwei");
    }

    /** Taps a point of the route and hands back the scanned code, as the capture screen does (result 161). */
    private static void scanPoint(Activity route, String point, int scannedPointId) {
        // Tapping a point starts the capture screen, whose intent is read back right after.
        Ui.tap(route, point);
        Intent capture = shadowOf(route).getNextStartedActivity();
        assertNotNull("no scanner for " + point, capture);
        // The scan result is JSON text wrapped in quotes: PointId 2 gives "{"PointId":2}", which
        // the route compares with the tapped point.
        Intent data = new Intent().putExtra("qr_scan_result", "\"{\"PointId\":" + scannedPointId + "}\"");
        shadowOf(route).receiveResult(capture, 161, data);
        // Settles so that any activity or dialog the result causes exists before the caller looks.
        AppHost.settle();
    }

    @Test
    public void aPointIsRecordedAfterItsCodeIsScanned() {
        Activity route = Ui.open(CheckRouteActivity.class, Ui.order());
        String shown = AppHost.texts(route);
        // The tests below take 消防通道 as pointList index 1 (scanned with id 2) and 天台 as index 2.
        assertTrue(shown, shown.contains("大堂") && shown.contains("消防通道") && shown.contains("天台"));

        scanPoint(route, "消防通道", 2);
        Activity edit = AppHost.next(route);
        assertTrue(edit instanceof RouteEditActivity);
        ((EditText) edit.findViewById(R.id.activity_route_edit_edit)).setText("通道畅通");
        Ui.tap(edit, R.id.activity_route_edit_complete);

        // The edit screen saves with no waitFor, so it has already finished once the tap has
        // settled.
        assertTrue(edit.isFinishing());
        JsonObject line = Ui.record("patrolMaintainPointLines", 9511);
        JsonObject point = line.getAsJsonArray("pointList").get(1).getAsJsonObject();
        assertEquals(1, point.get("state").getAsInt());
        assertEquals("通道畅通", point.get("info").getAsString());
    }

    @Test
    public void aCodeOfAnotherPointIsRefused() {
        Activity route = Ui.open(CheckRouteActivity.class, Ui.order());
        // 天台 is tapped but point 1's code is scanned, so the ids differ.
        scanPoint(route, "天台", 1);
        assertTrue(Ui.dialogTexts(), Ui.dialogTexts().contains("点位不符"));
        // No activity was started, so the edit screen never opened.
        assertEquals(null, shadowOf(route).getNextStartedActivity());
        // The refused point's state stays 0 on the server.
        assertEquals(0, Ui.record("patrolMaintainPointLines", 9511).getAsJsonArray("pointList").get(2).getAsJsonObject().get("state").getAsInt());
    }

    @Test
    public void theRouteMapOpensLarger() {
        Activity route = Ui.open(CheckRouteActivity.class, Ui.order());
        Ui.tap(route, R.id.header_zoom);
        Activity zoom = AppHost.next(route);
        assertTrue(String.valueOf(zoom), zoom instanceof RouteZoomActivity);
        // The zoom screen is still open, so it did not close itself on the extras it was given.
        assertTrue(!zoom.isFinishing());
    }

    @Test
    public void theGardensRoutesAreListedAndOneOpensWithItsPoints() {
        Bundle b = new Bundle();
        // The route list takes only a repairId extra of "1" rather than the order's full extras.
        b.putString("repairId", "1");
        Activity list = Ui.open(CheckRouteListActivity.class, b);
        String shown = AppHost.texts(list);
        assertTrue(shown, shown.contains("1栋巡查路线") && shown.contains("地库巡查路线"));
        Ui.tap(list, "地库巡查路线");
        Activity route = AppHost.next(list);
        assertTrue(String.valueOf(route), route instanceof CheckRouteActivity);
        // The route's header and its one point; the statuses belong to work orders, so a route of the list has none
        // and the screen's own 暂无数据 covers the list.
        assertEquals(2, ((CheckRouteActivity) route).getBinding().activityCheckRouteContent.getAdapter().getItemCount());
    }
}
