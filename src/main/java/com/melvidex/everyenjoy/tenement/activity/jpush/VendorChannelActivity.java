/*
 * Handles the tap on a push notification delivered through a vendor channel: it reads a JSON
 * payload from the launching intent, parses it into VendorChannelData, updates stored flags and
 * posts EventBus codes, then opens a follow-up screen and reports the open to JPush. Control runs
 * handleOpenClick, then processCustomMessage, then toNext, which calls getAppStatus to decide
 * whether the user must log in first. State is shared with the rest of the app only through
 * PreferenceUtil keys ("newReview", "newPraise", "newRepairIds") and the posted event codes.
 */
package com.melvidex.everyenjoy.tenement.activity.jpush;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.StringUtils;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.library.util.PatternUtils;
import com.melvidex.everyenjoy.tenement.EnjoyApplication;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.BoardActivity;
import com.melvidex.everyenjoy.tenement.activity.LoginActivity;
import com.melvidex.everyenjoy.tenement.activity.MainActivity;
import com.melvidex.everyenjoy.tenement.activity.MessageListActivity;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.NewRepairsDetailActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityVendorChannelBinding;
import com.melvidex.everyenjoy.tenement.fragment.TenementFragment;
import com.melvidex.everyenjoy.tenement.model.jpush.VendorChannelData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class VendorChannelActivity extends NewBaseActivity<ActivityVendorChannelBinding> {


    private static final String TAG = "VendorChannelActivity";

    @Override
    protected void initViewAndData() {
        // All work starts here on creation; no extras are read in getBundleExtras, and everything
        // comes straight from getIntent().
        handleOpenClick();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    /**
     * 解析点击通知打开时附带的推送数据
     */
    private void handleOpenClick() {
        Trace.d(TAG, "用户点击打开了通知");

        //先从intent的data中取推送信息
        String data = null;
        if (getIntent().getData() != null) {
            // The whole data URI, in its string form, is treated as the JSON payload.
            data = getIntent().getData().toString();
        }
        //data为空时从Extra字段中取
        if (TextUtils.isEmpty(data)) {
            if (null != getIntent().getExtras()) {
                data = getIntent().getExtras().getString("JMessageExtra");
            }
        }
        Trace.w(TAG, "msg content is " + data);
        // No payload from either source means nothing is parsed, routed or reported: the screen
        // just closes.
        if (TextUtils.isEmpty(data)) {
            finish();
            return;
        }
        VendorChannelData vendorChannelData = new Gson().fromJson(data, VendorChannelData.class);
        if (vendorChannelData == null) {
            finish();
            return;
        }
        // Routing runs before the open is reported. When the payload has no extras, no screen is
        // opened and this one closes, but the open is still reported.
        processCustomMessage(vendorChannelData);

        //上报点击事件,统计使用
        JPushInterface.reportNotificationOpened(VendorChannelActivity.this, vendorChannelData.getMsg_id(), vendorChannelData.getRom_type());
    }



    private void processCustomMessage(VendorChannelData vendorChannelData) {
        //1.获取自定义消息数据
        VendorChannelData.NExtrasBean n_extras = vendorChannelData.getN_extras();
        if (n_extras == null) {
            finish();
            return;
        }
        // This fallback text only matters to toNext, which checks the content for "跟进"; the
        // default never contains it.
        String content = vendorChannelData.getN_content();
        if (StringUtils.isEmpty(content)) {
            content = "众乐家通知";
        }
        String title = getString(R.string.app_name);
        //2.匹配数据类型
        String maintainId1 = n_extras.getMaintainId();
        String maintainId = maintainId1;
        // Stays -1 unless PatternUtils accepts maintainId as a number, so "123" gives 123 while
        // "abc" or null keeps -1; that value is passed as the repair id for type 3.
        int maintainIdInt = -1;
        int ringType = n_extras.getRingType();
        int type = n_extras.getType();
        int flag = n_extras.getFlag();
        String webUrl = n_extras.getWebUrl();
        if (PatternUtils.isNumber(maintainId)) {
            maintainIdInt = Integer.parseInt(maintainId);
        }

        //消息必定先返回，后跳转
        //先判断评价
        if (flag == 1) {
            PreferenceUtil.write("newReview", true);
            EventBus.getDefault().post(new EventCenter<>(40001));
        } else if (flag == 2) {
            PreferenceUtil.write("newPraise", true);
            EventBus.getDefault().post(new EventCenter<>(40002));
        } else {
            if (1 == ringType && !TextUtils.isEmpty(maintainId)) {
                //有新维修,判断缓存中是否已存在该id,否则添加至缓存
                String newRepairIds = PreferenceUtil.readString("newRepairIds");
                List<String> maintainIds = null;

                // An empty stored value starts a fresh list; otherwise the saved JSON array of
                // strings is parsed back before it is checked and extended.
                if (TextUtils.isEmpty(newRepairIds)) {
                    maintainIds = new ArrayList<>();
                } else {
                    maintainIds = GsonUtils.gsonToBean(newRepairIds, new TypeToken<List<String>>() {
                    });
                }
                boolean alreadyStored = false;
                for (String s : maintainIds) {
                    // A stored entry counts as a match when its id part, before the comma, is
                    // maintainId. Entries hold "id,seconds".
                    if (s.startsWith(maintainId + ",")) {
                        alreadyStored = true;
                        break;
                    }
                }
                if (!alreadyStored) {
                    // Stored as id plus whole seconds since the epoch (millis / 1000), e.g.
                    // maintainId "57" becomes "57," followed by the current second. Code 301 is
                    // posted only when an id is newly added, so a repeated push for the same
                    // repair neither duplicates the entry nor re-posts.
                    String newMaintainId = maintainId + "," + System.currentTimeMillis() / 1000;
                    maintainIds.add(newMaintainId);
                    String json = GsonUtils.gsonString(maintainIds);
                    PreferenceUtil.write("newRepairIds", json);
                    EventBus.getDefault().post(new EventCenter<>(301));
                }
            }
        }
        // Posted for every payload that has extras, whatever the flag or ringType.
        EventBus.getDefault().post(new EventCenter<>(TenementFragment.CODE_REFRESH));

        toNext(content,type, maintainIdInt,webUrl);
    }
    private void toNext(String content,int type, int maintainIdInt,String webUrl) {
        Class<?> classTarget;
        Bundle bundle = new Bundle();
        // The login check wins over the message type: if the app is reported as not running
        // (status 3) or no login happened this session, LoginActivity opens with an empty bundle
        // and the type is ignored.
        if (getAppStatus(getPackageName()) == 3 || !EnjoyApplication.getInstance().isLoginThisTime()) {
            classTarget = LoginActivity.class;
        } else {
            if (type == 1) {
                classTarget = MessageListActivity.class;
            } else if (type == 2) {
                //公告
                bundle.putString("BUNDLE_KEY_TITLE", getString(R.string.label_board));
                bundle.putString("BUNDLE_KEY_URL", webUrl);
                classTarget = BoardActivity.class;
            } else if (type == 3) {
                //维修
                bundle.putInt("key.tenement.repair.id", maintainIdInt);
                bundle.putBoolean("isNoShow", true);
                if (content.contains("跟进")) {
                    bundle.putBoolean("key.show.red.point.follow", true);
                }
                classTarget = NewRepairsDetailActivity.class;
            } else {
                classTarget = MainActivity.class;
            }
        }
        // Only the board and repair routes fill the bundle; login, message list and main receive
        // it empty.
        readyGoThenKill(classTarget, bundle);
    }

    /**
     * Returns 1 when this package's activity is on top of the front task, 2 when it tops any other
     * of up to 20 running tasks, and 3 otherwise.
     */
    private int getAppStatus(String packageName) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = manager.getRunningTasks(20);

        // 程序位于堆栈顶层
        if (list.get(0).topActivity.getPackageName().equals(packageName)) {
            return 1;
        }
        // 程序在后台
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getPackageName().equals(packageName)) {
                return 2;
            }
        }
        // 程序被杀死
        return 3;
    }
}
