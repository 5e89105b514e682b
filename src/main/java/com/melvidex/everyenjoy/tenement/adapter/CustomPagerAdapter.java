/*
 * Supplies custom-request repair pages for a ViewPager: the given index goes to the parent
 * constructor, and each page is a CustomRepairFragment for its position, recorded in the inherited
 * fragments list.
 */
package com.melvidex.everyenjoy.tenement.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melvidex.everyenjoy.tenement.fragment.CustomRepairFragment;

/**
 * 定制需求报修
 */
public class CustomPagerAdapter extends TenementMainPagerAdapter {


    public CustomPagerAdapter(FragmentManager fm, String[] mTitles,int index) {
        super(fm, mTitles, index);
    }

    @Override
    public Fragment getItem(int position) {
        CustomRepairFragment fragment = CustomRepairFragment.newInstance(position);
        fragments.add(position, fragment);
        return fragment;
    }




}
