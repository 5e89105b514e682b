/*
 * Opens doors remotely from the net door screen. A stored garden of 0 makes the screen ask for a
 * garden; the choice is then saved and that garden's doors are listed. Tapping a door starts an
 * open, and the screen polls the door's state. The tests follow this through each NetDoor's
 * success field and the toast.
 */
package com.melvidex.everyenjoy.tenement.doors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.activity.NetOpenDoorActivity;
import com.melvidex.everyenjoy.tenement.model.door.net.NetDoor;
import com.melvidex.everyenjoy.tenement.widget.NetDoorView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Remote door opening: the garden's doors, an open, the state polled until it answers. */
@RunWith(RobolectricTestRunner.class)
public class NetOpenDoorTest {
    @Before
    public void signIn() {
        DoorStaff.signIn("zhangwei");
    }

    private NetOpenDoorActivity openGarden1() {
        // Writing 0 clears any garden kept from an earlier test, so the dialog is shown again.
        PreferenceUtil.write(NetOpenDoorActivity.SP_KEY_NET_OPEN_DOOR_GARDEN, 0);
        NetOpenDoorActivity activity = Screens.open(NetOpenDoorActivity.class, null);
        // Two gardens: the garden dialog comes first; the choice is remembered.
        Screens.tapDialogItem(0);
        AppHost.settle();
        // Tapping item 0 of the dialog leaves 1 stored under the garden key.
        assertEquals(1, PreferenceUtil.readInt(NetOpenDoorActivity.SP_KEY_NET_OPEN_DOOR_GARDEN));
        return activity;
    }

    @Test
    public void opensADoorOfTheChosenGarden() {
        NetOpenDoorActivity activity = openGarden1();
        String texts = AppHost.texts(activity);
        assertTrue(texts, texts.contains("东门") && texts.contains("西门") && !texts.contains("正门"));

        Screens.tapRow(activity.content.getRecyclerView(), 0);
        // Two seconds covers both the open request and the state poll that reports success.
        AppHost.pass(Duration.ofSeconds(2));
        assertEquals("开门成功", Screens.toast());
        assertEquals(NetDoorView.STATE_SUCCESS, activity.data.get(0).success);

        // A door on the MQTT push type goes through the other pair of endpoints.
        Screens.tapRow(activity.content.getRecyclerView(), 1);
        AppHost.pass(Duration.ofSeconds(2));
        assertEquals(NetDoorView.STATE_SUCCESS, activity.data.get(1).success);
    }

    @Test
    public void aDoorThatNeverReportsOpenFailsAfterItsRetries() {
        NetOpenDoorActivity activity = openGarden1();
        // The NetDoor is taken before the tap, and the assertions read its success field as it
        // changes during the open.
        NetDoor garage = activity.data.get(2);
        assertEquals("车库门", garage.YcDoorInfo);
        Screens.tapRow(activity.content.getRecyclerView(), 2);
        // After 5 seconds the door is still loading; 8 more, 13 in all, take it past its retries
        // to failure.
        AppHost.pass(Duration.ofSeconds(5));
        assertEquals(NetDoorView.STATE_LOADING, garage.success);
        AppHost.pass(Duration.ofSeconds(8));
        assertEquals("开门失败", Screens.toast());
        assertEquals(NetDoorView.STATE_FAILED, garage.success);
    }
}
