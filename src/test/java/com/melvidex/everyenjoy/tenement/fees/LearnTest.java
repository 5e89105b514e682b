/*
 * Covers class videos: filtering by type, opening a video from the list, liking, commenting,
 * marking it watched, and answering the class test. Each test inserts a video with two questions
 * into the server's feeVideos collection through FeesHost.insert, keeps the returned record, and
 * after each action reads that record's goodBy, doneBy and testedBy arrays to see what the screens
 * saved. Video pages are read from the list screen's pager, where page 0 holds unwatched videos
 * and page 1 watched ones.
 */
package com.melvidex.everyenjoy.tenement.fees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.learn.ClassTestActivity;
import com.melvidex.everyenjoy.tenement.activity.learn.ClassVideoActivity;
import com.melvidex.everyenjoy.tenement.activity.learn.ClassVideoFilterActivity;
import com.melvidex.everyenjoy.tenement.activity.learn.ClassVideoListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Class videos: filter by the type tree, the list, watching, liking and commenting, and the class test. */
@RunWith(RobolectricTestRunner.class)
public class LearnTest {
    @After
    public void forgetScreens() {
        FeesHost.forgetScreens();
    }

    @Before
    public void signIn() {
        FeesHost.signIn();
    }

    /**
     * Both questions belong to paper 9001: one of questionType 1 and one of questionType 4, which
     * the test treats as multiple choice. doneBy is spliced into the array as is, so an empty
     * string gives an empty array and "1001" gives one entry.
     */
    private static JsonObject video(String name, int type, String doneBy) {
        String q = "[{\"id\":1,\"questionType\":1,\"stem\":\"讲解是否清楚\",\"paperId\":9001,\"option\":[{\"id\":11,\"questionId\":1,\"optionNum\":\"A\",\"content\":\"清楚\"},"
                + "{\"id\":12,\"questionId\":1,\"optionNum\":\"B\",\"content\":\"一般\"}]},"
                + "{\"id\":2,\"questionType\":4,\"stem\":\"哪些内容有帮助\",\"paperId\":9001,\"option\":[{\"id\":21,\"questionId\":2,\"optionNum\":\"A\",\"content\":\"案例\"},"
                + "{\"id\":22,\"questionId\":2,\"optionNum\":\"B\",\"content\":\"实操\"}]}]";
        return FeesHost.insert("feeVideos", "{\"name\":\"" + name + "\",\"videoURL\":\"http://127.0.0.1/v.mp4\",\"type\":" + type
                + ",\"gardenId\":\"1\",\"paperId\":9001,\"createTime\":\"1\",\"doneBy\":[" + doneBy + "],\"testedBy\":[],\"goodBy\":[],"
                + "\"replies\":[],\"questions\":" + q + "}");
    }

    @Test
    public void filteredListOpensAVideoToLikeAndComment() {
        // Type 112 with no doneBy entries puts the video among the unwatched ones.
        JsonObject v = video("消防栓检查要点", 112, "");
        Activity filter = FeesHost.open(ClassVideoFilterActivity.class, null);
        assertTrue(AppHost.texts(filter), AppHost.texts(filter).contains("工程维修"));
        // Ticks the type row, then the right button starts the list for the ticked types.
        FeesHost.click(FeesHost.byId(FeesHost.row(filter, "工程维修"), R.id.ivCheck));
        FeesHost.rightClick(filter);
        Intent listIntent = shadowOf(filter).getNextStartedActivity();
        assertEquals(ClassVideoListActivity.class.getName(), listIntent.getComponent().getClassName());
        // The type code passed on is a string that must begin with 1.
        assertTrue(listIntent.getStringExtra("key.bundle.type"), listIntent.getStringExtra("key.bundle.type").startsWith("1"));
        Activity list = AppHost.open(listIntent);
        ViewPager pages = list.findViewById(R.id.activity_tab_base_pager);
        // Page 0 holds this video and not a video of another type.
        assertNotNull(FeesHost.byText(pages.getChildAt(0), "消防栓检查要点"));
        assertNull(FeesHost.byText(pages.getChildAt(0), "前台接待礼仪"));

        FeesHost.click(FeesHost.row(list, "消防栓检查要点"));
        Intent watch = shadowOf(list).getNextStartedActivity();
        assertEquals(ClassVideoActivity.class.getName(), watch.getComponent().getClassName());
        // The watch screen gets the video's own URL.
        assertEquals("http://127.0.0.1/v.mp4", watch.getStringExtra("videoUrl"));
        Activity video = AppHost.open(watch);

        FeesHost.click(video.findViewById(R.id.iv_agree));
        assertEquals("1", ((android.widget.TextView) video.findViewById(R.id.tv_agree_num)).getText().toString());
        // The like adds one entry to the record's goodBy array.
        assertEquals(1, v.getAsJsonArray("goodBy").size());

        FeesHost.click(video.findViewById(R.id.tv_input));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_message)).setText("案例很实用");
        // Settling after the button runs the comment's save and the screen's refresh, so the
        // comment appears.
        input.findViewById(R.id.confrim_btn).performClick();
        AppHost.settle();
        assertTrue(AppHost.texts(video), AppHost.texts(video).contains("案例很实用"));

        // The player reports the end of a first viewing: the video counts as watched and moves to 已完成.
        ((com.melvidex.everyenjoy.tenement.widget.video.MyVideoStd) video.findViewById(R.id.activity_class_video_player)).onAutoCompletion();
        AppHost.settle();
        assertEquals(1, v.getAsJsonArray("doneBy").size());
        // The list screen behind the player has moved the video from page 0 to page 1.
        assertNull(FeesHost.byText(pages.getChildAt(0), "消防栓检查要点"));
        assertNotNull(FeesHost.byText(pages.getChildAt(1), "消防栓检查要点"));
    }

    @Test
    public void classTestNeedsEveryAnswerThenIsSaved() {
        // Already listed as done by 1001, so the video appears on page 1 of the list.
        JsonObject v = video("配电房安全操作", 111, "1001");
        Bundle extras = new Bundle();
        extras.putString("key.bundle.type", "111");
        Activity list = FeesHost.open(ClassVideoListActivity.class, extras);
        ViewPager pages = list.findViewById(R.id.activity_tab_base_pager);
        // Switches to page 1 and settles so its rows are laid out before row() searches them.
        pages.setCurrentItem(1);
        AppHost.settle();
        FeesHost.click(FeesHost.byId(FeesHost.row(list, "配电房安全操作"), R.id.item_class_video_test));
        Intent testIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(ClassTestActivity.class.getName(), testIntent.getComponent().getClassName());
        Activity test = AppHost.open(testIntent);
        assertTrue(AppHost.texts(test), AppHost.texts(test).contains("实操"));

        // Answers only the first question, so the submit must be refused.
        FeesHost.click(FeesHost.row(test, "清楚"));
        FeesHost.rightClick(test);
        assertEquals("请完成问卷", FeesHost.toast());
        // A refused submit saves nothing to the record.
        assertEquals(0, v.getAsJsonArray("testedBy").size());
        // a multiple choice ticked and then cleared again is unanswered
        FeesHost.click(FeesHost.row(test, "案例"));
        FeesHost.click(FeesHost.row(test, "案例"));
        FeesHost.rightClick(test);
        assertEquals("请完成问卷", FeesHost.toast());

        // Both questions now have an answer, so the submit is accepted.
        FeesHost.click(FeesHost.row(test, "实操"));
        FeesHost.rightClick(test);
        assertEquals("感谢反馈！~", FeesHost.toast());
        assertTrue(test.isFinishing());
        assertEquals(1, v.getAsJsonArray("testedBy").size());
        // One score record is saved for this video, with one received score per question: two.
        JsonObject saved = AppHost.server().store.first("feeLecturerScores", s -> s.get("videoId").getAsInt() == v.get("id").getAsInt());
        assertEquals(2, saved.getAsJsonArray("scoreReceive").size());
    }
}
