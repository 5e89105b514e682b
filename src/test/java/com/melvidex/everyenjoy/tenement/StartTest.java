/*
 * Tests the path from the launcher through the splash and login screens to the main screen,
 * against the StubServer. loginScreen() opens StartActivity, lets app time pass and accepts the
 * privacy dialog on the login screen. signIn() fills the form and taps the button the way a person
 * would. Each test starts from a fresh Application, so the login screen finds no stored account.
 */
package com.melvidex.everyenjoy.tenement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.melvidex.everyenjoy.tenement.activity.LoginActivity;
import com.melvidex.everyenjoy.tenement.activity.MainActivity;
import com.melvidex.everyenjoy.tenement.activity.StartActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start: the splash, the login screen and the main screen, as the launcher opens them. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // Resets the per-test state and starts the server before any screen sends a request.
        AppHost.server();
    }

    /** Opens the app from the launcher, waits out the splash and agrees to the privacy policy. */
    static Activity loginScreen() {
        Activity start = AppHost.open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), StartActivity.class));
        AppHost.pass(Duration.ofSeconds(4));
        Activity login = AppHost.next(start);
        // The splash finishes itself once it has started the login screen.
        assertTrue(start.isFinishing());
        assertTrue(login instanceof LoginActivity);
        // The privacy dialog is the latest one shown once the login screen opens.
        Dialog privacy = ShadowDialog.getLatestDialog();
        // The clause row is tapped first, then agree, in the order a person follows.
        privacy.findViewById(R.id.dialog_privacy_policy_clause_layout).performClick();
        privacy.findViewById(R.id.dialog_privacy_policy_agree).performClick();
        AppHost.settle();
        return login;
    }

    /** Types the account, ticks the agreement and taps 登录, as a person does. */
    static void signIn(Activity login, String userName, String password) {
        ((EditText) login.findViewById(R.id.etLoginPhone)).setText(userName);
        ((EditText) login.findViewById(R.id.etLoginPwd)).setText(password);
        TextView protocol = login.findViewById(R.id.tv_protocol);
        Spanned text = (Spanned) protocol.getText();
        // getSpans(0, 1, …) takes only the clickable spans that cover the text's first character;
        // calling onClick directly needs no layout or touch.
        for (ClickableSpan span : text.getSpans(0, 1, ClickableSpan.class)) {
            span.onClick(protocol);
        }
        login.findViewById(R.id.btnLogin).performClick();
        // Waits for the login request and its answer, if the app sent one.
        AppHost.settle();
    }

    @Test
    public void splashLeadsToLoginAndAStaffSignsInToTheMainScreenFilledFromTheServer() {
        Activity login = loginScreen();
        // no account kept on a fresh install, so no offline work is offered
        assertEquals(android.view.View.GONE, login.findViewById(R.id.btnOffline).getVisibility());
        signIn(login, "zhangwei", "zl123456");
        Activity main = AppHost.next(login);
        assertTrue(main instanceof MainActivity);
        // One second of app time lets the main screen's own requests be answered before its texts
        // are read.
        AppHost.pass(Duration.ofSeconds(1));
        String home = AppHost.texts(main);
        // the tabs, and the signed-in staff's name and the notices as the stand-in gives them
        assertTrue(home, home.contains("首页 | 工单 | 服务 | 我的"));
        assertTrue(home, home.contains("张伟") && home.contains("通知"));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStaysOnLogin() {
        Activity login = loginScreen();
        signIn(login, "zhangwei", "wrong-password");
        assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        // No activity was started, so the login screen stays.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aPasswordTheRulesRefuseShowsTheirMessageBeforeAnyRequest() {
        Activity login = loginScreen();
        signIn(login, "zhangwei", "123");
        // The toast comes from the app's password check.
        assertEquals("密码长度为6~20位", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
