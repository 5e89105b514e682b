/*
 * Drives the positive and negative energy screens: pages by kind in a ViewPager, the detail
 * screens each kind of entry opens, and new entries made from the edit screen. Results are checked
 * against the records the test server stores. Tests seed records through FeesHost.insert, open
 * screens through FeesHost and AppHost, and follow taps by the intents they start. firstList finds
 * the list inside a pager page as Screens.find does, but without checking visibility.
 */
package com.melvidex.everyenjoy.tenement.fees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.energy.EnergyDetailActivity;
import com.melvidex.everyenjoy.tenement.activity.energy.EnergyEditActivity;
import com.melvidex.everyenjoy.tenement.activity.energy.EnergyPageActivity;
import com.melvidex.everyenjoy.tenement.activity.energy.ForeEnergyActivity;
import com.melvidex.everyenjoy.tenement.activity.energy.PraiseEnergyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Positive and negative energy: the pages by kind, the details, and a new entry with a photo. */
@RunWith(RobolectricTestRunner.class)
public class EnergyTest {
    @After
    public void forgetScreens() {
        FeesHost.forgetScreens();
    }

    @Before
    public void signIn() {
        FeesHost.signIn();
    }

    @Test
    public void positivePageListsEntriesByKindAndOpensTheirDetails() {
        Activity fore = FeesHost.open(ForeEnergyActivity.class, null);
        // The first button of the positive screen starts EnergyPageActivity, and the test opens
        // the page from that intent.
        FeesHost.click(fore.findViewById(R.id.activity_fore_energy_1));
        Intent pageIntent = shadowOf(fore).getNextStartedActivity();
        assertEquals(EnergyPageActivity.class.getName(), pageIntent.getComponent().getClassName());
        Activity page = AppHost.open(pageIntent);
        assertTrue(AppHost.texts(page).contains("正能量"));

        ViewPager pager = page.findViewById(R.id.activity_energy_page_view);
        // Each pager page holds one kind, and settle lets the page load before its text is read.
        pager.setCurrentItem(1);
        AppHost.settle();
        assertTrue(AppHost.texts(page), AppHost.texts(page).contains("维修师傅上门及时"));
        FeesHost.click(FeesHost.row(page, "维修师傅上门及时"));
        Intent praise = shadowOf(page).getNextStartedActivity();
        assertEquals(PraiseEnergyActivity.class.getName(), praise.getComponent().getClassName());
        Activity praiseEnergy = AppHost.open(praise);
        assertTrue(AppHost.texts(praiseEnergy), AppHost.texts(praiseEnergy).contains("详情"));

        // Page 2 lists another kind, whose rows open EnergyDetailActivity with the record id as
        // energyId, 72001 here. An entry belonging to another page must not show on it.
        pager.setCurrentItem(2);
        AppHost.settle();
        String texts = AppHost.texts(page);
        assertTrue(texts, texts.contains("主动帮业主搬运重物"));
        assertTrue(texts, !texts.contains("巡检迟到半小时"));
        FeesHost.click(FeesHost.row(page, "主动帮业主搬运重物"));
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(EnergyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(72001, detail.getIntExtra("energyId", 0));
        assertTrue(AppHost.texts(AppHost.open(detail)).contains("主动帮业主搬运重物"));
    }

    @Test
    public void newNegativeEntryWithAPhotoIsUploadedAndSaved() {
        Bundle extras = new Bundle();
        // The page is opened at index 1, and its right button starts the edit screen for that
        // kind.
        extras.putInt("index", 1);
        Activity page = FeesHost.open(EnergyPageActivity.class, extras);
        FeesHost.rightClick(page);
        Intent editIntent = shadowOf(page).getNextStartedActivity();
        assertEquals(EnergyEditActivity.class.getName(), editIntent.getComponent().getClassName());
        Activity edit = AppHost.open(editIntent);
        assertTrue(AppHost.texts(edit).contains("负能量定义"));

        // One picked photo leaves the grid with two cells while the saved record holds one URL, so
        // the grid has one cell beyond its photos.
        FeesHost.pickPhoto(edit, (GridView) edit.findViewById(R.id.activity_energy_edit_grid), FeesHost.photoFile("energy.png"));
        assertEquals(2, ((GridView) edit.findViewById(R.id.activity_energy_edit_grid)).getAdapter().getCount());
        ((EditText) edit.findViewById(R.id.activity_energy_edit_edit)).setText("值班时间擅自离岗");
        FeesHost.rightClick(edit);
        // Upload and save take time, so the toast is awaited before it is read.
        FeesHost.awaitToast();
        assertEquals("提交成功", FeesHost.toast());
        // The record is found by its remark, and type 2 with linkSource 3 is what this entry must
        // be saved with.
        JsonObject saved = AppHost.server().store.first("feeEnergies", e -> "值班时间擅自离岗".equals(e.get("remark").getAsString()));
        assertNotNull(saved);
        assertEquals(2, saved.get("type").getAsInt());
        assertEquals(3, saved.get("linkSource").getAsInt());
        assertEquals(1, saved.getAsJsonArray("urls").size());
    }

    @Test
    public void energyDefinitionNeedsADescriptionAndAKind() {
        // A praise complaint is seeded with an empty pneId and posOrNegType 0, so the defined
        // energy can be seen to change both.
        JsonObject complaint = FeesHost.insert("feeComplains", "{\"isPraise\":1,\"info\":\"保安帮忙找回走失老人\",\"gardenId\":1,"
                + "\"staffId\":1001,\"maintainTypeName\":\"秩序维护\",\"createTime\":\"" + System.currentTimeMillis() + "\",\"isCancel\":0,"
                + "\"feedback\":0,\"complainTypes\":[],\"urls\":[],\"weeklyInspectionId\":0,\"pneId\":\"\",\"posOrNegType\":0}");
        // praiseId goes as a String of the seeded id, and praiseType as an int.
        Activity praise = AppHost.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.melvidex.everyenjoy.tenement.activity.praise.PraiseDetailActivity.class)
                .putExtra("praiseId", String.valueOf(complaint.get("id").getAsInt())).putExtra("praiseType", 1));
        FeesHost.rightClick(praise);
        // The right button opens a popup, and its energy definition item starts the edit screen.
        FeesHost.popupClick("能量定义");
        Intent editIntent = shadowOf(praise).getNextStartedActivity();
        assertEquals(EnergyEditActivity.class.getName(), editIntent.getComponent().getClassName());
        Activity edit = AppHost.open(editIntent);
        // The record count is taken before any submit, so the refused submits can be shown to save
        // nothing.
        int before = AppHost.server().store.all("feeEnergies").size();
        FeesHost.rightClick(edit);
        // With no description the screen refuses first; with a description but no kind it refuses
        // for the kind; neither refusal adds a record.
        assertEquals("请输入描述信息", FeesHost.toast());
        ((EditText) edit.findViewById(R.id.activity_energy_edit_edit)).setText("回复及时，业主满意");
        FeesHost.rightClick(edit);
        assertEquals("请选择类型", FeesHost.toast());
        assertEquals(before, AppHost.server().store.all("feeEnergies").size());

        // Choosing the radio sets the kind, and the next submit both adds one record and marks the
        // complaint.
        edit.findViewById(R.id.activity_energy_edit_radio_display).performClick();
        FeesHost.rightClick(edit);
        assertEquals("提交成功", FeesHost.toast());
        assertEquals(before + 1, AppHost.server().store.all("feeEnergies").size());
        // After the save, complaint, the object insert returned, has a non-empty pneId and a
        // posOrNegType of 1.
        assertTrue(complaint.get("pneId").getAsString().length() > 0);
        assertEquals(1, complaint.get("posOrNegType").getAsInt());
    }

    @Test
    public void workOrderTabShowsOrdersGivenThatKindOfEnergyAndOpensThem() {
        // Copies work order 20001 and removes its id, so the stored copy gets its own id, which
        // saved then carries.
        JsonObject order = FeesHost.record("maintains", 20001).deepCopy();
        order.remove("id");
        order.addProperty("content", "电梯井道异响已排除");
        order.addProperty("posOrNegType", 1);
        order.addProperty("createTime", System.currentTimeMillis());
        JsonObject saved = FeesHost.insert("maintains", order.toString());
        // The energy points at the new order through linkSource 1 and linkId.
        JsonObject energy = FeesHost.insert("feeEnergies", "{\"type\":1,\"linkSource\":1,\"linkId\":" + saved.get("id").getAsInt()
                + ",\"remark\":\"连夜排除故障\",\"staffId\":1001,\"urls\":[],\"createTime\":" + System.currentTimeMillis() + "}");
        // The order's pneId can only be set after the energy is inserted, because only then does
        // the energy have an id.
        saved.addProperty("pneId", String.valueOf(energy.get("id").getAsInt()));

        Bundle extras = new Bundle();
        extras.putInt("index", 0);
        Activity page = FeesHost.open(EnergyPageActivity.class, extras);
        ViewPager pager = page.findViewById(R.id.activity_energy_page_view);
        // Page 0 of the pager holds the work order tab's list.
        android.widget.ListView orders = firstList(pager.getChildAt(0));
        int position = -1;
        // The loop keeps the last row whose order id matches the new order.
        for (int i = 0; i < orders.getAdapter().getCount(); i++) {
            Object item = orders.getAdapter().getItem(i);
            if (item instanceof com.melvidex.everyenjoy.tenement.model.RepairList.ListBean
                    && ((com.melvidex.everyenjoy.tenement.model.RepairList.ListBean) item).getId() == saved.get("id").getAsInt()) {
                position = i;
            }
        }
        // position must be above 0: no match leaves -1 and fails, and a match at row 0 fails as
        // well.
        assertTrue("orders: " + orders.getAdapter().getCount(), position > 0);
        // Position identifies the row here; the id passed is 0.
        orders.performItemClick(null, position, 0);
        AppHost.settle();
        Intent repair = shadowOf(page).getNextStartedActivity();
        assertEquals(com.melvidex.everyenjoy.tenement.activity.energy.RepairEnergyActivity.class.getName(), repair.getComponent().getClassName());
        Activity repairEnergy = AppHost.open(repair);
        assertTrue(AppHost.texts(repairEnergy), AppHost.texts(repairEnergy).contains("详情"));
        // The right button of the repair energy screen starts the energy detail, which shows the
        // remark seeded above.
        FeesHost.rightClick(repairEnergy);
        Intent detail = shadowOf(repairEnergy).getNextStartedActivity();
        assertEquals(EnergyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(AppHost.texts(AppHost.open(detail)).contains("连夜排除故障"));
    }

    /**
     * Searches depth first in child order for the first ListView, visible or not, and returns null
     * when there is none.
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
