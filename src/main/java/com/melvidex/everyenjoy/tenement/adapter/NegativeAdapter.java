/*
 * Builds one NegativeFragment per title, passing the page position to newInstance, and keeps each
 * fragment it builds in a list returned by getFragments. The page count and the titles both come
 * from the titles array.
 */
package com.melvidex.everyenjoy.tenement.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melvidex.everyenjoy.tenement.fragment.negative.NegativeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目负面事件分页：每个标题一页 NegativeFragment
 */
public class NegativeAdapter extends FragmentPagerAdapter {

    protected List<NegativeFragment> fragments;

    private String[] titles;

    public NegativeAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
        fragments = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        NegativeFragment f = NegativeFragment.newInstance(position);
        // Inserting at position requires position to be no larger than the list size; when pages
        // are built in the order 0, 1, 2, the list index equals the page.
        fragments.add(position, f);
        return f;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    public List<NegativeFragment> getFragments() {
        return fragments;
    }

    public String[] getTitles() {
        return titles;
    }
}
