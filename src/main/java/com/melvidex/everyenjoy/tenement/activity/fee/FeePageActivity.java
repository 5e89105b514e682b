/*
 * Fee-reminder home screen: three tabs for pending, overdue and paid fees served by
 * FeePagerAdapter, plus a "搜索" action that opens SearchFeeActivity.
 */
package com.melvidex.everyenjoy.tenement.activity.fee;

import android.os.Bundle;
import android.view.View;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.adapter.FeePagerAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityFeePageBinding;

/**
 * 催费助手
 */

public class FeePageActivity extends NewBaseActivity<ActivityFeePageBinding> {
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewAndData() {
        setTitle("催费助手");
        setRightText("搜索");
        setMidImg(R.drawable.icon_q_r);

        // Tab order is pending, overdue, paid, matching the 0, 1, 2 index that FeeTipEditActivity
        // uses to pick the fee type.
        String[] mTitles = {"待缴费", "已欠费", "已缴费"};
        // The same title array feeds the adapter and the tab strip, so both show the same three
        // labels.
        FeePagerAdapter pagerAdapter = new FeePagerAdapter(getSupportFragmentManager(), mTitles);
        getBinding().activityFeePageView.setAdapter(pagerAdapter);
        getBinding().activityFeePageTab.setViewPager(getBinding().activityFeePageView);
        getBinding().activityFeePageTab.setTitles(this, mTitles);
    }

    @Override
    protected void onRightClick() {
        readyGo(SearchFeeActivity.class);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }
}
