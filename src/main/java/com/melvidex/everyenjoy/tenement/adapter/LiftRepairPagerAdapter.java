/*
 * Supplies elevator repair pages for a ViewPager: each page is a LiftRepairFragment built from its
 * position and the inherited index field, and is recorded in the inherited fragments list.
 */
package com.melvidex.everyenjoy.tenement.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melvidex.everyenjoy.tenement.fragment.LiftRepairFragment;

/**
 * 电梯维修viewpager适配器
 */
public class LiftRepairPagerAdapter extends TenementMainPagerAdapter {


    public LiftRepairPagerAdapter(FragmentManager fm, String[] mTitles,int index) {
        super(fm, mTitles, index);
    }

    @Override
    public Fragment getItem(int position) {
        LiftRepairFragment fragment = LiftRepairFragment.newInstance(position, index);
        fragments.add(position, fragment);
        return fragment;
    }
}
