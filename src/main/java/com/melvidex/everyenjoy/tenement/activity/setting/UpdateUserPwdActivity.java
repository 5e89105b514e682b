/*
 * Changes the signed-in staff user's password. Both the toolbar's submit menu item and the
 * right-hand action call updateUserPwd, which checks the three input fields, then sends the old
 * and new password as a form PATCH carrying the stored Cookie header. On success it writes the new
 * password into the cached user and the "USER_PWD_KEY" preference and sends the user back to the
 * login screen.
 */
package com.melvidex.everyenjoy.tenement.activity.setting;

import android.os.Bundle;
import android.view.View;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.BaseAppManager;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.StringUtils;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.LoginActivity;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityUpdateUserpwdBinding;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.response.UserResponse;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;

import okhttp3.FormBody;

public class UpdateUserPwdActivity extends NewBaseActivity<ActivityUpdateUserpwdBinding> {

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewAndData() {
        setTitle(getString(R.string.change_password));
        setRightImg(R.drawable.submit);

        // Menu items other than actionSubmit return false so other handlers can still see them.
        mToolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.actionSubmit) {
                updateUserPwd();
                return true;
            }
            return false;
        });
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        updateUserPwd();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    private void updateUserPwd() {
        String oldPwd = getBinding().etOldPwd.getText().toString();
        String newPwd = getBinding().etNewPwd.getText().toString();
        String newPwdAgain = getBinding().etNewPwdAgain.getText().toString();
        // A value rejected by StringUtils.isPassword stops the submit with no toast from this
        // method.
        if (!StringUtils.isPassword(oldPwd)) {
            return;
        }
        if (!StringUtils.isPassword(newPwd)) {
            return;
        }
        // Equality with the old password is checked before the confirmation match, so identical
        // old and new values report that error first.
        if (oldPwd.equals(newPwd)) {
            showToastShort("新密码与原密码不能相同");
            return;
        }
        if (!newPwd.equals(newPwdAgain)) {
            showToastShort("两次新密码不一致！");
            return;
        }

        // The server receives the fields oldPassword and newPassword as a URL-encoded form.
        FormBody requestBody = new FormBody.Builder()
                .add("oldPassword", oldPwd)
                .add("newPassword", newPwd)
                .build();
        // The session Cookie is read from preferences at call time, so the request uses whatever
        // login is currently stored.
        OkHttpUtils.patch(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/staffs/updatePassword")
                .requestBody(requestBody)
                .build().execute(new BaseCallback<EmptyResult>(this, this) {
            @Override
            public void onSuccess(EmptyResult result, int id) {
                showToastShort("修改密码成功！");
                UserResponse user = ACacheUtil.getUser();
                // With a cached user the password is updated and saved before leaving for login;
                // without one the cache is cleared, login is opened and the app manager is cleared
                // instead.
                if (user != null) {
                    user.getSelf().setPassword(newPwd);
                    ACacheUtil.saveUser(user);
                    //修改密码成功 , 重新登录
                    readyGoThenKill(LoginActivity.class);
                } else {
                    ACacheUtil.clearUser();
                    readyGo(LoginActivity.class);
                    BaseAppManager.getInstance().clear();
                }
                // Runs in both branches, after navigation has already started.
                PreferenceUtil.write("USER_PWD_KEY", newPwd);
            }
        });
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }
}
