/*
 * Walks the network lift call screens in order. Garden, building and unit are each picked from a
 * chooser screen, then the unit's lifts are listed, a lift opens its floor screen, and a floor tap
 * calls that lift. liftsOfUnit builds the chain through choose, which clicks a layout, checks
 * which chooser started, taps its first row and settles. The tests check the success toast, the
 * refusal of a floor already chosen, the toast for a lift that gives no answer, and that the
 * building and unit choosers stay shut until the level above is set.
 */
package com.melvidex.everyenjoy.tenement.doors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.GardenGridActivity;
import com.melvidex.everyenjoy.tenement.activity.SelectPlotActivity;
import com.melvidex.everyenjoy.tenement.activity.call_elevator.NetCallElevatorActivity;
import com.melvidex.everyenjoy.tenement.activity.call_elevator.NetCallElevatorFloorActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Calling a lift over the network: garden, building and unit chosen, a lift, then a floor. */
@RunWith(RobolectricTestRunner.class)
public class NetCallElevatorTest {
    @Before
    public void signIn() {
        DoorStaff.signIn("zhangwei");
        // The three remembered choices are blanked so no garden, building or unit picked in an
        // earlier test reaches the screen through preferences.
        PreferenceUtil.write(NetCallElevatorActivity.SP_KEY_CALL_ELEVATOR_GARDEN, "");
        PreferenceUtil.write(NetCallElevatorActivity.SP_KEY_CALL_ELEVATOR_BUILDING, "");
        PreferenceUtil.write(NetCallElevatorActivity.SP_KEY_CALL_ELEVATOR_UNIT, "");
    }

    /** Taps the chooser, picks the first row of the screen it opens, as a person would. */
    private void choose(Activity activity, int layoutId, Class<?> chooser) {
        activity.findViewById(layoutId).performClick();
        // Checking the started screen's class catches a click that opened the wrong chooser before
        // its first row is tapped.
        Activity next = AppHost.next(activity);
        assertEquals(chooser, next.getClass());
        Screens.tapListItem(next, 0);
        AppHost.settle();
    }

    private NetCallElevatorActivity liftsOfUnit() {
        NetCallElevatorActivity activity = Screens.open(NetCallElevatorActivity.class, null);
        // The order is fixed: a building needs a garden and a unit needs a building, as
        // buildingAndUnitNeedTheLevelAbove checks.
        choose(activity, R.id.layoutPlotName, SelectPlotActivity.class);
        choose(activity, R.id.tvBuildingNumber_layout, GardenGridActivity.class);
        choose(activity, R.id.tvElementNumber_layout, GardenGridActivity.class);
        return activity;
    }

    @Test
    public void callsALiftToAFloor() {
        NetCallElevatorActivity activity = liftsOfUnit();
        String texts = AppHost.texts(activity);
        assertTrue(texts, texts.contains("翠湖花园") && texts.contains("1栋") && texts.contains("1单元") && texts.contains("1号梯"));

        Screens.tapRow(activity.findViewById(R.id.recyclerView), 0);
        NetCallElevatorFloorActivity floors = (NetCallElevatorFloorActivity) AppHost.next(activity);
        assertTrue(AppHost.texts(floors).contains("1号梯"));
        // The floor is looked up by its label rather than by row, so the test holds whatever order
        // the floor list uses. A missing label gives -1, and tapRow then fails with the row count.
        int five = floors.data.indexOf("5");
        Screens.tapRow(floors.content.getRecyclerView(), five);
        AppHost.pass(Duration.ofSeconds(1));
        assertEquals("呼梯成功", Screens.toast());

        // The same floor again is refused on the screen.
        Screens.tapRow(floors.content.getRecyclerView(), five);
        // Only the toast helper's own idle runs before this read, so the refusal comes from the
        // screen without any call being waited on.
        assertEquals("您已经选中过该楼层，请勿重复操作", Screens.toast());
    }

    @Test
    public void aLiftThatDoesNotAnswerShowsSo() {
        NetCallElevatorActivity activity = liftsOfUnit();
        // Row 1, the second lift, is the one this data leaves unanswered, and one second is enough
        // for the call to fail.
        Screens.tapRow(activity.findViewById(R.id.recyclerView), 1);
        NetCallElevatorFloorActivity floors = (NetCallElevatorFloorActivity) AppHost.next(activity);
        Screens.tapRow(floors.content.getRecyclerView(), floors.data.indexOf("3"));
        AppHost.pass(Duration.ofSeconds(1));
        assertEquals("呼梯失败，梯控设备无应答", Screens.toast());
    }

    @Test
    public void buildingAndUnitNeedTheLevelAbove() {
        NetCallElevatorActivity activity = Screens.open(NetCallElevatorActivity.class, null);
        activity.findViewById(R.id.tvBuildingNumber_layout).performClick();
        assertEquals("请先选择小区！", Screens.toast());
        // A null next activity means the click was refused before any chooser was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        choose(activity, R.id.layoutPlotName, SelectPlotActivity.class);
        activity.findViewById(R.id.tvElementNumber_layout).performClick();
        assertEquals("请先选择楼栋号！", Screens.toast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
