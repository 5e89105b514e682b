/*
 * Opens InspectListActivity with KEY_INSPECT set to 1 or 3, and UnqualifiedReviewListActivity,
 * then reads the rows each one shows. A row joins house, unit and room with dashes, as in
 * 9栋-巡检单元-901. One test inserts its own order so that the two inspection kinds can be told apart.
 */
package com.melvidex.everyenjoy.tenement.patrol;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.activity.repair.CheckRepairDetailActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.InspectListActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.UnqualifiedReviewListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The inspection work orders (services 18 and 24) and the orders waiting for their review. */
@RunWith(RobolectricTestRunner.class)
public class InspectListsTest {

    @Before
    public void signIn() {
        Staff.signIn("zhangwei");
    }

    @Test
    public void inspectionOrdersAreListed() {
        Bundle b = new Bundle();
        b.putInt(InspectListActivity.KEY_INSPECT, 1);
        Activity list = Ui.open(InspectListActivity.class, b);
        String shown = AppHost.texts(list);
        assertTrue(shown, shown.contains("9栋-巡检单元-901"));
    }

    /** 专业巡检 (service 24, isInspect 3) lists its own reports, not those of 巡检. */
    @Test
    public void professionalInspectionListsItsOwnOrders() {
        // Starts from order 9003 and drops its id so the insert stores it as a new order;
        // isInspect 3 and a new unit name mark it.
        JsonObject order = Ui.record("maintains", 9003);
        order.remove("id");
        order.addProperty("isInspect", 3);
        order.getAsJsonObject("garden").getAsJsonObject("grids").addProperty("unitName", "专业巡检单元");
        // The insert holds the store's monitor, as the other writes to this store in these tests
        // do.
        synchronized (AppHost.server().store) {
            AppHost.server().store.insert("maintains", order);
        }
        Bundle b = new Bundle();
        b.putInt(InspectListActivity.KEY_INSPECT, 3);
        String shown = AppHost.texts(Ui.open(InspectListActivity.class, b));
        // Both halves matter: the new row shows that kind 3 finds its order, and the missing 巡检单元
        // row shows that kind 1's order is left out.
        assertTrue(shown, shown.contains("9栋-专业巡检单元-901") && !shown.contains("9栋-巡检单元-901"));
    }

    @Test
    public void anOrderWaitingForReviewOpensItsDetail() {
        Activity list = Ui.open(UnqualifiedReviewListActivity.class, new Bundle());
        String shown = AppHost.texts(list);
        assertTrue(shown, shown.contains("9栋-验收单元-902"));
        Ui.tap(list, "9栋-验收单元-902");
        Activity detail = AppHost.next(list);
        assertTrue(String.valueOf(detail), detail instanceof CheckRepairDetailActivity);
        assertTrue(AppHost.texts(detail), AppHost.texts(detail).contains("巡检发现问题"));
    }
}
