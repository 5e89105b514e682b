/*
 * Extends the TabLayout listener that moves the linked ViewPager when a tab is selected, and adds
 * an autoRefresh of the fragment at the selected tab's position.
 */
package com.melvidex.everyenjoy.tenement.listener;

import androidx.viewpager.widget.ViewPager;

import com.melvidex.everyenjoy.tenement.adapter.TenementMainPagerAdapter;
import com.google.android.material.tabs.TabLayout;

public class TenementOnTabSelectedListener extends TabLayout.ViewPagerOnTabSelectedListener {

    private TenementMainPagerAdapter pagerAdapter;

    public TenementOnTabSelectedListener(ViewPager viewPager, TenementMainPagerAdapter pagerAdapter) {
        super(viewPager);
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The superclass moves the ViewPager first, then the refresh runs; tabs beyond the
        // fragment list get no refresh.
        super.onTabSelected(tab);
        if (tab.getPosition() < pagerAdapter.getFragments().size()) {
            pagerAdapter.getFragments().get(tab.getPosition()).autoRefresh();
        }
    }
}
