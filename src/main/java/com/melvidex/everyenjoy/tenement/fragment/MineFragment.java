/*
 * Builds the account page: on setup it binds click handlers and two preference-backed switches,
 * fills the name, version, garden count and avatar from cached data, and fetches an income figure.
 * Every tap goes through one dispatcher, onViewClicked. It opens other screens or creates
 * shortcuts. It asks for storage permission before the QR code screen and the update check. It
 * shows confirm dialogs before logout, a test push and cache clearing. The income request runs at
 * start and on every swipe-to-refresh, and its callbacks are the only code that stops the refresh
 * spinner. The hidden and isFirstStart fields are shared by onResume, onPause and onHiddenChanged
 * to decide which page start and end trace lines get logged.
 */
package com.melvidex.everyenjoy.tenement.fragment;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.acp.Acp;
import com.acp.AcpListener;
import com.acp.AcpOptions;
import com.afollestad.materialdialogs.MaterialDialog;
import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.library.util.glide.GlideLoadUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.AvatarClipActivity;
import com.melvidex.everyenjoy.tenement.activity.PlotListActivity;
import com.melvidex.everyenjoy.tenement.activity.TutorialListActivity;
import com.melvidex.everyenjoy.tenement.activity.WebActivity;
import com.melvidex.everyenjoy.tenement.activity.qrcode.MyQrCodeActivity;
import com.melvidex.everyenjoy.tenement.activity.setting.TextSizeActivity;
import com.melvidex.everyenjoy.tenement.activity.setting.UpdateUserPwdActivity;
import com.melvidex.everyenjoy.tenement.databinding.FragmentMineBinding;
import com.melvidex.everyenjoy.tenement.fragment.base.BaseFragment;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.UserIncomeResult;
import com.melvidex.everyenjoy.tenement.model.Version;
import com.melvidex.everyenjoy.tenement.response.UserResponse;
import com.melvidex.everyenjoy.tenement.update.UpdateDialog;
import com.melvidex.everyenjoy.tenement.update.UpdateUtil;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;
import com.melvidex.everyenjoy.tenement.util.ShortCutUtil;
import com.melvidex.everyenjoy.tenement.util.UserCacheUtil;
import com.melvidex.everyenjoy.tenement.util.ble.AuthUtil;
import com.melvidex.everyenjoy.tenement.util.uni.UniUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.Locale;

/**
 * 个人主页
 */
public class MineFragment extends BaseFragment<FragmentMineBinding> implements CompoundButton.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Holds the income value written by requestIncome; assigned from the header view in
     * bindMyViews.
     */
    TextView cash;
    /**
     * Target for avatar loads at start and after avatar-change events, and the tap target that
     * opens the clip screen.
     */
    RoundedImageView avatar;
    /**
     * Pull-to-refresh container; its spinner is stopped only from requestIncome's success and
     * failure callbacks.
     */
    SwipeRefreshLayout swipe;
    /**
     * Set only in onHiddenChanged, so it stays false until the fragment is first hidden or shown;
     * onResume and onPause read it to choose what to log.
     */
    private boolean hidden;//记录当前 fragment 是显示还是隐藏

    /**
     * Cleared on the first onResume; until then a show through onHiddenChanged logs nothing,
     * leaving that start line to onResume.
     */
    private boolean isFirstStart = true;//是否第一次启动页面

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Caches three views in fields and wraps each click listener in ClickProxy around the same
     * dispatcher, so taps are routed by view id in onViewClicked. It must run before anything that
     * touches avatar, swipe or cash.
     */
    private void bindMyViews() {
        avatar = getBinding().fragmentMineAvatar;
        swipe = getBinding().fragmentMineSwipe;
        cash = getBinding().headerNewHomeCurrentRank;
        getBinding().layoutAfterUseFeeling.setOnClickListener(new ClickProxy(this::onViewClicked));
        getBinding().layoutCheckoutVersion.setOnClickListener(new ClickProxy(this::onViewClicked));
        getBinding().activitySettingBtnLogout.setOnClickListener(new ClickProxy(this::onViewClicked));
        getBinding().layoutPlotList.setOnClickListener(new ClickProxy(this::onViewClicked));
        getBinding().fragmentMineTutorial.setOnClickListener(new ClickProxy(this::onViewClicked));
        getBinding().fragmentMineVersionHistory.setOnClickListener(new ClickProxy(this::onViewClicked));
        getBinding().fragmentMineCreateShortcut.setOnClickListener(new ClickProxy(this::onViewClicked));
        getBinding().fragmentMineCreateLiftShortcut.setOnClickListener(new ClickProxy(this::onViewClicked));
        getBinding().fragmentMineRefreshDoorAuth.setOnClickListener(new ClickProxy(this::onViewClicked));
        getBinding().fragmentMineTextSize.setOnClickListener(new ClickProxy(this::onViewClicked));
        getBinding().fragmentMineClause.setOnClickListener(new ClickProxy(this::onViewClicked));
        getBinding().fragmentMineStore.setOnClickListener(new ClickProxy(this::onViewClicked));
        getBinding().fragmentMinePrivacyPolicy.setOnClickListener(new ClickProxy(this::onViewClicked));
        getBinding().layoutMyQrCode.setOnClickListener(new ClickProxy(this::onViewClicked));
        getBinding().layoutPushTest.setOnClickListener(new ClickProxy(this::onViewClicked));
        // Each switch is set from its saved value before its listener is attached, so restoring
        // the state does not fire onCheckedChanged and rewrite the preference; a missing key
        // defaults to on.
        getBinding().switchQuickOpenMode.setChecked(PreferenceUtil.readBoolean("SP_KEY_IS_QUICK_OPEN_MODE", true));
        getBinding().switchQuickOpenMode.setOnCheckedChangeListener(this);
        getBinding().switchLastInformationMode.setChecked(PreferenceUtil.readBoolean("SP_KEY_IS_LAST_INFORMATION_MODE", true));
        getBinding().switchLastInformationMode.setOnCheckedChangeListener(this);
        getBinding().fragmentMineClearCache.setOnClickListener(new ClickProxy(this::onViewClicked));
    }

    @Override
    protected void initViewAndData() {
        // Must run first: the avatar, swipe and cash fields used below, and by requestIncome, stay
        // null until it assigns them.
        bindMyViews();
        // The version name is wrapped in full-width parentheses, so a version name of 1.2.0 shows
        // as （1.2.0）.
        getBinding().tvCurrentVersion.setText(String.format(Locale.getDefault(), "（%s）", UpdateUtil.getVersionName(getLifecycleActivity())));
        getBinding().fragmentMineName.setText(PreferenceUtil.readString("user.name"));
        UserResponse user = ACacheUtil.getUser();
        // The garden count and the avatar load both depend on a non-null garden list. getSelf() is
        // checked before the avatar load.
        if (user != null && user.getGardens() != null) {
            // A cached list of three gardens shows as （3）; with no user or no list the text keeps
            // its layout value.
            getBinding().gardenCount.setText(String.format(Locale.getDefault(), "（%d）", user.getGardens().size()));
            if (user.getSelf() != null) {
                GlideLoadUtils.getInstance().glideLoad(this, user.getSelf().getAvatarUri(), avatar);
            }
        }

        // Each pull calls onRefresh, which re-runs requestIncome.
        swipe.setOnRefreshListener(this);
        requestIncome();
        // The avatar URL is read from the cache again at tap time instead of captured here, so a
        // URL that changed after start is the one used.
        avatar.setOnClickListener(new ClickProxy(view -> {
            String avatarUrl = null;
            if (ACacheUtil.getUser() != null && ACacheUtil.getUser().getSelf() != null) {
                avatarUrl = ACacheUtil.getUser().getSelf().getAvatarUri();
            }
            Trace.d("avatarUrl : " + avatarUrl);
            // An empty or missing URL skips loading and shows a dialog asking for an avatar to be
            // uploaded in the admin backend.
            if (!TextUtils.isEmpty(avatarUrl)) {
                showLoadingDialog();
                // The bitmap is fetched only to confirm the image loads; the clip screen receives
                // the URL, not the bitmap, and the loading dialog is dismissed on both success and
                // failure.
                GlideLoadUtils.getInstance().glideLoadAsBitmap(getContext(), avatarUrl, new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        dismissLoadingDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("avatarUrl", ACacheUtil.getUser().getSelf().getAvatarUri());
                        readyGo(AvatarClipActivity.class, bundle);
                    }

                    // Nothing is held from the bitmap, so there is nothing to release when the
                    // load is cleared.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        dismissLoadingDialog();
                    }
                });
            } else {
                new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("请在管理后台上传头像").show();
            }
        }));
    }

    /**
     * A GET carrying the saved Cookie and the stored user id as staffId. Both outcomes stop the
     * refresh spinner, so a pull ends whether or not the request succeeds.
     */
    private void requestIncome() {
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.tenement.example/aapi/getServiceCommission")
                .addParams("staffId", String.valueOf(PreferenceUtil.readInt("userId")))
                .build()
                .execute(new BaseCallback<UserIncomeResult>(getContext()) {
            @Override
            public void onSuccess(UserIncomeResult result, int id) {
                // Only the first list entry's waitLabor is shown, so a first entry with waitLabor
                // 12 shows 12; a null or empty list shows 0.
                if (result.list != null && result.list.size() > 0) {
                    cash.setText(String.valueOf(result.list.get(0).waitLabor));
                } else {
                    cash.setText("0");
                }
                swipe.setRefreshing(false);
            }

            @Override
            protected void onFailed(int errCode, String errMsg, UserIncomeResult userIncomeResult) {
                // Base failure handling runs first, then the figure falls back to 0.
                super.onFailed(errCode, errMsg, userIncomeResult);
                cash.setText("0");
                swipe.setRefreshing(false);
            }
        });
    }

    /**
     * Compares the tapped view's id against layout ids in one if chain; an id not listed is
     * ignored. Several branches open WebActivity with a URL in the bundle, and only the tutorial
     * branch also passes a title.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.layoutAfterUseFeeling) {
            readyGo(UpdateUserPwdActivity.class);
        } else if (id == R.id.layoutCheckoutVersion) {
            upgradeInfoCheck();
        } else if (id == R.id.activity_setting_btnLogout) {
            showLogoutDialog();
        } else if (id == R.id.layoutPlotList) {
            readyGo(PlotListActivity.class);
        } else if (id == R.id.fragment_mine_tutorial) {
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_TITLE", "功能教程");
            bundle.putString("BUNDLE_KEY_URL", "https://alidocs.dingtalk.com/i/p/b0KrwmPpO3gm79nv15eGe7D5BJbK5X3N");
            readyGo(WebActivity.class, bundle);
        } else if (id == R.id.fragment_mine_version_history) {
            readyGo(TutorialListActivity.class);
        } else if (id == R.id.fragment_mine_create_shortcut) {
            ShortCutUtil.createOpenDoorShortcut(getContext());
        } else if (id == R.id.fragment_mine_create_lift_shortcut) {
            ShortCutUtil.createTakeLiftShortcut(getContext());
        } else if (id == R.id.fragment_mine_refresh_door_auth) {
            // The loading dialog opened here is closed in both listener callbacks, so either
            // outcome dismisses it and shows a centered toast.
            showLoadingDialog();
            AuthUtil.requestDoorAuto(getLifecycleActivity(), null, new AuthUtil.DoorAuthListener() {
                @Override
                public void onRefreshed() {
                    dismissLoadingDialog();
                    showToastCenter("同步完成");
                }

                @Override
                public void onFailed(String des) {
                    // Parent failure handling runs before the dialog is closed and the failure
                    // toast appears.
                    super.onFailed(des);
                    dismissLoadingDialog();
                    showToastCenter("同步失败");
                }
            }, false);
        } else if (id == R.id.fragment_mine_clause) {
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_URL", "https://shop.tenement.example/info/register_info.html");
            readyGo(WebActivity.class, bundle);
        } else if (id == R.id.fragment_mine_store) {
            UniUtil.getInstance().startStoreEditPage(getLifecycleActivity(), this);
        } else if (id == R.id.fragment_mine_privacy_policy) {
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_URL", "https://shop.tenement.example/info/wy/privacy_policy.html");
            readyGo(WebActivity.class, bundle);
        } else if (id == R.id.layoutMyQrCode) {
            //申请必要权限
            Acp.getInstance(getLifecycleActivity()).request(new AcpOptions.Builder()
                            .setShowApplyDialog(true)
                            .setDeniedMessage("您拒绝权限申请，二维码功能将不能正常使用，您可以去设置页面重新授权")
                            .setRationalMessage("为了正常使用二维码功能，我们需要申请本地的存储权限，您可在接下来的弹窗中授权")
                            .setDeniedCloseBtn("关闭")
                            .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                            readyGo(MyQrCodeActivity.class);
                        }

                        @Override
                        public void onDenied(List<String> permissions) {

                        }
                    });
        } else if (id == R.id.fragment_mine_text_size) {
            readyGo(TextSizeActivity.class);
        } else if (id == R.id.layoutPushTest) {
            // A confirm dialog guards the test push; the network call starts only from the
            // positive button, after the dialog is dismissed.
            new MaterialDialog.Builder(getContext())
                    .content("推送一条测试消息")
                    .positiveText("确定")
                    .negativeText("取消")
                    .onPositive((dialog, action) -> {
                        dialog.dismiss();
                        pushTest();
                    })
                    .onNegative((dialog, which) -> dialog.dismiss())
                    .show();
        } else if (id == R.id.fragment_mine_clearCache) {
            // On confirm, Glide's disk cache is cleared on a new thread because Glide requires
            // that call off the main thread, while clearMemory must run on the main thread;
            // cookies and the WebView cache are removed too. The toast appears without waiting for
            // the disk thread to finish.
            new MaterialDialog.Builder(requireContext())
                    .title("提示：")
                    .content("确定要清理缓存？")
                    .positiveText("确定")
                    .negativeText("取消")
                    .onPositive((materialDialog, dialogAction) -> {
                        new Thread(() -> Glide.get(requireContext()).clearDiskCache()).start();
                        Glide.get(requireContext()).clearMemory();
                        CookieManager.getInstance().removeAllCookies(null);
                        // A new WebView is created only to reach clearCache(true), which also
                        // deletes the disk files; the WebView cache is shared across the app.
                        new WebView(requireContext()).clearCache(true);
                        showToastCenter("清理完成");
                    })
                    .show();
        }
    }

    /**
     * Asks the server to send a demo message for this staff id with the saved Cookie; success
     * shows a short toast, and failure runs only the base handling.
     */
    private void pushTest() {
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.tenement.example/aapi/demoMessage")
                .addParams("staffId", String.valueOf(PreferenceUtil.readInt("userId")))
                .build()
                .execute(new BaseCallback<EmptyResult>(getContext()) {
            @Override
            public void onSuccess(EmptyResult emptyResult, int id) {
                ToastUtils.showToastShort(R.string.push_test_msg);
            }

            @Override
            protected void onFailed(int errCode, String errMsg, EmptyResult emptyResult) {
                super.onFailed(errCode, errMsg, emptyResult);
            }
        });
    }

    /**
     * Storage permission gates the version query: upgradeInfoRequest runs only from onGranted, and
     * onDenied is empty, so a denial stops here.
     */
    private void upgradeInfoCheck() {
        //申请必要权限
        Acp.getInstance(getLifecycleActivity()).request(new AcpOptions.Builder()
                        .setShowApplyDialog(true)
                        .setDeniedMessage("您拒绝权限申请，更新功能将不能正常使用，您可以去设置页面重新授权")
                        .setRationalMessage("更新功能涉及安装文件的下载和保存，需要您授读写存储权限，否则将不能正常使用")
                        .setDeniedCloseBtn("关闭并退出")
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        upgradeInfoRequest();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {

                    }
                });

    }

    /**
     * Sends fixed appId and platform values with the installed version code; unlike the other
     * requests here, it adds no Cookie header.
     */
    private void upgradeInfoRequest() {
        OkHttpUtils.get(this)
                .url("https://shop.tenement.example/aapi/upgrade")
                .addParams("appId", "2")
                .addParams("platform", "1")
                .addParams("versionCode", String.valueOf(UpdateUtil.getVersionCode(getLifecycleActivity())))
                .build()
                .execute(new BaseCallback<Version>(getContext(), false) {
            @Override
            public void onSuccess(Version version, int id) {
                // Any level other than UPGRADE_LEVEL_0 leads to the dialog; level 0 only shows a
                // toast saying the app is current.
                if (version.getUpgradeLevel() != UpdateDialog.UPGRADE_LEVEL_0) {
                    // A background thread sleeps 500 ms, then posts the dialog to the UI thread
                    // through the activity; an interrupt during the sleep skips the dialog and
                    // prints the trace.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                sleep(500);
                                getLifecycleActivity().runOnUiThread(() -> {
                                    UpdateDialog.displayAble = true;
                                    // Only UPGRADE_LEVEL_3 passes true here, so level 3 gives true
                                    // and any other non-zero level gives false.
                                    boolean isUpgrade = version.getUpgradeLevel() == UpdateDialog.UPGRADE_LEVEL_3;
                                    UpdateDialog.showUpdateDialog(getLifecycleActivity(),
                                            isUpgrade,
                                            "版本更新：" + version.getVersionName(),
                                            version.getTips().getContent(),
                                            version.getUri(),
                                            version.getDetailUri(), () -> {
                                            });
                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                } else {
                    ToastUtils.showToastShort("当前为最新版本");
                }
            }
        });
    }

    protected void showLogoutDialog() {
        // The dialog appears only when the context and activity exist, the activity is neither
        // finishing nor destroyed, and the fragment is neither being removed nor hidden; otherwise
        // the tap does nothing.
        if (getContext() != null && getLifecycleActivity() != null && !getLifecycleActivity().isFinishing() && !getLifecycleActivity().isDestroyed() && !isRemoving() && !isHidden()) {
            new MaterialDialog.Builder(getContext())
                    .content("确定退出？")
                    .positiveText("确定")
                    .negativeText("取消")
                    .onPositive((dialog, action) -> {
                        dialog.dismiss();
                        // Logout consists of clearing the cached user data; nothing else is done
                        // here after that call.
                        UserCacheUtil.clearUserCache(getContext());
                    })
                    .onNegative((dialog, which) -> dialog.dismiss())
                    .show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the start line is logged even while hidden, since hidden is set only
        // by onHiddenChanged; later resumes log only while visible.
        if (isFirstStart || !hidden) {
            Trace.d(getClass().getSimpleName(), "onResume pageStart");
            isFirstStart = false;
        }
    }

    /**
     * The four visibility hooks are left empty; page start and end tracing is done in onResume,
     * onPause and onHiddenChanged instead.
     */
    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserInVisible() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // The end line is logged only while not hidden, so after the first start a hidden fragment
        // logs neither start nor end on resume and pause.
        if (!hidden) {
            Trace.d(getClass().getSimpleName(), "onPause pageEnd");
        }
    }

    /**
     * @param hidden true 为要隐藏 Fragment，false 为要显示 Fragment
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored for onResume and onPause before logging; hiding always logs an end, while showing
        // logs a start only after the first resume has happened.
        this.hidden = hidden;
        if (!hidden) {
            if (!isFirstStart) {
                Trace.d(getClass().getSimpleName(), "onHiddenChanged pageStart");
            }
        } else {
            Trace.d(getClass().getSimpleName(), "onHiddenChanged pageEnd");
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each switch writes its own key, the same keys bindMyViews reads with default true; any
        // other button is ignored.
        if (buttonView.getId() == R.id.switch_quickOpen_mode) {
            PreferenceUtil.write("SP_KEY_IS_QUICK_OPEN_MODE", isChecked);
        } else if (buttonView.getId() == R.id.switch_lastInformation_mode) {
            PreferenceUtil.write("SP_KEY_IS_LAST_INFORMATION_MODE", isChecked);
        }
    }

    @Override
    public void onRefresh() {
        requestIncome();
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        //头像修改后的回调事件
        if (eventCenter.getEventCode() == 11111) {
            // Both lines read the cache again, so the image shows whatever avatar URI the cache
            // holds when the event arrives.
            Trace.d("mine avatarUri : " + ACacheUtil.getUser().getSelf().getAvatarUri());
            GlideLoadUtils.getInstance().glideLoad(this, ACacheUtil.getUser().getSelf().getAvatarUri(), avatar);
        }
    }
}
