/*
 * Supplies one StandardsFragment per title to a ViewPager, using the titles for page labels and
 * their count for the page count. Each fragment made in getItem is kept by position in a list that
 * getFragments returns.
 */
package com.melvidex.everyenjoy.tenement.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melvidex.everyenjoy.tenement.fragment.standard.StandardsFragment;

import java.util.ArrayList;
import java.util.List;

public class StandardsGroupAdapter extends FragmentPagerAdapter {

    /**
     * Sets both the page count and each page's label, so it must have one entry per page.
     */
    private String[] mTitles;
    private List<StandardsFragment> fragments;

    public StandardsGroupAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        mTitles = titles;
        fragments = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        // The fragment is created from the page position alone.
        StandardsFragment todayFragment = StandardsFragment.newInstance(position);
        // Stores at position, padding with nulls up to it. The list matches page order in
        // whatever order pages are created.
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

    /**
     * Returns the adapter's own list; a page that has not been created yet shows as null.
     */
    public List<StandardsFragment> getFragments() {
        return fragments;
    }
}
