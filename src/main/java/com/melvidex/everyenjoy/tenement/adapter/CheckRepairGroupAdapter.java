/*
 * Builds the pages of a review ViewPager: one CheckRepairGroupFragment per title, created from the
 * flag given at construction, its position and POSITION_NONE. Each fragment is kept in a list
 * indexed by position that callers read through getFragments, while the page count and titles come
 * straight from the titles array.
 */
package com.melvidex.everyenjoy.tenement.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melvidex.everyenjoy.tenement.fragment.CheckRepairGroupFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 维修审核fragmentadapter
 */
public class CheckRepairGroupAdapter extends FragmentPagerAdapter {
    private String[] mTitles;
    private List<CheckRepairGroupFragment> fragments;
    /**
     * Passed unchanged to every fragment this adapter creates.
     */
    private int flag;

    public CheckRepairGroupAdapter(FragmentManager fm,int flag, String[] titles) {
        super(fm);
        this.mTitles = titles;
        this.flag = flag;
        fragments = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        CheckRepairGroupFragment fragment = CheckRepairGroupFragment.newInstance(flag,position,POSITION_NONE);
        // Stores at index position, padding the list with empty slots when pages are built out of
        // order.
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        fragments.set(position,fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    /**
     * Returns the live list rather than a copy, and slots for pages not yet built hold null.
     */
    public List<CheckRepairGroupFragment> getFragments(){
        return fragments;
    }
}
