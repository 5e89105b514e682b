package com.melvidex.everyenjoy.tenement.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melvidex.everyenjoy.tenement.fragment.standard.StandardsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Page count and titles come from the titles array. Each page gets its own StandardsFragment,
 * created with its position.
 */
public class StandardsGroupAdapter extends FragmentPagerAdapter {

    private String[] mTitles;
    private List<StandardsFragment> fragments;

    public StandardsGroupAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        mTitles = titles;
        fragments = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        StandardsFragment todayFragment = StandardsFragment.newInstance(position);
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
    public List<StandardsFragment> getFragments() {
        return fragments;
    }
}
