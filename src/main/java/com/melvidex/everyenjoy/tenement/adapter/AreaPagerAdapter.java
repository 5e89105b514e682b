/*
 * Supplies the pages of a public-area repair ViewPager: each page is a new AreaRepairFragment
 * built for its position and recorded in the inherited fragments list, with the PagerAdapter
 * constant POSITION_NONE passed as the parent's third argument.
 */
package com.melvidex.everyenjoy.tenement.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melvidex.everyenjoy.tenement.fragment.AreaRepairFragment;

/**
 * 公区报修的adapter
 */
public class AreaPagerAdapter extends TenementMainPagerAdapter {


    public AreaPagerAdapter(FragmentManager fm, String[] mTitles) {
        super(fm, mTitles, POSITION_NONE);
    }

    @Override
    public Fragment getItem(int position) {
        AreaRepairFragment areaRepairFragment = AreaRepairFragment.newInstance(position);
        fragments.add(position, areaRepairFragment);
        return areaRepairFragment;
    }

}
