/*
 * Feeds a ViewPager one TeamWorkListFragment per title, with the titles as page labels and their
 * count as the page count. getItem records each new fragment by position so that getFragments can
 * hand the pages back in order.
 */
package com.melvidex.everyenjoy.tenement.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melvidex.everyenjoy.tenement.fragment.TeamWorkListFragment;

import java.util.ArrayList;
import java.util.List;

public class TeamWorkListAdapter extends FragmentPagerAdapter {

    /**
     * One entry per page; getCount and getPageTitle both read it.
     */
    private String[] mTitles;
    private List<TeamWorkListFragment> fragments;

    public TeamWorkListAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        mTitles = titles;
        fragments = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        // The new fragment is built from nothing but its page position.
        TeamWorkListFragment todayFragment = TeamWorkListFragment.newInstance(position);
        // Stores at position; slots of pages not yet created hold null, so the list matches
        // page order whatever order pages are created in.
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        fragments.set(position,todayFragment);
        return todayFragment;
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    public List<TeamWorkListFragment> getFragments() {
        // Returns the live list held by the adapter, with null in the slots of pages not yet
        // created.
        return fragments;
    }
}
