/*
 * Entry point for external links and for an internal mini-program share action. It does its work
 * in onResume and then finishes in every case. When no other task of this app is running, a link
 * is passed on to StartActivity as a string extra; otherwise SchemeUtil handles it directly.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.util.SchemeUtil;
import com.melvidex.everyenjoy.tenement.util.WxUtil;

import java.util.List;

/*外链入口*/
public class SchemeActivity extends NewBaseActivity {
    @Override
    protected void getBundleExtras(Bundle extras) { }

    @Override
    protected void initViewAndData() { }

    @Override
    protected void onEventComing(EventCenter eventCenter) { }

    @Override
    protected View getLoadingTargetView() { return null; }

    @Override
    protected void onResume() {
        super.onResume();
        if (getIntent().getData() != null){ //外链跳转
            Trace.e("isAS","scheme url : "+getIntent().getData().toString());
            // A cold start goes through StartActivity, which receives the link under
            // mini.scheme.uri instead of it being handled here.
            if (!isAlreadyStarted(this, this.getPackageName())){ //app 没有启动
                Bundle bundle = new Bundle();
                bundle.putString("mini.scheme.uri",getIntent().getData().toString());
                readyGo(StartActivity.class, bundle);
            }else {
                SchemeUtil.handleURI(this,getIntent().getData());
            }
        }else {	//内部跳转
            // With no link, only the share.wx action with type miniApp does anything; any other
            // intent just closes the activity.
            if ("share.wx".equals(getIntent().getAction())) {
                Bundle bundle = getIntent().getExtras();
                if (bundle != null && "miniApp".equals(bundle.getString("type"))) {
                    WxUtil.getInstance(this).shareMini(this,
                        bundle.getString("title"),
                        bundle.getString("description"),
                        bundle.getString("appid"),
                        bundle.getString("path"),
                        bundle.getString("img"));   //分享小程序
                }
            }
        }
        finish();
    }

    /**
     * Adds up the activity counts of up to 20 running tasks whose top activity belongs to this
     * package. It skips the task in which this activity is both top and base. For example, one
     * other task holding 3 activities gives depth 3 and returns true.
     */
    private boolean isAlreadyStarted(Context context, String temPackageName) {
        boolean isAppRunning = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(20);
        Trace.e("isAS","list.size : "+getTaskId());
        int depth = 0;
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getPackageName().equals(temPackageName)) {
                if (info.topActivity.getShortClassName().contains(getClass().getSimpleName()) &&
                        info.topActivity.getShortClassName().equals(info.baseActivity.getShortClassName())) {
                    continue; //排除当前
                }
                depth = depth + info.numActivities;
            }
        }
        if (depth > 0) {
            isAppRunning = true;
        }
        return isAppRunning;
    }
}
