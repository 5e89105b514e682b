/*
 * Drives LoginActivity against the version record held by AppHost.server(). One test raises that
 * record to a forced update and checks that login stops at the update dialog; the others leave it
 * at upgrade level 0 and check that the kept account reaches MainActivity on its own. setUp signs
 * zhangwei in first so that an account is kept, and it records the privacy agreement. The forced
 * test edits the shared record in place and puts it back in its finally block. The recording test
 * reuses the no-upgrade test as its second half.
 */
package com.melvidex.everyenjoy.tenement.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.LoginActivity;
import com.melvidex.everyenjoy.tenement.activity.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The version check at login: a forced newer version blocks login, none lets the kept account sign in by itself (also after a voice recording). */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    @Before
    public void setUp() {
        Staff.signIn("zhangwei");
        PreferenceUtil.write("key.privacy.agree", Boolean.TRUE);
    }

    private static Activity login() {
        return AppHost.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /**
     * Joins the text of every TextView in the latest dialog, depth first, each followed by " | ".
     * Unlike Ui.find it ignores visibility, and it throws a NullPointerException if no dialog has
     * been shown.
     */
    private static String dialogTexts() {
        StringBuilder out = new StringBuilder();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(android.view.View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append(" | ");
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void aForcedNewerVersionBlocksLogin() {
        // The predicate accepts any object, so this is the first version record, edited in place;
        // the deep copy keeps its earlier values.
        JsonObject v = AppHost.server().store.first("version", o -> true);
        JsonObject kept = v.deepCopy();
        try {
            v.addProperty("versionCode", 999);
            v.addProperty("upgradeLevel", 3);
            v.addProperty("versionName", "9.9.9");
            // With versionCode 999 and upgradeLevel 3 on that record, opening login shows the
            // dialog whose positive button is pressed next.
            Activity login = login();
            // The update asks for storage and phone permissions; the person refuses them.
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppHost.settle();
            // The update's permission request lives in the fragment tagged com.acp.request, and
            // the test hands that fragment a refusal of all three permissions directly.
            android.app.Fragment ask = login.getFragmentManager().findFragmentByTag("com.acp.request");
            String[] asked = {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE};
            int[] denied = new int[asked.length];
            java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
            // the system's answer to the permission request of the update (Acp's request code)
            ask.onRequestPermissionsResult(0x0ac9, asked, denied);
            AppHost.settle();
            // getNextStartedActivity also removes the intent, so the null assertion after the
            // login tap sees only what that tap started.
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(login).getNextStartedActivity().getAction());

            ((EditText) login.findViewById(R.id.etLoginPhone)).setText("zhangwei");
            ((EditText) login.findViewById(R.id.etLoginPwd)).setText("zl123456");
            TextView protocol = login.findViewById(R.id.tv_protocol);
            // Clicks every clickable span that covers the first character of the protocol text
            // before the login button is pressed.
            for (ClickableSpan span : ((Spanned) protocol.getText()).getSpans(0, 1, ClickableSpan.class)) span.onClick(protocol);
            AppHost.pass(Duration.ofMillis(1100));
            login.findViewById(R.id.btnLogin).performClick();
            AppHost.settle();
            // The joined dialog texts also serve as the failure message, so a wrong dialog shows
            // its own text in the report.
            assertTrue(dialogTexts(), dialogTexts().contains("您的App需要更新后使用"));
            assertNull(shadowOf(login).getNextStartedActivity());
        } finally {
            // Writes each kept value back into the shared record, so later tests see the old
            // version even when an assertion above failed.
            for (String k : kept.keySet()) v.add(k, kept.get(k));
        }
    }

    @Test
    public void noUpgradeSignsTheKeptAccountInByItself() {
        // Guards the premise: were the seed version record an upgrade, this test would not be
        // exercising the automatic sign-in.
        assertEquals(0, AppHost.server().store.first("version", o -> true).get("upgradeLevel").getAsInt());
        Activity login = login();
        Intent next = null;
        // Polls in 250 ms steps for at most 40 steps, which is 10 s of clock time, and stops at
        // the first started activity.
        for (int i = 0; i < 40 && next == null; i++) {
            AppHost.pass(Duration.ofMillis(250));
            next = shadowOf(login).getNextStartedActivity();
        }
        // Comparing against null instead of dereferencing gives an expected/actual failure, not a
        // NullPointerException, when nothing was started.
        assertEquals(MainActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }

    @Test
    public void aVoiceRecordingOnTheReportFormLeavesTheNextLoginWhole() {
        // The audio permission is granted on the application before the form opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        Activity form = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), com.melvidex.everyenjoy.tenement.activity.RepairsCreateActivity.class));
        TextView button = form.findViewById(R.id.record_button);
        // A press and then a release, each followed by 1.1 s of clock time. obtain(0, 0, action,
        // 1, 1, 0) makes an event at (1, 1) with no meta state, and the event is recycled once
        // dispatched.
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(0, 0, action, 1, 1, 0);
            button.dispatchTouchEvent(e);
            e.recycle();
            AppHost.pass(Duration.ofMillis(1100));
        }
        // The host's recorder writes no file: the speech request fails before its body is sent, and the login still gets its own answer.
        noUpgradeSignsTheKeptAccountInByItself();
    }
}
