/*
 * Times how long a fragment is visible and reports each visit as a page hit to the MAN analytics
 * tracker. pageStart opens a visit from onResume or from a show() seen in onHiddenChanged. pageEnd
 * closes it from onPause while shown or from a hide(). The started flag keeps the calls paired, so
 * a repeated start or end is ignored.
 */
package com.melvidex.everyenjoy.tenement.fragment.base;

import android.os.SystemClock;

import androidx.viewbinding.ViewBinding;

import com.alibaba.sdk.android.man.MANPageHitBuilder;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.melvidex.everyenjoy.library.base.util.StringUtils;
import com.melvidex.everyenjoy.tenement.response.UserResponse;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;
import com.ut.mini.base.UTMIVariables;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义生命周期fragment
 * 阿里数据统计
 */
public abstract class CustomLiftFragment<VB extends ViewBinding> extends BaseFragment<VB> {
    /**
     * Read by onResume and onHiddenChanged and cleared after the first start; no code here sets it
     * to true.
     */
    protected boolean isFirstStart;//是否是首次start
    protected boolean hidden;//是否是隐藏

    private MANPageHitBuilder pageHitBuilder;//页面数据统计变量
    private long stayTime;//停留时间
    private boolean started;//阿里数据统计是否已开始

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment does not start tracking on resume, so hidden time is not counted.
        if (isFirstStart || !hidden) {
            pageStart();//阿里数据统计
            isFirstStart = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A hidden fragment already ended its visit in onHiddenChanged, so onPause skips it.
        if (!hidden) {
            pageEnd();//阿里数据统计
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {//调用了show()
            if (!isFirstStart) {
                pageStart();
            }
        } else {//调用了hide()
            pageEnd();
        }
    }

    /**
     * 阿里数据统计
     */
    private void pageStart() {
        if (started) return;
        // Records the start time on the monotonic clock before putPageParams runs, which needs
        // pageHitBuilder to exist.
        pageHitBuilder = new MANPageHitBuilder(getClass().getSimpleName());
        stayTime = SystemClock.elapsedRealtime();
        putPageParams();//放置自定义的页面参数
        started = true;
    }

    /**
     * 在这里设置自定义页面参数
     */
    protected void putPageParams() {
        UserResponse response = ACacheUtil.getUser();
        if (response != null) {
            UserResponse.SelfBean selfBean = response.getSelf();
            if (selfBean != null) {
                String mobile = selfBean.getUserName();
                if (!StringUtils.isEmpty(mobile)) {
                    Map<String, String> params = new HashMap<>();
                    params.put("mobile", mobile);
                    pageHitBuilder.setProperties(params);
                }
            }
        }
    }

    /**
     * 阿里数据统计
     */
    private void pageEnd() {
        if (!started) return;
        // The duration is the elapsed time since pageStart, and the referrer is the page that last
        // ended a visit.
        pageHitBuilder.setDurationOnPage(SystemClock.elapsedRealtime() - stayTime)
                .setReferPage(UTMIVariables.getInstance().getRefPage());
        // This page becomes the referrer for the next page that reports.
        UTMIVariables.getInstance().setRefPage(getClass().getSimpleName());
        MANServiceProvider.getService().getMANAnalytics()
                .getDefaultTracker()
                .send(pageHitBuilder.build());
        started = false;
    }
}
