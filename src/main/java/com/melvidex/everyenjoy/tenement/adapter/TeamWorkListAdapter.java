package com.melvidex.everyenjoy.tenement.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melvidex.everyenjoy.tenement.fragment.TeamWorkListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Page count and titles come from the titles array. Each page gets its own TeamWorkListFragment,
 * created with its position.
 */
public class TeamWorkListAdapter extends FragmentPagerAdapter {

    private String[] mTitles;
    private List<TeamWorkListFragment> fragments;

    public TeamWorkListAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        mTitles = titles;
        fragments = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        TeamWorkListFragment todayFragment = TeamWorkListFragment.newInstance(position);
        // Inserts at position and shifts later entries. The list matches page order only while
        // pages are first created in order 0, 1, 2.
        fragments.add(position,todayFragment);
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
     * Returns the adapter's own list, not a copy.
     */
    public List<TeamWorkListFragment> getFragments() {
        return fragments;
    }
}
