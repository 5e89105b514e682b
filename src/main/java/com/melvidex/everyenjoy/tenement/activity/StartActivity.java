/*
 * Splash screen that reports the version code and shows a previously downloaded ad image, if its
 * stored path still points to an existing file. It also starts an ad download when a positive
 * userId is stored. A countdown posted on a Handler then opens LoginActivity and closes this
 * screen. onCreate closes a duplicate splash opened over an existing task. onDestroy cancels the
 * pending countdown so it cannot navigate after the screen is gone.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.util.glide.GlideLoadUtils;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityStartBinding;
import com.melvidex.everyenjoy.tenement.util.AdDownloadUtil;
import com.melvidex.everyenjoy.tenement.util.UploadInfoUtil;

import java.io.File;

public class StartActivity extends NewBaseActivity<ActivityStartBinding> {

    private MyRunnable mRunnable;
    private Handler mHandler;
    /**
     * Countdown value. With 3, the first tick comes 1 s after the post, sees 3 and goes to 2, the
     * next goes to 1, and the third calls toNext, about 3 s in total.
     */
    private int begin = 3;

    @Override
    protected int getStatusBarColorRes() {
        return android.R.color.transparent;
    }

    @Override
    protected int getNavigationColor() {
        return android.R.color.transparent;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initViewAndData() {
        UploadInfoUtil.uploadVersionCode(this);
        // The image shown is whatever path was stored earlier, read before any new download starts
        // below.
        String url = PreferenceUtil.readString("key.ad.path");
        if (!TextUtils.isEmpty(url)) {
            File file = new File(url);
            if (file.exists()) {
                GlideLoadUtils.getInstance().glideLoadWithOutCache(this, file, getBinding().activityStartImage);
                getBinding().activityStartImage.setVisibility(View.VISIBLE);
            }
        }
        if (PreferenceUtil.readInt("userId") > 0) {
            AdDownloadUtil.download(this);
        }
        mHandler = new Handler();
        mRunnable = new MyRunnable();
        // Posting through the view defers the countdown until the view is attached, so timing
        // starts from layout rather than from this call.
        getBinding().activityStartImage.post(() -> mHandler.postDelayed(mRunnable, 1000));
    }

    private void toNext() {
        readyGoThenKill(LoginActivity.class);
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Removing the runnable stops a pending tick from calling toNext after destruction.
            mHandler.removeCallbacks(mRunnable);
        }
        super.onDestroy();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This flag means an existing task was brought forward, so this extra instance closes at
        // once instead of running the splash flow again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // A launcher MAIN intent that lands on top of a running task finishes this instance, so
        // the user returns to the screen already open instead of a restarted splash.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals("android.intent.action.MAIN")) {
                finish();
            }
        }
    }

    @Override
    protected boolean drawSystemNavigationBarBg() {
        return true;
    }

    public class MyRunnable implements Runnable {
        @Override
        public void run() {
            // Each tick either navigates, once begin has reached 1, or decrements and reschedules
            // itself one second later.
            if (begin == 1) {
                toNext();
            } else {
                begin--;
                mHandler.postDelayed(this, 1000);
            }
        }
    }
}
