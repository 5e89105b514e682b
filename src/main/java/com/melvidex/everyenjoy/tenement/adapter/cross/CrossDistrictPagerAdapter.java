/*
 * Pager adapter over district list pages, where each page position gets its own
 * CrossDistrictListFragment.
 */
package com.melvidex.everyenjoy.tenement.adapter.cross;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.melvidex.everyenjoy.tenement.adapter.TenementMainPagerAdapter;
import com.melvidex.everyenjoy.tenement.fragment.repair.cross.CrossDistrictListFragment;

public class CrossDistrictPagerAdapter extends TenementMainPagerAdapter {

    public CrossDistrictPagerAdapter(FragmentManager fm, String[] mTitles) {
        super(fm, mTitles, FragmentStatePagerAdapter.POSITION_NONE);
    }

    /**
     * Creates a list fragment for the position and inserts it into the inherited fragments list at
     * that same index before handing it to the pager.
     */
    @Override
    public Fragment getItem(int position) {
        CrossDistrictListFragment fragment = CrossDistrictListFragment.newInstance(position);
        fragments.add(position, fragment);
        return fragment;
    }

}
