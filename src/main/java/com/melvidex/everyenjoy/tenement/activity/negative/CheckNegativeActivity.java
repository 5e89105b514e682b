/*
 * Shows a tabbed pager with three pages. initViewAndData sets the title, builds a
 * CheckNegativeAdapter over the three tab titles, gives it to the pager, and then binds the tab
 * strip to that pager.
 */
package com.melvidex.everyenjoy.tenement.activity.negative;

import android.os.Bundle;
import android.view.View;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.adapter.negative.CheckNegativeAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityNegativeBinding;
import com.melvidex.everyenjoy.tenement.model.negative.SelfNegativeResult;

import java.util.ArrayList;

public class CheckNegativeActivity extends NewBaseActivity<ActivityNegativeBinding> {
    protected CheckNegativeAdapter adapter;
    private ArrayList<SelfNegativeResult.ManagerGarden> gardens;
    private int gardenId;

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void initViewAndData() {
        setTitle("我的待审");
        // The adapter has to exist before it is set on the pager, and before initTabLayout reads
        // its titles, so it is created first.
        initPagerAdapter();
        getBinding().activityNegativePager.setAdapter(adapter);
        initTabLayout();
    }


    private void initPagerAdapter() {
        String[] titles = {"待解释", "待审核", "已审核"};
        adapter = new CheckNegativeAdapter(getSupportFragmentManager(), titles);
    }

    protected void initTabLayout() {
        // Links the tab strip to the pager first, then labels it with the titles the adapter got
        // in initPagerAdapter.
        getBinding().activityNegativeTab.setViewPager(getBinding().activityNegativePager);
        getBinding().activityNegativeTab.setTitles(this, adapter.getTitles());
    }

}
