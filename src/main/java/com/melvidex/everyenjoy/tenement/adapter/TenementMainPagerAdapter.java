package com.melvidex.everyenjoy.tenement.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melvidex.everyenjoy.tenement.fragment.TenementFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Every page gets the same index along with its position. Subclasses reuse titles and the
 * fragments list and replace getItem.
 */
public class TenementMainPagerAdapter extends FragmentPagerAdapter {
    private String[] titles;
    protected List<TenementFragment> fragments;
    protected int index;

    public TenementMainPagerAdapter(FragmentManager fm, String[] titles, int index) {
        super(fm);
        this.titles = titles;
        this.index = index;
        fragments = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        TenementFragment todayFragment = TenementFragment.newInstance(position, index);
        // Inserts at position and shifts later entries. The list matches page order only while
        // pages are first created in order 0, 1, 2.
        fragments.add(position, todayFragment);
        return todayFragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    public List<TenementFragment> getFragments() {
        return fragments;
    }

    public String[] getTitles() {
        return titles;
    }
}
