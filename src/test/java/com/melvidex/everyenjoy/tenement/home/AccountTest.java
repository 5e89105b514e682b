/*
 * Tests password recovery by SMS code, the signed-in staff member's password change and the check
 * of a contact phone in AddUserInfoActivity. Each test drives an activity through typed fields and
 * clicks, then reads the staff record (id 1090) straight from the stub server's store to see
 * whether the password changed. setUp signs in and takes the store before any test.
 * restorePassword puts back the known password afterwards, so tests that change it do not break
 * the ones that expect the old value.
 */
package com.melvidex.everyenjoy.tenement.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.melvidex.everyenjoy.stub.Store;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.FindPwdActivity;
import com.melvidex.everyenjoy.tenement.activity.LoginActivity;
import com.melvidex.everyenjoy.tenement.activity.setting.UpdateUserPwdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Password: found again by an SMS code, and changed by the signed-in staff (zhaomin of home.json). */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The staff member's own phone, used to request and later look up the SMS code.
     */
    private static final String PHONE = "13900001090";
    private Store store;

    @Before
    public void setUp() {
        Staff.signIn("zhaomin");
        // Kept per test so that staff() and the SMS-code lookups read the same store the
        // activities write to.
        store = AppHost.server().store;
    }

    @After
    public void restorePassword() {
        // Runs after every test, even those that never change the password, so every test starts
        // from zl123456.
        staff().addProperty("password", "zl123456");
    }

    private JsonObject staff() {
        // Reads the record afresh on each call, so an assertion sees the password as it is after
        // the action.
        return store.byId("staffs", 1090);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private Activity open(Class<? extends Activity> c) {
        return AppHost.open(new Intent(RuntimeEnvironment.getApplication(), c));
    }

    @Test
    public void lostPasswordIsResetWithTheSmsCode() {
        Activity a = open(FindPwdActivity.class);
        type(a, R.id.activity_find_pwd_phone, PHONE);
        Ui.click(a, R.id.activity_find_pwd_get_code);
        // Asking for a code stores it in homeSmsCodes under the phone, and the test reads the code
        // back from there instead of receiving an SMS.
        JsonObject sms = store.first("homeSmsCodes", o -> PHONE.equals(o.get("mobile").getAsString()));
        type(a, R.id.activity_find_pwd_pwd, "newpass88");
        type(a, R.id.activity_find_pwd_code, sms.get("code").getAsString());
        // The confirm button is enabled only once the phone, the new password and the code have
        // all been filled in.
        assertTrue(a.findViewById(R.id.activity_find_pwd_ok).isEnabled());
        Ui.click(a, R.id.activity_find_pwd_ok);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertEquals("newpass88", staff().get("password").getAsString());
    }

    @Test
    public void codeIsNotSentToAMalformedPhone() {
        Activity a = open(FindPwdActivity.class);
        // Ten digits, one short of the eleven in PHONE. The app refuses it and no code is stored
        // for it.
        type(a, R.id.activity_find_pwd_phone, "1390000109");
        Ui.click(a, R.id.activity_find_pwd_get_code);
        assertEquals("输入的手机号格式不正确！", ShadowToast.getTextOfLatestToast());
        assertNull(store.first("homeSmsCodes", o -> "1390000109".equals(o.get("mobile").getAsString())));
    }

    @Test
    public void wrongSmsCodeShowsTheServersMessage() {
        Activity a = open(FindPwdActivity.class);
        type(a, R.id.activity_find_pwd_phone, PHONE);
        Ui.click(a, R.id.activity_find_pwd_get_code);
        type(a, R.id.activity_find_pwd_pwd, "newpass88");
        // The code is not one the server issued, so the server's message is shown and the password
        // stays as before.
        type(a, R.id.activity_find_pwd_code, "x1");
        Ui.click(a, R.id.activity_find_pwd_ok);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("zl123456", staff().get("password").getAsString());
    }

    @Test
    public void changedPasswordLeadsBackToLogin() {
        Activity a = open(UpdateUserPwdActivity.class);
        type(a, R.id.etOldPwd, "zl123456");
        type(a, R.id.etNewPwd, "abc12345");
        type(a, R.id.etNewPwdAgain, "abc12345");
        Ui.click(a, R.id.new_toolbar_right_layout);
        assertEquals("修改密码成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("abc12345", staff().get("password").getAsString());
        // After a successful change the screen starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordChangeChecksItsFieldsBeforeSending() {
        // Each row is the old password, the new password, the repeated new password and the
        // expected toast: the new passwords differ, the new one equals the old one, or the new one
        // is three characters long, outside the 6 to 20 range.
        String[][] cases = {{"zl123456", "abc12345", "abc12346", "两次新密码不一致！"},
                {"zl123456", "zl123456", "zl123456", "新密码与原密码不能相同"},
                {"zl123456", "abc", "abc", "密码长度为6~20位"}};
        for (String[] c : cases) {
            // A fresh activity for each case keeps one case's fields from carrying into the next.
            Activity a = open(UpdateUserPwdActivity.class);
            type(a, R.id.etOldPwd, c[0]);
            type(a, R.id.etNewPwd, c[1]);
            type(a, R.id.etNewPwdAgain, c[2]);
            Ui.click(a, R.id.new_toolbar_right_layout);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            // None of these cases reaches the server, so the stored password never changes.
            assertEquals("zl123456", staff().get("password").getAsString());
        }
    }

    @Test
    public void wrongOldPasswordShowsTheServersMessage() {
        Activity a = open(UpdateUserPwdActivity.class);
        type(a, R.id.etOldPwd, "wrong999");
        type(a, R.id.etNewPwd, "abc12345");
        type(a, R.id.etNewPwdAgain, "abc12345");
        Ui.click(a, R.id.new_toolbar_right_layout);
        // The fields pass the local checks, so the server's refusal of the old password is what
        // the toast shows.
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("zl123456", staff().get("password").getAsString());
    }

    @Test
    public void contactPhoneIsCheckedBeforeItIsHandedBack() {
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), com.melvidex.everyenjoy.tenement.activity.AddUserInfoActivity.class)
                .putExtra(com.melvidex.everyenjoy.tenement.activity.AddUserInfoActivity.KEY_REPAIRTYPE,
                        com.melvidex.everyenjoy.tenement.activity.AddUserInfoActivity.CODE_REPAIMOBILE)
                .putExtra(com.melvidex.everyenjoy.tenement.activity.AddUserInfoActivity.KEY_VALUE, "1390000");
        Activity a = AppHost.open(edit);
        // The value passed in the intent is shown in the field at start.
        assertEquals("1390000", ((EditText) a.findViewById(R.id.etUserName)).getText().toString());
        Ui.click(a, R.id.new_toolbar_right_layout);
        assertEquals("输入的电话格式不正确！", ShadowToast.getTextOfLatestToast());
        // A phone that is too short is refused with a toast, and the screen stays open without
        // returning a result.
        assertTrue(!a.isFinishing());

        Activity b = AppHost.open(edit);
        type(b, R.id.etUserName, "13900001234");
        Ui.click(b, R.id.new_toolbar_right_layout);
        // A valid number is handed back with result code 100, and the number travels as the string
        // extra data.
        assertEquals(100, shadowOf(b).getResultCode());
        assertEquals("13900001234", shadowOf(b).getResultIntent().getStringExtra("data"));
    }
}
