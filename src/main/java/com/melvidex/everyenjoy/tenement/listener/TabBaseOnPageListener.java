/*
 * Reacts to a ViewPager page change by asking the newly selected page to refresh, but only if it
 * implements SwipeRecyclerView.OnLoadListener; the two scroll callbacks do nothing.
 */
package com.melvidex.everyenjoy.tenement.listener;

import androidx.viewpager.widget.ViewPager;

import com.melvidex.everyenjoy.tenement.adapter.base.TabBasePagerAdapter;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;

public class TabBaseOnPageListener<E extends TabBasePagerAdapter> implements ViewPager.OnPageChangeListener {

    private E pagerAdapter;

    public TabBaseOnPageListener(E pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The size check skips positions beyond the adapter's fragment list, and the instanceof
        // check skips pages that cannot load, so neither case throws.
        if (position < pagerAdapter.getFragments().size() && pagerAdapter.getFragments().get(position) instanceof SwipeRecyclerView.OnLoadListener) {
            ((SwipeRecyclerView.OnLoadListener) pagerAdapter.getFragments().get(position)).onRefresh();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
