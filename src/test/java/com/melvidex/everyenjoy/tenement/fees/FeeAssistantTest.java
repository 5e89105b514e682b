/*
 * Drives the fee screens under Robolectric against the StubServer data that FeesHost.signIn logs
 * into before each test. Each test opens a screen, acts through FeesHost helpers that wait out the
 * click guard and settle the looper, then takes the next started intent from the activity's shadow
 * and opens it by hand to follow the flow. Checks cover which rows each tab shows, which intent
 * and extras a click starts, which toast a refused input leaves, and what the server's store holds
 * afterwards. After each test the event bus subscribers are dropped so finished screens miss later
 * events.
 */
package com.melvidex.everyenjoy.tenement.fees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.fee.FeePageActivity;
import com.melvidex.everyenjoy.tenement.activity.fee.FeePayHistoryActivity;
import com.melvidex.everyenjoy.tenement.activity.fee.FeeResultActivity;
import com.melvidex.everyenjoy.tenement.activity.fee.FeeTipEditActivity;
import com.melvidex.everyenjoy.tenement.activity.fee.FeeTipRecordActivity;
import com.melvidex.everyenjoy.tenement.activity.fee.SearchFeeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The fee assistant: fee lists by state, search, paid history, reminder records and a new reminder. */
@RunWith(RobolectricTestRunner.class)
public class FeeAssistantTest {
    /**
     * Runs after every test so screens left over from this test stop receiving bus events in the
     * next one.
     */
    @After
    public void forgetScreens() {
        FeesHost.forgetScreens();
    }

    /**
     * Every test needs a signed-in staff member, because the screens read the cookie, user id and
     * cached user that signIn writes.
     */
    @Before
    public void signIn() {
        FeesHost.signIn();
    }

    @Test
    public void feesListedByStateAndThePaidHistoryOfAHouse() {
        Activity page = FeesHost.open(FeePageActivity.class, null);
        // The pager's children are its pages in order, and tabs 0 and 1 hold different fee states,
        // so each of the two names below is asserted to appear in one tab and not in the other.
        androidx.viewpager.widget.ViewPager tabs = page.findViewById(R.id.activity_fee_page_view);
        assertNotNull(FeesHost.byText(tabs.getChildAt(0), "王芳"));
        assertNull(FeesHost.byText(tabs.getChildAt(0), "李强"));
        assertNotNull(FeesHost.byText(tabs.getChildAt(1), "李强"));
        assertNull(FeesHost.byText(tabs.getChildAt(1), "王芳"));

        // row() climbs from the matching text to the RecyclerView item, so the history icon is
        // looked up only inside that fee's row.
        FeesHost.click(FeesHost.byId(FeesHost.row(page, "王芳"), R.id.iv_history));
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call
        // returns the next intent or null.
        Intent history = shadowOf(page).getNextStartedActivity();
        assertEquals(FeePayHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("F1001", history.getStringExtra("feeId"));
        // Robolectric only records startActivity, so the history screen is started explicitly from
        // the captured intent.
        Activity list = AppHost.open(history);
        // The screen's whole text is the failure message, so a failed check shows what was
        // rendered.
        assertTrue(AppHost.texts(list), AppHost.texts(list).contains("1200.0元"));
    }

    @Test
    public void searchByPhoneShowsTheOwnersFees() {
        Activity search = FeesHost.open(SearchFeeActivity.class, null);
        ((EditText) search.findViewById(R.id.activity_search_fee_phone)).setText("13800005004");
        // The title bar's right button submits the search with the typed phone number.
        FeesHost.rightClick(search);
        Intent result = shadowOf(search).getNextStartedActivity();
        assertEquals(FeeResultActivity.class.getName(), result.getComponent().getClassName());
        String texts = AppHost.texts(AppHost.open(result));
        assertTrue(texts, texts.contains("13800005004"));
    }

    @Test
    public void searchNeedsAPhoneOrAGardenChosenFirst() {
        Activity search = FeesHost.open(SearchFeeActivity.class, null);
        FeesHost.rightClick(search);
        // With neither a phone nor a garden set, the submit is refused with a toast and starts
        // nothing.
        assertEquals("请选择园区或输入手机号码", FeesHost.toast());
        // The building row refuses to open its picker until a garden has been chosen.
        FeesHost.click(search.findViewById(R.id.activity_search_fee_building));
        assertEquals("请先选择小区！", FeesHost.toast());
        // Neither refused action may have queued a screen.
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void newReminderFromTheArrearsTabIsCheckedSavedWithThatTabsTypeAndShownInTheRecords() {
        Activity page = FeesHost.open(FeePageActivity.class, null);
        // The record icon in the arrears-tab row opens that house's reminder records.
        FeesHost.click(FeesHost.byId(FeesHost.row(page, "李强"), R.id.item_fee_tip_record));
        Intent recordsIntent = shadowOf(page).getNextStartedActivity();
        assertEquals(FeeTipRecordActivity.class.getName(), recordsIntent.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing extra fails these checks instead of throwing.
        assertEquals(5002, recordsIntent.getIntExtra("userId", 0));
        assertEquals(1003, recordsIntent.getIntExtra("roomId", 0));
        Activity records = AppHost.open(recordsIntent);
        assertTrue(AppHost.texts(records), AppHost.texts(records).contains("已电话通知业主缴费"));

        FeesHost.rightClick(records);
        Intent next = shadowOf(records).getNextStartedActivity();
        assertEquals(FeeTipEditActivity.class.getName(), next.getComponent().getClassName());
        Activity edit = AppHost.open(next);
        // The tip count is taken before the empty submit to prove that a refused submit writes
        // nothing.
        int before = AppHost.server().store.all("feeTips").size();
        FeesHost.rightClick(edit);
        assertEquals("记录内容不能为空", FeesHost.toast());
        assertEquals(before, AppHost.server().store.all("feeTips").size());

        ((EditText) edit.findViewById(R.id.activity_fee_tip_edit_input)).setText("业主承诺周五缴费");
        FeesHost.rightClick(edit);
        assertEquals("记录成功", FeesHost.toast());
        // A successful save closes the edit screen.
        assertTrue(edit.isFinishing());
        // Settling lets the records screen refresh after the edit screen closes, so the new text
        // can appear in it.
        AppHost.settle();
        assertTrue(AppHost.texts(records), AppHost.texts(records).contains("业主承诺周五缴费"));
        // Finds the saved tip by its info text; a missing or JSON-null info counts as no match,
        // and no match leaves tip null and fails the next line.
        com.google.gson.JsonObject tip = AppHost.server().store.first("feeTips", t -> "业主承诺周五缴费".equals(t.has("info") && !t.get("info").isJsonNull() ? t.get("info").getAsString() : null));
        // A reminder begun from this row's tab must be saved with type "2".
        assertEquals("2", tip.get("type").getAsString());
    }

    @Test
    public void searchByGardenBuildingUnitAndRoomShowsThatRoomsFees() {
        Activity search = FeesHost.open(SearchFeeActivity.class, null);
        // The order matters: each picker depends on the choice above it, as the building picker's
        // refusal in the earlier test shows.
        choose(search, R.id.activity_search_fee_garden, "翠湖花园");
        choose(search, R.id.activity_search_fee_building, "1栋");
        choose(search, R.id.activity_search_fee_unit, "1单元");
        // With a unit but no room the search is still refused, with a toast of its own.
        FeesHost.rightClick(search);
        assertEquals("请选择房间或输入手机号码", FeesHost.toast());
        choose(search, R.id.activity_search_fee_room, "101");
        FeesHost.rightClick(search);
        Intent result = shadowOf(search).getNextStartedActivity();
        assertEquals(FeeResultActivity.class.getName(), result.getComponent().getClassName());
        String texts = AppHost.texts(AppHost.open(result));
        assertTrue(texts, texts.contains("王芳") && texts.contains("翠湖花园-1栋-1单元-101"));
        // A resident elsewhere in the same garden must not be listed, so the result is limited to
        // the chosen room.
        assertTrue(texts, !texts.contains("陈静"));
    }

    /** Opens the picker behind the given row of the search form and picks the item with the given name. */
    private static void choose(Activity search, int rowId, String name) {
        FeesHost.click(search.findViewById(rowId));
        // The picker is the screen that the row's click started.
        Activity picker = AppHost.next(search);
        android.widget.ListView list = firstList(FeesHost.root(picker));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Picker items are either Gardens or GardenGrids; any other item gets a null label and
            // never matches.
            String label = item instanceof com.melvidex.everyenjoy.tenement.model.Gardens
                    ? ((com.melvidex.everyenjoy.tenement.model.Gardens) item).getName()
                    : item instanceof com.melvidex.everyenjoy.tenement.model.GardenGrids
                    ? ((com.melvidex.everyenjoy.tenement.model.GardenGrids) item).getName() : null;
            if (name.equals(label)) {
                // performItemClick with a null view still runs the list's OnItemClickListener for
                // position i.
                list.performItemClick(null, i, 0);
                AppHost.settle();
                // A pick must close the picker, or the next choose would open its picker on top of
                // this one.
                assertTrue(picker.isFinishing());
                return;
            }
        }
        // Reached only when no item in the list carried the name.
        throw new AssertionError("no " + name + " in " + picker.getClass().getSimpleName());
    }

    /**
     * Depth-first search in child order that returns the first ListView under v, or null when the
     * tree has none.
     */
    private static android.widget.ListView firstList(android.view.View v) {
        if (v instanceof android.widget.ListView) return (android.widget.ListView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.ListView l = firstList(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }
}
