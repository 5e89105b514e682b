/*
 * Tabbed list of monthly checks with three pages: not checked, passed and failed, held in a
 * ViewPager. It registers for EventBus events and refreshes the visible tab's fragment when
 * CODE_REFRESH arrives. If the screen is paused at that moment, shouldRefresh records the request
 * and onResume performs it. A RESULT_OK return for request code 5001 also refreshes the visible
 * tab.
 */
package com.melvidex.everyenjoy.tenement.activity.repair.month;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.adapter.month.MonthRepairPagerAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityTenementBinding;
import com.melvidex.everyenjoy.tenement.fragment.TenementFragment;
import com.melvidex.everyenjoy.tenement.listener.TenementOnPageListener;

import de.greenrobot.event.EventBus;

public class MonthRepairListActivity extends NewBaseActivity<ActivityTenementBinding> {

    public ViewPager repairsPager;
    protected MonthRepairPagerAdapter pagerAdapter;

    private boolean pause;
    boolean shouldRefresh;

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Needed for onEventComing to receive CODE_REFRESH.
        return true;
    }

    @Override
    protected android.view.View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewAndData() {
        repairsPager = getBinding().repairsPager;
        initTitle();
        pagerAdapter = new MonthRepairPagerAdapter(getSupportFragmentManager(),
                new String[]{"未月检", "合格", "不合格"});
        repairsPager.setAdapter(pagerAdapter);
        // A limit of 2 with three pages keeps every page within reach of the current one, so none
        // is destroyed while swiping.
        repairsPager.setOffscreenPageLimit(2);
        initTabLayout();
        // The preference is cleared before event 40001 is posted, so receivers see the updated
        // value.
        PreferenceUtil.write("newReview", false);
        EventBus.getDefault().post(new EventCenter<>(40001));
    }

    protected void initTitle() {
        setTitle(getString(R.string.title_month_repair));
        setMidImg(R.drawable.icon_q_r);
    }

    protected void initTabLayout() {
        repairsPager.setOffscreenPageLimit(2);
        getBinding().activityTenementTab.addOnPageChangeListener(new TenementOnPageListener(pagerAdapter));
        getBinding().activityTenementTab.setViewPager(repairsPager);
        getBinding().activityTenementTab.setTitles(this, pagerAdapter.getTitles());
    }

    protected void autoRefresh() {
        // Unlike the event paths, this indexes the fragment list without a bounds check.
        pagerAdapter.getFragments().get(repairsPager.getCurrentItem()).autoRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5001 && resultCode == RESULT_OK) {
            autoRefresh();
        }
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == TenementFragment.CODE_REFRESH
                && tvRight != null) {
            if (!pause) {
                int currentItem = repairsPager.getCurrentItem();
                // Guards against a fragment list shorter than the current index, e.g. index 2 when
                // only two fragments exist.
                if (currentItem < pagerAdapter.getFragments().size()) {
                    TenementFragment fragment = pagerAdapter.getFragments().get(repairsPager.getCurrentItem());
                    fragment.autoRefresh();
                }
            } else {
                // While paused, only a flag is set; onResume does the refresh.
                shouldRefresh = true;
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        pause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        pause = false;
        // Several events received while paused lead to a single refresh, after which the flag is
        // cleared.
        if (shouldRefresh) {
            Trace.d("shouldRefresh");
            int currentItem = repairsPager.getCurrentItem();
            if (currentItem < pagerAdapter.getFragments().size()) {
                TenementFragment fragment = pagerAdapter.getFragments().get(repairsPager.getCurrentItem());
                fragment.autoRefresh();
            }
            shouldRefresh = false;
        }
    }
}
