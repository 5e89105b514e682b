/*
 * Drives the staff login screen. Once privacy consent is stored, it asks the upgrade endpoint
 * about the installed version, and a 4-second timer falls back to checking the offline-work button
 * if that request stalls. An upgrade level of 0 leads straight to auto-login with cached
 * credentials. Any other level goes through storage and install permissions to an update dialog
 * that is handed autoLogin as its callback. A successful login, automatic or from the button,
 * stores the session cookie, the user data and the password, sends the push ID, and only then
 * opens MainActivity. The version field is shared by every update-dialog path, and
 * loginWithoutUpdate gates every login attempt.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.acp.Acp;
import com.acp.AcpListener;
import com.acp.AcpOptions;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.StringUtils;
import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.localimage.utils.ExifUtil;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.library.util.DeviceIdUtil;
import com.melvidex.everyenjoy.library.util.ProtocolTextUtils;
import com.melvidex.everyenjoy.tenement.EnjoyApplication;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityLoginBinding;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.Version;
import com.melvidex.everyenjoy.tenement.response.UserResponse;
import com.melvidex.everyenjoy.tenement.update.UpdateDialog;
import com.melvidex.everyenjoy.tenement.update.UpdateUtil;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;
import com.melvidex.everyenjoy.tenement.util.AdDownloadUtil;
import com.melvidex.everyenjoy.tenement.util.NotificationUtil;
import com.melvidex.everyenjoy.tenement.util.PrivacyPolicyDialog;
import com.melvidex.everyenjoy.tenement.util.UploadInfoUtil;
import com.melvidex.everyenjoy.tenement.util.UserCacheUtil;
import com.melvidex.everyenjoy.tenement.util.ble.NewOpenDoorNoRes;

import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 登录界面
 */
public class LoginActivity extends NewBaseActivity<ActivityLoginBinding> implements View.OnClickListener {
    /**
     * Both titles appear as clickable spans in the protocol text and are reused as the titles of
     * the web pages they open.
     */
    private static final String PRIVACY_POLICY_TITLE = "《隐私政策》";
    private static final String REGISTER_INFO_TITLE = "《用户协议》";
    EditText etLoginPhone;
    EditText etLoginPwd;
    TextView tvProtocol;
    Button btnOffline;
    CheckBox cbOrHidepwd;
    /**
     * Set from the logged-in user's type in saveUserToDB, which then stores it under "user.type".
     */
    private int mCurrentUserType = 0;
    /**
     * Set only by a successful upgrade response; every update dialog and the denied-permission
     * check read it, so those paths must not run before that response.
     */
    private Version version;
    private final int REQUEST_CODE_ASK_WRITE_SETTINGS = 70;
    /**
     * Starts true and turns false only when update permissions are denied at UPGRADE_LEVEL_3 or
     * above; toLogin refuses to log in while it is false.
     */
    private boolean loginWithoutUpdate = true;
    /**
     * Mirrors the protocol tick box; a manual login is blocked while it is false and the protocol
     * text is visible.
     */
    private boolean isAgreeProtocol;
    /**
     * Posts offlineCheckR on the main looper; both upgrade callbacks remove it, so it only fires
     * when no answer came within the delay.
     */
    private Handler offlineCheckH;
    private Runnable offlineCheckR;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getStatusBarColorRes() {
        return android.R.color.transparent;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initViewAndData() {
        bindMyViews();
        cbOrHidepwd.setChecked(true);
        // The checkbox listener sets this same value when the box is checked, so the initial field
        // state matches the box being checked just above.
        etLoginPwd.setInputType(129);
        initProtocol();
        showPrivacy();
    }

    /**
     * Builds the protocol line with two clickable titles and a tick box whose state lands in
     * isAgreeProtocol. Index 0 opens the register page and 1 the privacy page, the same order in
     * which the two titles are passed.
     */
    private void initProtocol() {
        ProtocolTextUtils.getBuilder().click(getResources().getString(R.string.protocol_msg),
                getResources().getColor(R.color.color_schedule_blue), index -> {
                    switch (index) {
                        case 0:
                            toWeb("https://shop.example/info/register_info.html", REGISTER_INFO_TITLE);
                            break;
                        case 1:
                            toWeb("https://shop.example/info/wy/privacy_policy.html", PRIVACY_POLICY_TITLE);
                            break;
                    }
                }, REGISTER_INFO_TITLE, PRIVACY_POLICY_TITLE).
                checkBox(this, tvProtocol, new ProtocolTextUtils.OnImageClickListener() {
                    @Override
                    public void onChecked() {
                        isAgreeProtocol = true;
                    }

                    @Override
                    public void onUnChecked() {
                        isAgreeProtocol = false;
                    }
                }).clickInto(tvProtocol);
    }

    /**
     * Opens WebActivity with the title, the link and a true flag under fixed bundle keys.
     */
    private void toWeb(String link, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_TITLE", title);
        bundle.putString("BUNDLE_KEY_URL", link);
        bundle.putBoolean("BUNDLE_KEY_CHANGE_TITLE", true);
        Intent webActivity = new Intent(this, WebActivity.class);
        webActivity.putExtras(bundle);
        startActivity(webActivity);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    /**
     * Login, offline and forgot-password taps all go through a ClickProxy wrapping this activity,
     * so onClick tells them apart by view id.
     */
    private void bindMyViews() {
        cbOrHidepwd = getBinding().cbOrHidepwd;
        etLoginPhone = getBinding().etLoginPhone;
        etLoginPwd = getBinding().etLoginPwd;
        btnOffline = getBinding().btnOffline;
        tvProtocol = getBinding().tvProtocol;
        getBinding().btnLogin.setOnClickListener(new ClickProxy(this));
        btnOffline.setOnClickListener(new ClickProxy(this));
        getBinding().activityLoginForgetPwd.setOnClickListener(new ClickProxy(this));
        // Switches the password field to input type 129 when checked and to 144 when unchecked.
        cbOrHidepwd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                etLoginPwd.setInputType(129);
            } else {
                etLoginPwd.setInputType(144);
            }
            // After the type change the cursor is placed back at the end of the typed password.
            Editable pwd = etLoginPwd.getText();
            if (pwd instanceof Spannable) {
                Selection.setSelection((Spannable) pwd, pwd.length());
            }
        });
    }

    /**
     * Until "key.privacy.agree" is true, the policy dialog must be accepted before anything else
     * starts. Agreeing stores the flag so later launches go straight to upgradeInfoRequest;
     * refusing only shows a toast and leaves the screen idle.
     */
    private void showPrivacy() {
        if (!PreferenceUtil.readBoolean("key.privacy.agree")) {
            PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(this);
            dialog.setPrivacyListener(new PrivacyPolicyDialog.OnPrivacyListener() {
                @Override
                public void onAgree() {
                    PreferenceUtil.write("key.privacy.agree", Boolean.valueOf(true));
                    dialog.dismiss();
                    upgradeInfoRequest();
                }

                @Override
                public void onRefuse() {
                    dialog.dismiss();
                    ToastUtils.showToastShort("如需体验完整的【众乐家】App功能，可在下次使用时同意相关政策");
                }
            }).show();
        } else {
            upgradeInfoRequest();
        }
    }

    /**
     * Shows the offline-work button only when a cached user has both a name and a password and
     * UserCacheUtil.checkOfflineEnable allows it; any missing piece leaves the button hidden.
     */
    private void showOffline() {
        UserResponse userResponse = ACacheUtil.getUser();
        if (userResponse == null) return;
        UserResponse.SelfBean selfBean = userResponse.getSelf();
        if (selfBean == null) return;
        String userName = selfBean.getUserName();
        String password = selfBean.getPassword();
        if (!StringUtils.isEmpty(userName) && !StringUtils.isEmpty(password)
                && UserCacheUtil.checkOfflineEnable(this)) {
            btnOffline.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Logs in silently with the cached user name and the password that the last successful login
     * saved under "USER_PWD_KEY"; if either is empty, the screen waits for manual entry.
     */
    private void autoLogin() {
        UserResponse userResponse = ACacheUtil.getUser();
        if (userResponse == null) return;
        UserResponse.SelfBean selfBean = userResponse.getSelf();
        if (selfBean == null) return;
        String userName = selfBean.getUserName();
        String password = PreferenceUtil.readString("USER_PWD_KEY");
        if (!StringUtils.isEmpty(userName) && !StringUtils.isEmpty(password)) {
            if (etLoginPhone != null) {
                etLoginPhone.setText(userName);
            }
            if (etLoginPwd != null) {
                etLoginPwd.setText(password);
            }
            // Hiding the protocol text also lifts the agreement check in onClick, which only
            // applies while that text is visible.
            if (tvProtocol != null) {
                tvProtocol.setVisibility(View.GONE);
            }
            NewOpenDoorNoRes.getInstance().openDoor(this);
            // Passing true makes toLogin skip the analytics account update and fall back to the
            // offline button when there is no network.
            toLogin(userName, password, true);
        }
    }

    /**
     * Third-party setup and the notification channel start here, so they run only after privacy
     * consent.
     */
    private void upgradeInfoRequest() {
        EnjoyApplication.getInstance().initThird();
        NotificationUtil.initChannel(getApplicationContext());
        // show offline if timeout
        offlineCheckH = new Handler(Looper.getMainLooper());
        // Fires after 4,000 ms if neither upgrade callback has removed it: every pending OkHttp
        // request is cancelled and the offline button may appear.
        offlineCheckR = () -> {
            OkHttpUtils.getInstance().cancelAll();
            showOffline();
        };
        offlineCheckH.postDelayed(offlineCheckR, 4_000);
        OkHttpUtils.get(this).url("https://shop.example/aapi/upgrade")
                .addParams("appId", "2")
                .addParams("platform", "1")
                .addParams("versionCode", String.valueOf(UpdateUtil.getVersionCode(this)))
                .build()
                .execute(new BaseCallback<Version>(this, this) {
                    @Override
                    public void onSuccess(Version version, int id) {
                        // Removing the timeout first keeps cancelAll from later killing requests
                        // started by the paths below.
                        offlineCheckH.removeCallbacks(offlineCheckR);
                        LoginActivity.this.version = version;
                        // At UPGRADE_LEVEL_0 auto-login runs at once. Any other level goes through
                        // the permission and update-dialog flow, which hands autoLogin to the
                        // dialog.
                        if (LoginActivity.this.version.getUpgradeLevel() != UpdateDialog.UPGRADE_LEVEL_0) {
                            upgradeInfoCheck();
                        } else if (LoginActivity.this.version.getUpgradeLevel() == UpdateDialog.UPGRADE_LEVEL_0) {
                            autoLogin();
                        }
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, Version response) {
                        offlineCheckH.removeCallbacks(offlineCheckR);
                        // A failed version check also cancels the timeout and checks the offline
                        // button straight away; auto-login is not tried on this path.
                        showOffline();
                        super.onFailed(errCode, errMsg, response);
                        Trace.d("VersionInfo", "请求版本更新信息失败");
                    }
                });
    }

    /**
     * Asks for storage and phone-state permissions before offering the update, with a rationale
     * and a denial message shown by Acp.
     */
    private void upgradeInfoCheck() {
        Acp.getInstance(this).request(new AcpOptions.Builder().setShowApplyDialog(true).setDeniedMessage("您拒绝权限申请，更新功能将不能正常使用，您可以去设置页面重新授权").setRationalMessage("更新功能需要您授权，否则将不能正常使用").setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE).build(), new AcpListener() {
            @Override
            public void onGranted() {
                loginWithoutUpdate = true;
                if (!checkWriteSettings()) return;
                // Waits 500 ms on a worker thread, then returns to the UI thread for the
                // install-permission check.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(500);
                            runOnUiThread(() -> checkIsAndroidO());
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }

            @Override
            public void onDenied(List<String> list) {
                // Denial only blocks login for the highest level: a level below UPGRADE_LEVEL_3
                // keeps loginWithoutUpdate true, while UPGRADE_LEVEL_3 or above makes it false, so
                // every later toLogin shows the update reminder instead.
                loginWithoutUpdate = version.getUpgradeLevel() < UpdateDialog.UPGRADE_LEVEL_3;
            }
        });
    }

    private boolean checkWriteSettings() {
        return true;
    }

    /**
     * UPGRADE_LEVEL_3 makes the dialog forced; autoLogin is passed to the dialog as its callback.
     */
    private void showUpdateDialog(Version version) {
        boolean isForce = (version.getUpgradeLevel() == UpdateDialog.UPGRADE_LEVEL_3);
        UpdateDialog.showUpdateDialog(this, isForce, "版本更新：" + version.getVersionName(), version.getTips().getContent(), version.getUri(), version.getDetailUri(), this::autoLogin);

    }

    /**
     * android O 版本升级校验
     */
    private void checkIsAndroidO() {
        // On Android O and later, the app must be allowed to install packages before the dialog
        // appears, and otherwise a request with code 10087 is made and answered in
        // onRequestPermissionsResult. Before O, the dialog shows directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean b = getPackageManager().canRequestPackageInstalls();
            if (b) {
                showUpdateDialog(version);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 10087);
            }
        } else {
            showUpdateDialog(version);
        }
    }

    /**
     * Opens the system screen for this package's unknown-sources permission; its result comes back
     * to onActivityResult under code 10086.
     */
    private void startInstallPermissionSettingActivity() {
        Uri uri = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri);
        startActivityForResult(intent, 10086);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnOffline) {
            readyGoThenKill(OfflineWorkActivity.class);
        } else if (v.getId() == R.id.btnLogin) {
            String phone = etLoginPhone.getText().toString();
            String pwd = etLoginPwd.getText().toString();
            // When StringUtils.isPassword rejects the typed password, the tap does nothing here.
            if (!StringUtils.isPassword(pwd)) return;
            // Agreement is required only while the protocol text is visible; autoLogin hides it.
            if (tvProtocol.getVisibility() == View.VISIBLE) {
                if (!isAgreeProtocol) {
                    ToastUtils.showToastShort(R.string.protocol_msg_please);
                    return;
                }
            }
            toLogin(phone, pwd, false);
        } else if (v.getId() == R.id.activity_login_forget_pwd) {
            readyGo(FindPwdActivity.class);
        }
    }

    /**
     * Shared by the login button and autoLogin; isAutoLogin decides the no-network fallback and
     * whether analytics are updated.
     */
    private void toLogin(String phone, String pwd, boolean isAutoLogin) {
        // After update permissions are denied at the forced level, every login attempt ends at
        // this reminder dialog.
        if (!loginWithoutUpdate) {
            new AlertDialog.Builder(this).setTitle("提醒").setMessage("您的App需要更新后使用").show();
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // etLoginPwd may still be unbound here, so it is looked up by id before the keyboard is
        // hidden through its window token.
        if (etLoginPwd == null) etLoginPwd = this.findViewById(R.id.etLoginPwd);
        imm.hideSoftInputFromWindow(etLoginPwd.getWindowToken(), 0);
        // Without a network, a manual login just stops, while an auto-login falls back to the
        // offline button check.
        if (!checkNet()) {
            if (isAutoLogin) {
                showOffline();
            }
            return;
        }
        showLoadingDialog();
        OkHttpUtils.post(this).url("https://shop.example/aapi/staff/auths")
                .addParams("macKey", DeviceIdUtil.getDeviceId(this))
                .addParams("phoneType", "1")
                .addParams("userName", phone)
                .addParams("password", pwd)
                .build()
                .execute(new BaseCallback<UserResponse>(this, this) {
                    @Override
                    public UserResponse parseNetworkResponse(Response response, int i) throws Exception {
                        // The session cookie is taken from the raw response before parsing, so the
                        // push-ID request can send it back later.
                        PreferenceUtil.write("Cookie", response.header("Set-Cookie"));
                        return super.parseNetworkResponse(response, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoadingDialog();
                        showToastShort("登录失败！");
                        e.printStackTrace();
                    }

                    @Override
                    public void onSuccess(UserResponse userResponse, int id) {
                        // A nonzero errCode only shows the server's message; only errCode 0 stores
                        // the user.
                        if (userResponse.getErrCode() != 0) {
                            showToastShort(userResponse.getErrMsg());
                        } else {
                            if (!isAutoLogin) {
                                MANServiceProvider.getService().getMANAnalytics()
                                        .updateUserAccount(userResponse.getSelf().getIdNo(),
                                                String.valueOf(userResponse.getSelf().getId()));
                            }
                            UserCacheUtil.clearOfflineState();
                            PreferenceUtil.write("user.change.pwd", userResponse.getIsFirstLogin());//是否重置密码
                            // saveUserToDB writes userId and then starts the push-ID request,
                            // which sends both the cookie saved above and that userId.
                            saveUserToDB(userResponse);
                            // The password is stored so that autoLogin can reuse it on the next
                            // start.
                            PreferenceUtil.write("USER_PWD_KEY", pwd);
                        }
                    }
                });
    }

    /**
     * Caches the user, writes its token, ids, flags and type to preferences, and sets the id
     * ExifUtil uses. It then hands over to the push-ID request, which leads on to toHome.
     */
    private void saveUserToDB(UserResponse userResponse) {
        ACacheUtil.saveUser(userResponse);
        PreferenceUtil.write("fsToken", userResponse.getFsToken());
        PreferenceUtil.write("userId", userResponse.getSelf().getId());
        PreferenceUtil.write("recFlag", userResponse.getSelf().getRecFlag());
        PreferenceUtil.write("user.name", userResponse.getSelf().getIdNo());
        PreferenceUtil.write("user.dispatch", userResponse.getIsDispatch());
        PreferenceUtil.write("user.review", userResponse.getSelf().getReview());
        PreferenceUtil.write("user.video", userResponse.getSupplyVideoAuthority());
        ExifUtil.userComment = String.valueOf(userResponse.getSelf().getId());
        mCurrentUserType = userResponse.getSelf().getType();
        PreferenceUtil.write("user.type", mCurrentUserType);
        // Sends the stored "JpushId" for the userId written a few lines above.
        pushRegistrationIDToServer(PreferenceUtil.readString("JpushId"));
        AdDownloadUtil.download(this);
    }


    /**
     * Passes the launching intent's extras on to MainActivity, closes this screen and clears the
     * offline state again.
     */
    private void toHome() {
        UploadInfoUtil.uploadVersionCode(this);
        readyGoThenKill(MainActivity.class, getIntent().getExtras());
        EnjoyApplication.getInstance().setLoginThisTime(true);
        UserCacheUtil.clearOfflineState();
    }


    private void pushRegistrationIDToServer(String RegistrationID) {
        Trace.d("RegistrationID", RegistrationID);
        RequestBody requestBody = new FormBody.Builder()
                .add("jpushId", RegistrationID)
                .add("userType", "2")
                .add("openIdType", "2")
                .build();
        // The PATCH carries the cookie saved during login and targets the userId from
        // saveUserToDB. Success and failure both continue to toHome, so a push registration error
        // never stops entry to the home screen.
        OkHttpUtils.patch(this).addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/jpush/" + PreferenceUtil.readInt("userId"))
                .requestBody(requestBody)
                .build().execute(new BaseCallback<EmptyResult>(this) {
            @Override
            public void onSuccess(EmptyResult emptyResult, int id) {
                toHome();
            }

            @Override
            protected void onFailed(int errCode, String errMsg, EmptyResult response) {
                super.onFailed(errCode, errMsg, response);
                toHome();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10086 comes back from the unknown-sources settings screen; the update dialog shows
        // either way, with a toast added when the result is not OK.
        if (resultCode == RESULT_OK && requestCode == 10086) {
            showUpdateDialog(version);
        } else if (requestCode == 10086) {
            showUpdateDialog(version);
            showToastCenter("未授予权限, 下载完成后将不能自动安装");
        }
        // A result for code 70 repeats the permission check for the update.
        if (requestCode == REQUEST_CODE_ASK_WRITE_SETTINGS) {
            upgradeInfoCheck();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles the answer to the install-package request from checkIsAndroidO: if granted, the
        // dialog shows. If refused on O and later, the user is offered the settings screen, and
        // closing that prompt finishes the activity.
        if (requestCode == 10087) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showUpdateDialog(version);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    new AlertDialog.Builder(this).setTitle("温馨提示").setMessage("更新App的自动安装需要您手动授予权限，是否去设置？").setCancelable(false).setPositiveButton("设置", (dialog, which) -> {
                        startInstallPermissionSettingActivity();
                        dialog.dismiss();
                    }).setNegativeButton("关闭", (dialog, which) -> {
                        dialog.dismiss();
                        finish();
                    }).show();
                } else {
                    showUpdateDialog(version);
                }
            }
        }
    }
}
