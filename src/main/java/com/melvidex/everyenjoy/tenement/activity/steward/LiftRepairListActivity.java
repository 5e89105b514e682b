/*
 * StewardTabActivity screen for lift maintenance whose pager adapter receives the inherited index
 * along with the tab titles.
 */
package com.melvidex.everyenjoy.tenement.activity.steward;

import com.melvidex.everyenjoy.tenement.adapter.LiftRepairPagerAdapter;

/**
 * 电梯维保
 */
public class LiftRepairListActivity extends StewardTabActivity {

    @Override
    protected void initPagerAdapter() {
        pagerAdapter = new LiftRepairPagerAdapter(getSupportFragmentManager(),mTitles,index);
    }
}
