/*
 * Follows the video screens from the staff's garden list to a garden's cameras and into a player.
 * camerasOfGarden1 opens the garden list with or without a videoType, checks that both gardens
 * show and taps the first. Without videoType the plain camera is listed and opens VideoActivity
 * with its address in the videoUrl extra. With videoType 2 the stream camera appears and opens
 * CwkjVideoPlayerActivity.
 */
package com.melvidex.everyenjoy.tenement.doors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.activity.CwkjVideoPlayerActivity;
import com.melvidex.everyenjoy.tenement.activity.VideoActivity;
import com.melvidex.everyenjoy.tenement.activity.VideoGardenListActivity;
import com.melvidex.everyenjoy.tenement.activity.VideoListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Video: the staff's gardens, a garden's cameras, a camera played (both kinds of camera). */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    @Before
    public void signIn() {
        DoorStaff.signIn("zhangwei");
    }

    /** Opens the garden list as the services grid does (service 16, or 53 with videoType 2) and picks garden 1. */
    private VideoListActivity camerasOfGarden1(Integer videoType) {
        Bundle extras = new Bundle();
        extras.putString("KEY_MODULE_HELP_TIPS", "");
        // A null videoType leaves the key out of the extras altogether.
        if (videoType != null) extras.putInt("videoType", videoType);
        VideoGardenListActivity gardens = Screens.open(VideoGardenListActivity.class, extras);
        String texts = AppHost.texts(gardens);
        assertTrue(texts, texts.contains("翠湖花园") && texts.contains("金桂苑"));
        Screens.tapRow(Screens.find(gardens, RecyclerView.class), 0);
        return (VideoListActivity) AppHost.next(gardens);
    }

    @Test
    public void playsACameraOfAGarden() {
        VideoListActivity cameras = camerasOfGarden1(null);
        String texts = AppHost.texts(cameras);
        // The stream camera must be absent here, which shows the camera list depends on videoType.
        assertTrue(texts, texts.contains("东门监控") && !texts.contains("车库入口"));
        Screens.tapRow(Screens.find(cameras, RecyclerView.class), 0);
        Activity player = AppHost.next(cameras);
        assertEquals(VideoActivity.class, player.getClass());
        assertTrue(AppHost.texts(player).contains("东门监控"));
        // The player receives the camera's address as an extra, and it is checked exactly.
        assertEquals("https://live.tenement.example/openlive/D71003784_4_1.flv", player.getIntent().getStringExtra("videoUrl"));
    }

    @Test
    public void playsAStreamCamera() {
        VideoListActivity cameras = camerasOfGarden1(2);
        assertTrue(AppHost.texts(cameras).contains("车库入口"));
        Screens.tapRow(Screens.find(cameras, RecyclerView.class), 0);
        Activity player = AppHost.next(cameras);
        assertEquals(CwkjVideoPlayerActivity.class, player.getClass());
    }
}
