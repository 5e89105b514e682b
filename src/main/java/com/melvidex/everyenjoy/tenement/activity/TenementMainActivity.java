/*
 * Base screen for tabbed lists, where subclasses supply the titles and a pager adapter of
 * TenementFragment pages. onViewInit sets the application's default sort type, then wires the
 * adapter to the ViewPager and tab strip. Refresh events and sort selections refresh only the
 * visible page. A refresh event that arrives while the screen is paused is held in shouldRefresh
 * and applied in onResume. Pause and resume also toggle UpdateDialog.displayAble, and destruction
 * posts event code 302.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.tenement.EnjoyApplication;
import com.melvidex.everyenjoy.tenement.activity.base.SortBaseActivity;
import com.melvidex.everyenjoy.tenement.adapter.TenementMainPagerAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityTenementBinding;
import com.melvidex.everyenjoy.tenement.fragment.TenementFragment;
import com.melvidex.everyenjoy.tenement.listener.TenementOnPageListener;
import com.melvidex.everyenjoy.tenement.update.UpdateDialog;

import de.greenrobot.event.EventBus;

public abstract class TenementMainActivity extends SortBaseActivity<ActivityTenementBinding>{

    protected ViewPager repairsPager;
    protected TenementMainPagerAdapter pagerAdapter;
    protected String[] mTitles;

    @Override
    protected void onViewInit() {
        repairsPager = getBinding().repairsPager;
        sortCheck.setVisibility(View.VISIBLE);
        ((EnjoyApplication)getApplication()).setSortType("我的"); //设置默认
        // initTitle must fill mTitles and initPagerAdapter must create pagerAdapter before
        // setAdapter and initTabLayout use them.
        initTitle();

        initPagerAdapter();
        repairsPager.setAdapter(pagerAdapter);
        initTabLayout();
    }

    protected abstract void initTitle();
    protected abstract void initPagerAdapter();

    protected void initTabLayout(){
        getBinding().activityTenementTab.addOnPageChangeListener(new TenementOnPageListener(pagerAdapter));
        getBinding().activityTenementTab.setViewPager(repairsPager);
        getBinding().activityTenementTab.setTitles(this, mTitles);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        if ( eventCenter.getEventCode() == TenementFragment.CODE_REFRESH ) {
            if ( !pause ) {
                // The bounds check keeps get() within the fragment list when the current index is
                // not smaller than its size.
                if ( repairsPager.getCurrentItem() < pagerAdapter.getFragments().size() )
                    pagerAdapter.getFragments().get(repairsPager.getCurrentItem()).autoRefresh();
            } else {
                shouldRefresh = true;
            }
        }
    }

    //筛选后刷新当前列表
    @Override
    protected void onSortSelect(int position, String title) {
        // Only the visible page reloads; other pages keep their earlier data until they are
        // refreshed.
        if ( repairsPager.getCurrentItem() < pagerAdapter.getFragments().size() )
            pagerAdapter.getFragments().get(repairsPager.getCurrentItem()).autoRefresh();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Unlike the event and sort handlers, this refreshes every page, not just the visible one.
     */
    protected void autoRefresh() {
        for ( TenementFragment fragment : pagerAdapter.getFragments() )
            fragment.autoRefresh();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().post(new EventCenter<>(302));
        super.onDestroy();
    }

    /**
     * pause is true between onPause and onResume; shouldRefresh records a refresh event that
     * arrived in that window.
     */
    private boolean pause;
    boolean shouldRefresh;
    @Override
    protected void onPause() {
        super.onPause();
        pause = true;
        UpdateDialog.displayAble = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        pause = false;
        if ( shouldRefresh ) {
            if ( repairsPager.getCurrentItem() < pagerAdapter.getFragments().size() )
                pagerAdapter.getFragments().get(repairsPager.getCurrentItem()).autoRefresh();
            // Cleared after use, so several events received while paused lead to a single refresh
            // on resume.
            shouldRefresh = false;
        }
        UpdateDialog.displayAble = true;
    }
}
