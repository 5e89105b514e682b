package com.melvidex.everyenjoy.tenement.listener;

import androidx.viewpager.widget.ViewPager;

import com.melvidex.everyenjoy.tenement.adapter.TenementMainPagerAdapter;
import com.melvidex.everyenjoy.tenement.fragment.TenementFragment;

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
        // Positions past the fragment list are ignored. The cast requires every fragment in the
        // list to be a TenementFragment, or it throws ClassCastException.
        if (position < pagerAdapter.getFragments().size()) {
            ((TenementFragment) pagerAdapter.getFragments().get(position)).autoRefresh();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
