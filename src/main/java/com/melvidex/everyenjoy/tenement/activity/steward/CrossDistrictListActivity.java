/*
 * Tab screen for cross-district reports with two tabs, 处理中 and 已完成, backed by
 * CrossDistrictPagerAdapter; the sort control and menu layout are hidden.
 */
package com.melvidex.everyenjoy.tenement.activity.steward;

import android.view.View;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.adapter.cross.CrossDistrictPagerAdapter;

/**
 * 跨区报事
 */
public class CrossDistrictListActivity extends StewardTabActivity {


    @Override
    protected void initPagerAdapter() {
        pagerAdapter = new CrossDistrictPagerAdapter(getSupportFragmentManager(),mTitles);
    }

    @Override
    protected void initTitle() {
        // super.initTitle() is not called, so this method alone sets the tab titles, the screen
        // title and the middle image.
        mTitles = new String[]{"处理中","已完成"};
        setTitle(getString(R.string.label_cross_district_repair));
        setMidImg(R.drawable.icon_q_r);
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        sortCheck.setVisibility(View.GONE);
        layoutMenu.setVisibility(View.GONE);
    }
}
