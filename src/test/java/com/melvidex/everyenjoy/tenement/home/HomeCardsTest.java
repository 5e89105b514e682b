/*
 * Checks the home screen's mood card for staff 1090 with no stored mood. The card first prompts
 * for a mood; tapping the happy choice stores feelingState 2 on the stub server, shows the chosen
 * mood and disables the other choices.
 */
package com.melvidex.everyenjoy.tenement.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen's mood card, for a staff (zhaomin of home.json) who has not told a mood yet. */
@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest {
    @Test
    public void chosenMoodIsKeptAndLocksTheCard() {
        Staff.signIn("zhaomin");
        // Drops every mood of staff 1090 from the store, so the card starts unanswered whatever
        // the seed or an earlier test left.
        AppHost.server().store.all("moods").removeIf(m -> m.get("staffId").getAsInt() == 1090);
        Activity main = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertTrue(AppHost.texts(main), AppHost.texts(main).contains("今天心情怎么样？点一下记录吧"));
        Ui.click(main, R.id.tv_mood_happy);
        JsonObject mood = AppHost.server().store.first("moods", m -> m.get("staffId").getAsInt() == 1090);
        // The happy choice is kept on the server as feelingState 2.
        assertEquals(2, mood.get("feelingState").getAsInt());
        assertTrue(AppHost.texts(main), AppHost.texts(main).contains("今天的心情：很好"));
        // Once answered the card is locked, which shows as another choice's button being disabled.
        assertFalse(main.findViewById(R.id.tv_mood_so).isEnabled());
    }
}
