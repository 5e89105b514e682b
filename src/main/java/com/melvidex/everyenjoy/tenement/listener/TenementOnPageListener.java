/*
 * Calls autoRefresh on the fragment that a ViewPager settles on, taking the fragments from a
 * TenementMainPagerAdapter; the other two page callbacks do nothing.
 */
package com.melvidex.everyenjoy.tenement.listener;

import androidx.viewpager.widget.ViewPager;

import com.melvidex.everyenjoy.tenement.adapter.TenementMainPagerAdapter;

public class TenementOnPageListener implements ViewPager.OnPageChangeListener {

    private TenementMainPagerAdapter pagerAdapter;

    public TenementOnPageListener(TenementMainPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions past the fragment list are ignored.
        if (position < pagerAdapter.getFragments().size()) {
            // No type check is made, because the element type returned by this adapter's
            // getFragments exposes autoRefresh directly.
            pagerAdapter.getFragments().get(position).autoRefresh();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
