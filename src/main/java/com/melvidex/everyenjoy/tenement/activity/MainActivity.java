/*
 * Hosts the main tabbed screen. It builds the tabs in a bottom tab bar, swaps the background image
 * for the selected tab, and sends launch or new intents to a tab or to another screen. On creation
 * it prunes stale repair ids in a background task and resolves the current garden id, which the
 * logo download and shortcut request then read. It also sends requests for the service auth list,
 * the login record and door records. Event-bus events refresh tab red points, play a notification
 * tone or close the shortcut popup, and the back key must be pressed twice within two seconds to
 * exit.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import cn.jpush.android.api.JPluginPlatformInterface;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.base.widget.MainNavigateTabBar;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.library.notification.NotificationsUtils;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.library.util.SoundPlayer;
import com.melvidex.everyenjoy.library.util.glide.GlideLoadUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.activity.setting.UpdateUserPwdActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityMainBinding;
import com.melvidex.everyenjoy.tenement.fragment.MineFragment;
import com.melvidex.everyenjoy.tenement.fragment.NewHomeFragment;
import com.melvidex.everyenjoy.tenement.fragment.RepairsPagerFragment;
import com.melvidex.everyenjoy.tenement.fragment.ServicesFragment;
import com.melvidex.everyenjoy.tenement.http.RequestUtil;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.GardenBean;
import com.melvidex.everyenjoy.tenement.model.ServiceAuth;
import com.melvidex.everyenjoy.tenement.model.ServiceAuthResult;
import com.melvidex.everyenjoy.tenement.model.shortcut.NetShortCut;
import com.melvidex.everyenjoy.tenement.response.UserResponse;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;
import com.melvidex.everyenjoy.tenement.util.DoorRecordUtil;
import com.melvidex.everyenjoy.tenement.util.NotificationUtil;
import com.melvidex.everyenjoy.tenement.util.ServiceUtil;
import com.melvidex.everyenjoy.tenement.util.ble.AuthUtil;
import com.melvidex.everyenjoy.tenement.widget.ShortCutPop;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MainActivity extends NewBaseActivity<ActivityMainBinding>
        implements View.OnClickListener {


    MainNavigateTabBar mainTabBar;
    ImageView layoutBg;

    /**
     * exit
     */
    private long exitTime = 0;

    /**
     * Released and set to null in onDestroy when it is non-null.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * jiguang push platform init
     */
    private JPluginPlatformInterface mJPluginPlatformInterface;
    /**
     * shortcut pop manager
     */
    private ShortCutPop shortCutPop;
    /**
     * Event code 10060, which onEventComing treats as a request to play a ring tone, with the tone
     * index carried as the event's Integer data.
     */
    public static final int EVENT_NOTIFICATION_PLAY_SOUND = 10000 + 60;
    /**
     * system notification sound play
     */
    private SoundPlayer mSoundPlayer;
    /**
     * Garden id used for the logo lookup and the shortcut requests; it stays 0 until getGardenId
     * finds a garden in the cached user.
     */
    private int mGardenId;

    @Override
    protected void getBundleExtras(Bundle bundle) {
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewAndData() {
        mainTabBar = getBinding().mainTabBar;
        layoutBg = getBinding().activityMainBg;

        getBinding().activityMainButtonAdd.setOnClickListener(new ClickProxy(this));

        statisticsAble = false;
        // 新通知设置
        NotificationsUtils.checkNotificationEnable(this);
        mainTabBar.setChangeTextColor(false);
        mainTabBar.addTab(NewHomeFragment.class,
                new MainNavigateTabBar.TabParam(R.drawable.main_icon_1_default,
                        R.drawable.main_icon_1_checked,
                        getString(R.string.label_tab_main_1)));
        mainTabBar.addTab(RepairsPagerFragment.class,
                new MainNavigateTabBar.TabParam(R.drawable.main_icon_2_default,
                        R.drawable.main_icon_2_checked,
                        getString(R.string.label_tab_main_2)));
        // This second tab uses RepairsPagerFragment again with the same icons and title as the
        // previous one, and differs only by the extra int passed to TabParam.
        mainTabBar.addTab(RepairsPagerFragment.class,
                new MainNavigateTabBar.TabParam(R.drawable.main_icon_2_default,
                        R.drawable.main_icon_2_checked,
                        getString(R.string.label_tab_main_2), 4));
        mainTabBar.addTab(ServicesFragment.class,
                new MainNavigateTabBar.TabParam(R.drawable.main_icon_3_default,
                        R.drawable.main_icon_3_checked,
                        getString(R.string.label_tab_main_3)));
        mainTabBar.addTab(MineFragment.class,
                new MainNavigateTabBar.TabParam(R.drawable.main_icon_4_default,
                        R.drawable.main_icon_4_checked,
                        getString(R.string.label_tab_main_4)));
        // Tab 0 and tab 3 each get their own background, and every other index falls back to
        // bg_home; the tapped tab's fragment is then shown through showFragment.
        mainTabBar.setTabSelectListener(holder -> {

            if (holder.tabIndex == 0) {
                layoutBg.setImageResource(R.drawable.bg_home_f);
            } else if (holder.tabIndex == 3) {
                layoutBg.setImageResource(R.drawable.bg_mine_f);
            } else {
                layoutBg.setImageResource(R.drawable.bg_home);
            }

            Trace.e("tabIndex == " + holder.tabIndex);
            Trace.e("tabIndex title " + holder.tabTitle.getText());

            mainTabBar.showFragment(holder, null);
        });

        // The 0 marks the first load, so handleExtra sets the default tab instead of switching the
        // current one.
        handleExtra(0, getIntent());
        // Draws red points from the stored state right away; the pruning task below posts event
        // 301 when it ends, which triggers a second refresh.
        refreshRedPoint();
        // Background task that drops stored new-repair ids older than three days, then posts event
        // 301 so onEventComing redraws the red points.
        new AsyncTask<String, Integer, String>() {

            @Override
            protected String doInBackground(String... params) {
                // 清除保存的需要进行红点变量的数据
                String newIds = PreferenceUtil.readString("newRepairIds");
                List<String> ids;
                if (TextUtils.isEmpty(newIds)) {
                    ids = new ArrayList<>();
                } else {
                    ids = GsonUtils.gsonToBean(newIds,
                            new TypeToken<List<String>>() {
                            });
                }
                List<String> result = new ArrayList<>();
                for (String id : ids) {
                    // Each stored entry must have the form "something,epochSeconds", or the split
                    // index or parseLong throws. Example: with now at 1000000 s, entry "7,700000"
                    // is 300000 s old, which is above 259200 (3 × 86400), so it is removed.
                    if (System.currentTimeMillis() / 1000 - Long.parseLong(id.split(",")[1]) > 3 *
                            86400) {
                        result.add(id);
                    }
                }

                // Removal waits until after the loop so the list is not changed while it is being
                // iterated.
                ids.removeAll(result);
                PreferenceUtil.write("newRepairIds", GsonUtils.gsonString(ids));
                EventBus.getDefault().post(new EventCenter<>(301));
                return null;
            }

        }.execute("");

        requestServiceAuth();
        postUserRecord();
        postDoorRecord();
        AuthUtil.requestDoorAuto(this, null, null, false);
        RequestUtil.getMissionTips(this);
        // Must run before loadLogo and the shortcut request on the next lines, because both read
        // mGardenId.
        getGardenId();
        loadLogo();
        ServiceUtil.requestNetShortCut(this, this, null, String.valueOf(mGardenId));

        // 极光推送初始化
        mJPluginPlatformInterface = new JPluginPlatformInterface(this);
        // 设置自己的声音
        mSoundPlayer = new SoundPlayer(this);
    }

    /**
     * Starts with the first garden of the cached user, and any garden flagged isDefault "1"
     * replaces it, so the last flagged one wins; the choice is saved under bundle.key.garden.id.
     * With no user or no gardens, mGardenId keeps its current value and nothing is written.
     */
    private void getGardenId() {
        UserResponse user = ACacheUtil.getUser();
        if (user != null) {
            List<GardenBean> gardens =
                    user.getGardens();
            if (gardens != null && !gardens.isEmpty()) {
                mGardenId = gardens.get(0).getId();
                for (GardenBean gardenBean : gardens) {
                    if ("1".equals(gardenBean.getIsDefault())) {
                        mGardenId = gardenBean.getId();
                    }
                }
                PreferenceUtil.write("bundle.key.garden.id", mGardenId);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mJPluginPlatformInterface.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mJPluginPlatformInterface.onStop(this);
    }

    /**
     * 获取小区logo
     */
    private void loadLogo() {
        UserResponse response = ACacheUtil.getUser();
        if (response == null) {
            return;
        }
        List<GardenBean> gardenBeans = response.getGardens();
        if (gardenBeans == null || gardenBeans.size() <= 0) {
            return;
        }
        // getGardenLogos returns at most one URL: the logo of the garden whose id matches
        // mGardenId.
        List<String> urls = getGardenLogos(gardenBeans);
        Trace.e("urlList.size = " + urls.size());
        if (urls.size() > 0) {
            new GlideLoadUtils.DownloadTarget(getApplicationContext(), urls) {
                @Override
                public void onSuccess(String path) {
                    Trace.e("logo url : " + path);
                    // The local path of the downloaded logo is kept under bundle.key.path.
                    PreferenceUtil.write("bundle.key.path", path);
                }

                @Override
                public void onFailed(String url) {
                    // A failed download removes any earlier path so it does not keep pointing at
                    // an old logo.
                    PreferenceUtil.remove("bundle.key.path");
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            }.start();
        } else {
            // The same cleanup runs when the selected garden has no logo.
            PreferenceUtil.remove("bundle.key.path");
        }

    }

    /**
     * 获取小区的logo
     *
     * @param gardens 小区列表
     * @return 小区的logo
     */
    private List<String> getGardenLogos(List<GardenBean> gardens) {
        // Stops at the first garden whose id equals mGardenId and whose logo is non-empty, so the
        // list holds zero or one URL; logos of other gardens are ignored.
        List<String> urls = new ArrayList<>();
        if (gardens != null) {
            for (int i = 0; i < gardens.size(); i++) {
                GardenBean gardenBean = gardens.get(i);
                if (!TextUtils.isEmpty(gardenBean.getGardenLogo()) && gardenBean.getId() ==
                        mGardenId) {
                    urls.add(gardenBean.getGardenLogo());
                    return urls;
                }
            }
        }
        return urls;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }


    /**
     * fromLoad 0 (first creation) uses setDefaultSelectedTab, and any other value (from
     * onNewIntent) switches with setCurrentSelectedTab. Extras without "type" read as 0 and land
     * on tab 1; type 1 opens the message list, type 2 opens the board with the same extras, other
     * types do nothing, and an intent with no extras changes nothing.
     */
    private void handleExtra(int fromLoad, Intent intent) {
        if (intent.getExtras() != null) {
            if (intent.getExtras().getInt("type", 0) == 0) {
                if (fromLoad == 0) {
                    mainTabBar.setDefaultSelectedTab(1);
                } else {
                    mainTabBar.setCurrentSelectedTab(1);
                }
                layoutBg.setImageResource(R.drawable.bg_home);
            } else if (intent.getExtras().getInt("type", 0) == 1) {// 消息跳转
                readyGo(MessageListActivity.class);
            } else if (intent.getExtras().getInt("type", 0) == 2) {// 公告跳转
                readyGo(BoardActivity.class, intent.getExtras());
            }
        }
    }

    /**
     * Sends the stored offline door records and the lift records through DoorRecordUtil.
     */
    private void postDoorRecord() {
        DoorRecordUtil.postDoorOfflineRecord(this);
        DoorRecordUtil.liftRecord(this);
    }

    /**
     * Fetches the service auth list for the stored userId and keeps it in
     * ServiceUtil.serviceAuthList and as JSON under module_help_tips. checkDate runs at most once
     * per response, and only when some entry has Code "12".
     */
    private void requestServiceAuth() {
        OkHttpUtils.get(this)
                .url("https://service.example/aapi/getMunuListByStafffId")
                .addParams("staffId", String.valueOf(PreferenceUtil.readInt("userId")))
                .build()
                .execute(new BaseCallback<ServiceAuthResult>(this, this) {
                    @Override
                    public void onSuccess(ServiceAuthResult serviceAuthResult, int id) {
                        ServiceUtil.serviceAuthList = serviceAuthResult.result;
                        PreferenceUtil.write("module_help_tips", GsonUtils.gsonString
                                (serviceAuthResult.result));

                        for (ServiceAuth auth : serviceAuthResult.result) {
                            // An entry with a null Code would throw here.
                            if (auth.Code.equals("12")) {
                                checkDate();
                                break;
                            }
                        }
                    }

                });
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // Codes 301, 40001 and 40002 all just redraw the red points.
        switch (eventCenter.getEventCode()) {
            case 301:
            case 40001:
            case 40002:
                refreshRedPoint();
                break;
            case EVENT_NOTIFICATION_PLAY_SOUND:
                if (!NotificationUtil.getNotificationEnabled(this)) {
                    return;
                }
                // Non-Integer data becomes -1, and any negative value skips playback; a
                // non-negative value must be a valid index into NotificationUtil.ringTones, or the
                // access throws when the delayed task runs.
                final int ringType = !(eventCenter.getData() instanceof Integer) ? -1 :
                        (int) eventCenter.getData();
                if (ringType < 0) {
                    break;
                }

                // Created here if initViewAndData has not set it yet.
                if (mSoundPlayer == null) {
                    mSoundPlayer = new SoundPlayer(this);
                }
                // Plays the tone 500 ms later through a Handler bound to the calling thread's
                // looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSoundPlayer.play(NotificationUtil.ringTones[ringType]);
                    }
                }, 500);
                break;
            // Event 20000 closes the shortcut popup if it has been created.
            case 20000:
                if (shortCutPop != null) {
                    shortCutPop.dismiss();
                }
                break;

        }
    }



    /**
     * Tab id 1 shows a red point while any stored new-repair id remains; tab id 2 shows one when
     * either newReview or newPraise is set.
     */
    private void refreshRedPoint() {
        List<String> ids = GsonUtils.gsonToBean(PreferenceUtil.readString("newRepairIds"),
                new TypeToken<List<String>>() {
                });
        mainTabBar.showRedPointById(1, ids != null && ids.size() > 0);
        mainTabBar.showRedPointById(2, PreferenceUtil.readBoolean("newReview") ||
                PreferenceUtil.readBoolean("newPraise"));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down action of the back key is consumed here; every other key goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 按两次退出程序
            onBack();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A press more than 2000 ms after the last recorded one shows the toast and restarts the
     * window, while a press within the window finishes the screen. Example: a press at 0 ms
     * toasts, a press at 1500 ms exits, and a press at 2500 ms would toast again.
     */
    private void onBack() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtils.showToastShort("再按一次退出程序！");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.activity_main_button_add) {
            // The popup is created once and reused, and its shortcuts are fetched again each time
            // it opens; a successful fetch redraws its list, while a failure leaves it unchanged.
            if (shortCutPop == null) {
                shortCutPop = new ShortCutPop(this);
            }
            shortCutPop.showAtLocation(getBinding().activityMainContainer, Gravity.NO_GRAVITY, 0,
                    0);
            ServiceUtil.requestNetShortCut(this, this, new ServiceUtil.OnShortCutRefreshListener() {
                @Override
                public void onRefresh(List<NetShortCut> netList) {
                    shortCutPop.updateList();
                }

                @Override
                public void onFailed(String message) {

                }
            }, String.valueOf(mGardenId));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the popup, and RESULT_OK on request 10000 also redraws its
        // list.
        if (shortCutPop != null) {
            shortCutPop.onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 10000) {
            if (shortCutPop != null) {
                shortCutPop.updateList();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the wake lock and the sound player before super.onDestroy.
        if (wakeLock != null) {
            Trace.d("释放电源锁");
            wakeLock.release();
            wakeLock = null;
        }

        // 释放应用内通知声音的提示
        if (mSoundPlayer != null) {
            mSoundPlayer.release();
        }

        super.onDestroy();

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleExtra(1, intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the non-cancelable dialog comes back each time the screen
        // resumes while user.change.pwd stays 1.
        if (PreferenceUtil.readInt("user.change.pwd") == 1) {
            new AlertDialog.Builder(this)
                    .setMessage("请修改初始密码。")
                    .setPositiveButton("去修改", (di, i) -> readyGo(UpdateUserPwdActivity.class))
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * Runs only on days 5, 15 and 25 (day % 10 == 5). user.review.date holds the midnight
     * timestamp of the last ignored day, and the tip shows when that is earlier than today's
     * midnight. Example: on the 15th with nothing stored, lastTime is 0, so the tip appears.
     */
    private void checkDate() {
        Calendar now = Calendar.getInstance(Locale.SIMPLIFIED_CHINESE);
        int day = now.get(Calendar.DAY_OF_MONTH);
        if (day % 10 == 5) {
            String tipTime = PreferenceUtil.readString("user.review.date");
            long lastTime = TextUtils.isEmpty(tipTime) ? 0 : Long.parseLong(tipTime);
            now.set(Calendar.HOUR_OF_DAY, 0);
            now.set(Calendar.MINUTE, 0);
            now.set(Calendar.SECOND, 0);
            now.set(Calendar.MILLISECOND, 0);
            long currTimeL = now.getTimeInMillis();
            if (lastTime < currTimeL) {
                showReviewTip(currTimeL);
            }
        }
    }

    /**
     * 提示审核工单
     *
     * @param currTimeL 当前时间
     */
    private void showReviewTip(final long currTimeL) {
        new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("别忘了日常审阅工单，避免积累大量未审阅工单")
                .setPositiveButton("关闭", (di, i) -> di.dismiss())
                .setNegativeButton("忽略此次", (di, i) -> {
                    // Saving today's midnight makes checkDate's lastTime < currTimeL test fail for
                    // the rest of the day; closing saves nothing, so the tip returns on the next
                    // check.
                    PreferenceUtil.write("user.review.date", String.valueOf(currTimeL));
                    di.dismiss();
                })
                .show();
    }

    /**
     * 上传用户登录记录信息
     */
    private void postUserRecord() {
        // Posts the login record with the stored cookie; the null callback means the response and
        // any error are not handled here.
        OkHttpUtils.post(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://service.example/aapi/addStaffRecord")
                .addParams("phoneType", "1")
                .addParams("staffId", String.valueOf(PreferenceUtil.readInt("userId")))
                .build()
                .execute(null);
    }
}
