/*
 * Builds inspection pages for a ViewPager: one InspectFragment per title, made for its position
 * and given the inspect value fixed at construction. Each fragment is kept in a list indexed by
 * position that getFragments exposes, and the count and titles come from the titles array.
 */
package com.melvidex.everyenjoy.tenement.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melvidex.everyenjoy.tenement.fragment.InspectFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查
 */
public class InspectAdapter extends FragmentPagerAdapter {
    private String[] mTitles;
    private List<InspectFragment> fragments;
    /**
     * Set once in the constructor and handed to each new fragment through setInspect.
     */
    private final int inspect;

    public InspectAdapter(FragmentManager fm, String[] titles,int i) {
        super(fm);
        this.mTitles = titles;
        fragments = new ArrayList<>();
        this.inspect = i;
    }

    @Override
    public Fragment getItem(int position) {
        InspectFragment fragment = InspectFragment.newInstance(position);
        fragment.setInspect(inspect);
        // Stores at index position, padding the list with null entries for pages not yet created.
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
     * Returns the live list; entries for pages not yet built are null.
     */
    public List<InspectFragment> getFragments(){
        return fragments;
    }
}
