/*
 * Reuses the steward tab screen but builds PlannedPagerAdapter from the raw index rather than the
 * repair type position, and hides the menu layout when index is 0.
 */
package com.melvidex.everyenjoy.tenement.activity.steward;

import android.view.View;

import com.melvidex.everyenjoy.tenement.adapter.PlannedPagerAdapter;

public class PlannedListActivity extends StewardTabActivity {


    @Override
    protected void onViewInit() {
        super.onViewInit();
        if (index == 0) {
            layoutMenu.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initPagerAdapter() {
        pagerAdapter = new PlannedPagerAdapter(getSupportFragmentManager(), mTitles, index);
    }
}
