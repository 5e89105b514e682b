/*
 * Covers the garden screens: making another garden the default from the mine tab, the building
 * list of a garden the staff does not serve, the room picker that answers over the greenrobot
 * EventBus, and an owner's house list. Tests sign in different staff and, where needed, edit the
 * staff row in the stub store before opening a screen. The room picker test registers a Picked
 * subscriber and unregisters it in finally, so events from later tests cannot reach it.
 */
package com.melvidex.everyenjoy.tenement.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.BuildingListActivity;
import com.melvidex.everyenjoy.tenement.activity.GardenGridActivity;
import com.melvidex.everyenjoy.tenement.activity.MainActivity;
import com.melvidex.everyenjoy.tenement.activity.PlotListActivity;
import com.melvidex.everyenjoy.tenement.model.GardenBean;
import com.melvidex.everyenjoy.tenement.model.GardenGrids;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The gardens a staff serves, their buildings, and the room picker. */
@RunWith(RobolectricTestRunner.class)
public class GardensTest {

    /** Catches what a picker hands back over the event bus. */
    public static class Picked {
        /**
         * Every event posted while registered, kept in order; the test reads the last one.
         */
        final List<EventCenter<?>> events = new ArrayList<>();

        /**
         * greenrobot EventBus 2 finds handlers by the public onEvent name, so the name and the
         * public access must both stay.
         */
        public void onEvent(EventCenter<?> e) {
            events.add(e);
        }
    }

    @Test
    public void otherGardenBecomesTheDefault() {
        Staff.signIn("zhaomin");
        // Pins staff 1090's default garden to 1 on the server, so picking garden 2 is a real
        // change.
        AppHost.server().store.byId("staffs", 1090).addProperty("defaultGardenId", 1);
        Activity main = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Ui.tap(main, "我的");
        Ui.click(main, R.id.layoutPlotList);
        Activity plots = AppHost.next(main);
        assertEquals(PlotListActivity.class, plots.getClass());
        // Tapping a garden's name in the plot list opens its building list.
        Ui.tap(plots, "金桂苑");
        Activity buildings = AppHost.next(plots);
        assertEquals(BuildingListActivity.class, buildings.getClass());
        String texts = AppHost.texts(buildings);
        // Two buildings of the garden must be listed, and so must the set-default action.
        assertTrue(texts, texts.contains("1栋-1单元") && texts.contains("2栋-2单元"));
        assertTrue(texts.contains("设置默认"));
        // The right toolbar button sets this garden as the default: it toasts, closes the screen
        // and writes the new id to the server.
        Ui.click(buildings, R.id.new_toolbar_right_layout);
        assertEquals("设置完成", ShadowToast.getTextOfLatestToast());
        assertTrue(buildings.isFinishing());
        assertEquals(2, AppHost.server().store.byId("staffs", 1090).get("defaultGardenId").getAsInt());
        // Every cached garden must agree with the server: isDefault is the string "1" for garden 2
        // and "0" for every other garden.
        for (GardenBean g : ACacheUtil.getUser().getGardens()) {
            assertEquals(g.getName(), g.getId() == 2 ? "1" : "0", g.getIsDefault());
        }
    }

    @Test
    public void buildingsOfAGardenNotServedShowTheServersMessage() {
        Staff.signIn("lina");
        // Garden 2 goes in as an int extra for a staff who is not meant to see it.
        Activity a = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), BuildingListActivity.class)
                .putExtra(BuildingListActivity.KEY_PLOT_ID, 2));
        String texts = AppHost.texts(a);
        // The server's own refusal must show and the generic retry text must not, so the refusal
        // is not treated as a network failure.
        assertTrue(texts, texts.contains("无权查看该小区"));
        assertFalse(texts, texts.contains("请点击重试"));
    }

    @Test
    public void roomIsSearchedAndPicked() {
        Staff.signIn("zhangwei");
        Picked picked = new Picked();
        EventBus.getDefault().register(picked);
        try {
            // Grid type 3 under parent 201 lists rooms; the title extra only labels the screen.
            Activity a = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), GardenGridActivity.class)
                    .putExtra(GardenGridActivity.KEY_TITLE, "房间号")
                    .putExtra(GardenGridActivity.KEY_GARDENGRIDS_TYPE, 3)
                    .putExtra(GardenGridActivity.KEY_GARDENGRIDS_PARENTID, 201));
            assertTrue(AppHost.texts(a).contains("202"));
            ((EditText) a.findViewById(R.id.activity_refresh_list_et)).setText("10");
            Ui.click(a, R.id.activity_refresh_list_search);
            String texts = AppHost.texts(a);
            assertTrue(texts, texts.contains("101") && texts.contains("102") && !texts.contains("202"));
            android.widget.ListView list = a.findViewById(R.id.listView);
            // Item 1 of the filtered list is 102; picking it closes the screen and posts an event
            // with code 3, the same as the grid type, carrying the picked GardenGrids.
            shadowOf(list).performItemClick(1);
            AppHost.settle();
            assertTrue(a.isFinishing());
            // The last event is read, since other events may have been posted while registered.
            EventCenter<?> e = picked.events.get(picked.events.size() - 1);
            assertEquals(3, e.getEventCode());
            assertEquals("102", ((GardenGrids) e.getData()).getName());
        } finally {
            EventBus.getDefault().unregister(picked);
        }
    }

    @Test
    public void ownerShowsTheirHouses() {
        Staff.signIn("zhangwei");
        // The owner's id goes in as a string extra named userId.
        Activity owner = AppHost.open(new Intent(RuntimeEnvironment.getApplication(),
                com.melvidex.everyenjoy.tenement.activity.im.OwnerInfoActivity.class).putExtra("userId", "5001"));
        String texts = AppHost.texts(owner);
        assertTrue(texts, texts.contains("王芳") && texts.contains("13800005001"));
        // The area row opens the owner's house list, where each house reads as garden, building,
        // unit and room joined by dashes.
        Ui.click(owner, R.id.activity_owner_info_area);
        Activity houses = AppHost.next(owner);
        assertTrue(AppHost.texts(houses), AppHost.texts(houses).contains("翠湖花园-1栋-1单元-101"));
    }
}
