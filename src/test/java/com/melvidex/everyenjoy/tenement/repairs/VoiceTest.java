/*
 * Tests press-and-hold voice input on the report form. The button's text shows the recorder's
 * state: recording, cancel or idle. touch sends single-pointer events to the button, and the main
 * looper's clock decides whether a press lasted long enough. form grants the audio permission
 * before opening the form, and the last test leaves it ungranted to check that the permission is
 * requested. A long press writes a file header into the recorder's target path and waits for the
 * recognition reply shown as a toast.
 */
package com.melvidex.everyenjoy.tenement.repairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Voice on a report: the press-and-hold button of the report form records with MediaRecorder (RecordUtil). */
@RunWith(RobolectricTestRunner.class)
public class VoiceTest {

    @Before
    public void signIn() {
        Staff.signIn("zhangwei");
    }

    static void touch(TextView v, int action, float x, float y) {
        // Single-pointer event whose down time and event time are the same, recycled once it has
        // been dispatched.
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    static Activity form() {
        // The permission is granted before the form opens, so a press starts recording instead of
        // asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        return CreateRepairTest.create();
    }

    @Test
    public void holdToTalkRecordsUntilReleased() throws Exception {
        Activity a = form();
        TextView button = a.findViewById(R.id.record_button);
        String idle = button.getText().toString();
        touch(button, MotionEvent.ACTION_DOWN, 1, 1);
        // The changed button text shows that recording started on the down event.
        assertEquals("松开 结束", button.getText().toString());
        // Robolectric's recorder writes no audio: put the header of an AMR file where it was told to write.
        java.io.File audio = ReflectionHelpers.getField(ReflectionHelpers.getField(a, "recordUtil"), "recordFile");
        java.nio.file.Files.write(audio.toPath(), "#!AMR\n".getBytes());
        // Two seconds of looper time makes the press long enough not to be dropped as too short.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        touch(button, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(idle, button.getText().toString());
        assertFalse(button.isPressed());
        // Held long enough, the recording goes on to recognition instead of being dropped as too short.
        assertFalse("说话时间太短".equals(Staff.toast()));
        // The speech gateway's stand-in recognises nothing; its answer comes back within this test.
        Staff.await(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertEquals("未识别到内容", Staff.toast());
    }

    @Test
    public void aShortPressIsDropped() {
        Activity a = form();
        TextView button = a.findViewById(R.id.record_button);
        touch(button, MotionEvent.ACTION_DOWN, 1, 1);
        // Down and up with no clock advance between them, so the press is too short and a toast
        // says so.
        touch(button, MotionEvent.ACTION_UP, 1, 1);
        assertEquals("说话时间太短", Staff.toast());
    }

    @Test
    public void slidingOffTheButtonCancels() {
        Activity a = form();
        TextView button = a.findViewById(R.id.record_button);
        touch(button, MotionEvent.ACTION_DOWN, 1, 1);
        // A y of -500 moves the pointer far above the button, which switches it to the cancel
        // text.
        touch(button, MotionEvent.ACTION_MOVE, 1, -500);
        assertEquals("松开手指，取消录音", button.getText().toString());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        touch(button, MotionEvent.ACTION_UP, 1, -500);
        // Releasing while off the button cancels quietly, with no toast.
        assertNull(Staff.toast());
    }

    @Test
    public void withoutPermissionItAsksFirst() {
        Activity a = CreateRepairTest.create();
        TextView button = a.findViewById(R.id.record_button);
        String idle = button.getText().toString();
        touch(button, MotionEvent.ACTION_DOWN, 1, 1);
        // Without the permission, the down event requests it and leaves the button text unchanged.
        assertEquals(idle, button.getText().toString());
        assertNotNull(shadowOf(a).getLastRequestedPermission());
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
    }
}
