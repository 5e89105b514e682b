/*
 * Shows the user's own work orders in three tabs (待确认, 处理中, 已完成), held by CustomPagerAdapter in a
 * ViewPager. The visible tab's fragment refreshes on a sort choice, on a RESULT_OK return from
 * RepairTypeSelectActivity, and on a TenementFragment.CODE_REFRESH event. An event that arrives
 * while paused only sets shouldRefresh, and onResume then runs one deferred refresh. onViewInit
 * binds the pager, sets the title, attaches the adapter and only then wires the tab strip, which
 * needs the adapter's titles. Event code 302 is posted on destroy.
 */
package com.melvidex.everyenjoy.tenement.activity.steward;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.tenement.EnjoyApplication;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.SortBaseActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.RepairTypeSelectActivity;
import com.melvidex.everyenjoy.tenement.adapter.CustomPagerAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityTenementBinding;
import com.melvidex.everyenjoy.tenement.fragment.TenementFragment;
import com.melvidex.everyenjoy.tenement.listener.TenementOnPageListener;

import de.greenrobot.event.EventBus;

/**
 * 自主工单
 */
public class CustomRepairListActivity extends SortBaseActivity<ActivityTenementBinding> {
    protected CustomPagerAdapter pagerAdapter;

    protected ViewPager repairsPager;
    /**
     * Set when a refresh event arrives while paused; onResume consumes and clears it.
     */
    boolean shouldRefresh;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onViewInit() {
        // The pager must be taken from the binding first, since every later step uses
        // repairsPager.
        repairsPager = getBinding().repairsPager;
        ((EnjoyApplication) getApplication()).setSortType("我的");
        sortCheck.setVisibility(View.VISIBLE);
        setRightText(R.string.label_type);
        initTitle();
        // The third argument, WRAP_CONTENT, is passed through to the adapter along with the three
        // tab titles.
        pagerAdapter = new CustomPagerAdapter(getSupportFragmentManager(),
                new String[]{"待确认", "处理中", "已完成"}, LinearLayout.LayoutParams.WRAP_CONTENT);
        repairsPager.setAdapter(pagerAdapter);
        initTabLayout();
        setMidImg(R.drawable.icon_q_r);
    }

    @Override
    protected void onSortSelect(int position, String content) {
        // If the adapter's fragment list has fewer entries than the current page index, nothing is
        // refreshed instead of throwing.
        if (repairsPager.getCurrentItem() < pagerAdapter.getFragments().size()) {
            pagerAdapter.getFragments().get(repairsPager.getCurrentItem()).autoRefresh();
        }
    }

    protected void initTitle() {
        PreferenceUtil.write("zlj_person_type", "管家");
        setTitle(getString(R.string.label_service_custom_repairs));
    }

    protected void initTabLayout() {
        // A limit of 3 covers every other tab from any position, so all three pages are kept
        // alive.
        repairsPager.setOffscreenPageLimit(3);
        getBinding().activityTenementTab.addOnPageChangeListener(new TenementOnPageListener(pagerAdapter));
        getBinding().activityTenementTab.setViewPager(repairsPager);
        getBinding().activityTenementTab.setTitles(this, pagerAdapter.getTitles());
    }

    @Override
    protected void onRightClick() {
        // Request code 5001 is matched in onActivityResult to refresh the current tab after a type
        // is chosen.
        readyGoForResult(RepairTypeSelectActivity.class, 5001);
    }

    protected void autoRefresh() {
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
    protected void onDestroy() {
        // Event 302 is posted before the base class teardown runs.
        EventBus.getDefault().post(new EventCenter(302));
        super.onDestroy();
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // The event is ignored if toolbar_title is still null.
        if (eventCenter.getEventCode() == TenementFragment.CODE_REFRESH && toolbar_title != null) {
            if (!pause) {
                if (repairsPager.getCurrentItem() < pagerAdapter.getFragments().size()) {
                    pagerAdapter.getFragments().get(repairsPager.getCurrentItem()).autoRefresh();
                }
            } else {
                shouldRefresh = true;
            }
        }
    }

    /**
     * True between onPause and onResume, and it decides whether a refresh event runs now or waits.
     */
    private boolean pause;

    @Override
    protected void onPause() {
        super.onPause();
        pause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        pause = false;
        if (shouldRefresh) {
            Trace.d("shouldRefresh");
            // The same page-index guard as onSortSelect applies to the deferred refresh.
            if (repairsPager.getCurrentItem() < pagerAdapter.getFragments().size()) {
                pagerAdapter.getFragments().get(repairsPager.getCurrentItem()).autoRefresh();
            }
            shouldRefresh = false;
        }

    }
}
