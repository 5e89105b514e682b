/*
 * Tests the door controller screens: the list found by scanning, the controller screen that shows
 * a controller's binding looked up by its MAC, and the bind screen that sends a garden and a name
 * for a MAC. The bind flow checks that the form refuses to submit until a garden is chosen and a
 * name is filled in. It then checks that the controller screen shows the new binding and that the
 * server holds it. tearDown stops the controller scan after each test.
 */
package com.melvidex.everyenjoy.tenement.doors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.SelectPlotActivity;
import com.dorvator.ble.door.NewBleUtil;
import com.melvidex.everyenjoy.tenement.activity.controller.DoorBindActivity;
import com.melvidex.everyenjoy.tenement.activity.controller.DoorCtrlListActivity;
import com.melvidex.everyenjoy.tenement.activity.controller.DoorCtrlActivity;
import com.melvidex.everyenjoy.tenement.model.controller.DoorBindInfoResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Door controllers: the binding a controller has, and binding it to a place. */
@RunWith(RobolectricTestRunner.class)
public class DoorControllerTest {
    /**
     * An address with no binding on the server, so the bind flow starts from nothing.
     */
    private static final String MAC = "AA:BB:CC:00:00:09";

    @Before
    public void signIn() {
        DoorStaff.signIn("zhangwei");
    }

    /** Leaving the screens: the controller scan stops. */
    @After
    public void tearDown() {
        NewBleUtil.cancelScan();
        AppHost.settle();
    }

    @Test
    public void aControllerFoundNearbyShowsItsBinding() {
        BleHost.phoneReady();
        DoorCtrlListActivity list = Screens.open(DoorCtrlListActivity.class, null);
        // Half a second lets the scan start before the controller advertises, and the next second
        // lets the list take the advertisement in.
        AppHost.pass(java.time.Duration.ofMillis(500));
        BleHost.advertise("AA:BB:CC:00:00:01", "GL.DC1-0001");
        AppHost.pass(java.time.Duration.ofMillis(1000));
        assertTrue(AppHost.texts(list).contains("AA:BB:CC:00:00:01"));
        Screens.tapRow(list.content.getRecyclerView(), 0);
        DoorCtrlActivity controller = (DoorCtrlActivity) AppHost.next(list);
        String texts = AppHost.texts(controller);
        // Opened from the list, the controller screen shows its advertised name and the door it is
        // bound to.
        assertTrue(texts, texts.contains("GL.DC1-0001") && texts.contains("1栋1单元门"));
    }

    /**
     * Opens the controller screen straight from extras, with a fixed name and the given MAC, so no
     * scan is needed.
     */
    private DoorCtrlActivity controller(String mac) {
        Bundle extras = new Bundle();
        extras.putString(DoorCtrlActivity.KEY_EXTRAS_NAME, "GL.DC1-0009");
        extras.putString(DoorCtrlActivity.KEY_EXTRAS_MAC, mac);
        return Screens.open(DoorCtrlActivity.class, extras);
    }

    @Test
    public void showsTheBindingOfABoundController() {
        DoorCtrlActivity activity = controller("AA:BB:CC:00:00:01");
        String texts = AppHost.texts(activity);
        // This MAC is bound, so its door and garden are shown.
        assertTrue(texts, texts.contains("1栋1单元门") && texts.contains("翠湖花园"));
    }

    @Test
    public void bindsAControllerToAGarden() {
        DoorCtrlActivity activity = controller(MAC);
        assertTrue(AppHost.texts(activity).contains(MAC));
        activity.findViewById(R.id.activity_door_ctrl_device_bind).performClick();
        DoorBindActivity bind = (DoorBindActivity) AppHost.next(activity);

        // Nothing is sent without a garden, nor without a name.
        bind.findViewById(R.id.new_toolbar_right_layout).performClick();
        // The garden is checked first, so without one the name is never checked.
        assertEquals("请选择园区", Screens.toast());
        bind.findViewById(R.id.activity_door_bind_garden).performClick();
        Activity plots = AppHost.next(bind);
        assertEquals(SelectPlotActivity.class, plots.getClass());
        // Choosing the first plot returns it to the bind screen.
        Screens.tapListItem(plots, 0);
        // A second passes before each repeated tap on the save button.
        AppHost.pass(java.time.Duration.ofSeconds(1));
        bind.findViewById(R.id.new_toolbar_right_layout).performClick();
        assertEquals("请填写名称", Screens.toast());
        // The screen stays open after a refused save.
        assertFalse(bind.isFinishing());

        ((EditText) bind.findViewById(R.id.activity_door_bind_door_name)).setText("东门岗亭");
        AppHost.pass(java.time.Duration.ofSeconds(1));
        bind.findViewById(R.id.new_toolbar_right_layout).performClick();
        AppHost.settle();
        assertEquals("绑定成功", Screens.toast());
        assertTrue(bind.isFinishing());
        // A second settle lets the controller screen reload once the bind screen has closed.
        AppHost.settle();
        String texts = AppHost.texts(activity);
        assertTrue(texts, texts.contains("东门岗亭") && texts.contains("翠湖花园"));
        // The type shown checked (the first) is the type stored.
        assertEquals("1", DoorStaff.get("/aapi/doorDevice?doorMacName=" + MAC, DoorBindInfoResult.class).list.get(0).type);
    }
}
