/*
 * Drives the device screens end to end against the test server the app is pointed at. Each test
 * signs a staff in, opens a list screen for the first of its gardens, and taps through to a detail
 * and then to a chart or history. It then checks the texts, plotted values, line colours or list
 * rows. Writes (a switch toggle, a loop rename) are checked twice: once right after the request is
 * answered, and again after a refresh that reads from the server, so a change kept only on screen
 * fails.
 */
package com.melvidex.everyenjoy.tenement.doors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.DeviceSwitchActivity;
import com.melvidex.everyenjoy.tenement.activity.fire.FireDeviceRecordActivity;
import com.melvidex.everyenjoy.tenement.activity.fire.FireDevicesListActivity;
import com.melvidex.everyenjoy.tenement.activity.fire.FireLoopDeviceActivity;
import com.melvidex.everyenjoy.tenement.activity.gba.GBADetailActivity;
import com.melvidex.everyenjoy.tenement.activity.gba.GBADetailChartActivity;
import com.melvidex.everyenjoy.tenement.activity.gba.GBADevicesActivity;
import com.melvidex.everyenjoy.tenement.activity.gba.lift.LiftDetailActivity;
import com.melvidex.everyenjoy.tenement.activity.gba.lift.LiftDevicesActivity;
import com.melvidex.everyenjoy.tenement.activity.gba.lift.LiftHistoryActivity;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Machine-room devices, device switches, lifts and fire devices: lists by garden, details, histories. */
@RunWith(RobolectricTestRunner.class)
public class DevicesTest {
    @Before
    public void signIn() {
        // Runs before every test, so each starts with the same signed-in staff; the gardens and
        // devices the lists show depend on that account.
        DoorStaff.signIn("zhangwei");
    }

    /** Opens a garden-chosen list screen: the garden dialog comes first (the staff has two gardens). */
    private <T extends Activity> T listOfGarden1(Class<T> cls) {
        T activity = Screens.open(cls, null);
        // Item 0 picks the first garden in the dialog; settle then lets the list request for that
        // garden be answered before the caller reads the screen.
        Screens.tapDialogItem(0);
        AppHost.settle();
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        // Takes the screen's list to be the RecyclerView that Screens.find returns.
        return Screens.find(activity, RecyclerView.class);
    }

    @Test
    public void machineRoomDeviceShowsItsDataAndChart() {
        GBADevicesActivity devices = listOfGarden1(GBADevicesActivity.class);
        String texts = AppHost.texts(devices);
        // The pump room and the power room must show and the fan room must not, so a list that
        // ignored the chosen garden fails here.
        assertTrue(texts, texts.contains("地下一层水泵房") && texts.contains("配电房") && !texts.contains("风机房"));

        Screens.tapRow(list(devices), 0);
        Activity detail = AppHost.next(devices);
        assertEquals(GBADetailActivity.class, detail.getClass());
        texts = AppHost.texts(detail);
        // Row 0 opens that device's readings; 0.45 is the outlet pressure the server returns for
        // it.
        assertTrue(texts, texts.contains("出水压力") && texts.contains("0.45"));

        Screens.tapRow(list(detail), 0);
        Activity chart = AppHost.next(detail);
        assertEquals(GBADetailChartActivity.class, chart.getClass());
        // The pump's stored pressures (Jan 2026), plotted in MPa.
        Screens.rangeFrom(chart, 2026, 0, 1);
        // rangeFrom takes a zero-based month as Calendar does (todayCanBeTheStartOfTheRange passes
        // Calendar.MONTH to it), so (2026, 0, 1) above starts the range on 1 January 2026.
        LineChart lineChart = Screens.find(chart, LineChart.class);
        StringBuilder ys = new StringBuilder();
        for (com.github.mikephil.charting.data.Entry e : lineChart.getData().getDataSetByIndex(0).getValues()) ys.append(e.getY()).append(' ');
        // Six stored readings give six points; the trailing space comes from the loop appending
        // one after each value.
        assertEquals("0.446 0.452 0.449 0.455 0.448 0.45 ", ys.toString());
        // An offline reading adds no point: the segment across it takes the offline colour, the others the online one.
        int green = chart.getColor(R.color.theme_new_color_green), red = chart.getColor(R.color.colorRed);
        StringBuilder colors = new StringBuilder();
        // Five segments join the six points, and getColor(i) gives the colour of the segment from
        // point i to point i+1, so only the third segment, from the third point to the fourth, is
        // expected in the offline colour.
        for (int i = 0; i < 5; i++) {
            int c = lineChart.getData().getDataSetByIndex(0).getColor(i);
            // A colour matching neither resolved resource is written as "other", so a wrong
            // palette shows in the failure message instead of passing silently.
            colors.append(c == green ? "green " : c == red ? "red " : "other ");
        }
        assertEquals("green green red green green ", colors.toString());
    }

    @Test
    public void deviceSwitchChangesTheStateOnTheServer() {
        DeviceSwitchActivity activity = listOfGarden1(DeviceSwitchActivity.class);
        // Row 1's state is read before the tap; the check below expects it to flip between 0 and
        // 1, as 1 - before.
        int before = activity.data.get(1).state;
        Screens.tapRow(activity.content.getRecyclerView(), 1);
        // Tapping the row asks for confirmation first; only the positive button sends the change
        // to the server.
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) confirm).getButton(Dialog.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        assertEquals(1 - before, activity.data.get(1).state);

        // The next read shows the new state.
        activity.onRefresh();
        AppHost.settle();
        // A row changed only in memory would be replaced by the reload and fail this check.
        assertEquals(1 - before, activity.data.get(1).state);
    }

    @Test
    public void liftShowsItsDataAndHistory() {
        LiftDevicesActivity lifts = listOfGarden1(LiftDevicesActivity.class);
        String texts = AppHost.texts(lifts);
        // The first garden's lift must show and the other named lift must not.
        assertTrue(texts, texts.contains("1栋1号电梯") && !texts.contains("金桂苑客梯"));

        Screens.tapRow(lifts.content.getRecyclerView(), 0);
        Activity detail = AppHost.next(lifts);
        assertEquals(LiftDetailActivity.class, detail.getClass());
        texts = AppHost.texts(detail);
        // The reading's time, sent as milliseconds, shows as a date.
        assertTrue(texts, texts.contains("当前楼层") && texts.contains("12") && texts.contains("2026-01-02"));

        // Row 0 of the detail leads to the lift's history; from 1 January 2026 it holds three
        // floor readings, checked in the order the screen keeps them.
        Screens.tapRow(list(detail), 0);
        LiftHistoryActivity history = (LiftHistoryActivity) AppHost.next(detail);
        Screens.rangeFrom(history, 2026, 0, 1);
        StringBuilder floors = new StringBuilder();
        for (com.melvidex.everyenjoy.tenement.model.gba.lift.LiftHistory h : history.data) floors.append(h.stateName).append(' ');
        assertEquals("12层 8层 1层 ", floors.toString());
    }

    @Test
    public void todayCanBeTheStartOfTheRange() {
        // The end is set when the screen opens; picking today as the start comes later in the day.
        LiftHistoryActivity history = Screens.open(LiftHistoryActivity.class, null);
        // Uses the current date, so the check holds on whatever day the test runs.
        Calendar today = Calendar.getInstance();
        Screens.rangeFrom(history, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        // %tF formats the Calendar as zero-padded year-month-day, e.g. 2026-01-02, which the start
        // field must show after the pick.
        assertEquals(String.format("%tF", today), ((TextView) history.findViewById(R.id.widget_calendar_start)).getText().toString());
    }

    @Test
    public void fireLoopDeviceIsRenamedAndShowsItsRecords() {
        FireDevicesListActivity machines = listOfGarden1(FireDevicesListActivity.class);
        // The control room is the first row; tapping it opens its loop devices.
        assertTrue(AppHost.texts(machines).contains("消防控制室"));
        Screens.tapRow(list(machines), 0);
        FireLoopDeviceActivity loops = (FireLoopDeviceActivity) AppHost.next(machines);
        String texts = AppHost.texts(loops);
        assertTrue(texts, texts.contains("一楼烟感") && texts.contains("二楼温感"));

        RecyclerView rows = list(loops);
        // findViewHolderForAdapterPosition returns a holder only for a bound row, so row 1 must
        // already be laid out; its edit icon opens the rename dialog.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_edit).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText("二楼温感探测器");
        // btn_right confirms the new name; once the request is answered the list shows it.
        input.findViewById(R.id.btn_right).performClick();
        AppHost.settle();
        assertTrue(AppHost.texts(loops).contains("二楼温感探测器"));
        // After a reload from the server the new name must still be there.
        loops.onRefresh();
        AppHost.settle();
        assertTrue(AppHost.texts(loops).contains("二楼温感探测器"));

        Screens.tapRow(list(loops), 0);
        FireDeviceRecordActivity records = (FireDeviceRecordActivity) AppHost.next(loops);
        String recordTexts = AppHost.texts(records);
        // recordTexts serves only as the failure message; the check itself is that the first loop
        // device's record list is not empty.
        assertFalse(recordTexts, Screens.find(records, RecyclerView.class).getAdapter().getItemCount() == 0);
    }
}
