/*
 * Creates one MyNegativeFragment per title, with its page position as the argument. Each created
 * fragment is recorded in a list that getFragments exposes, and the same titles array gives the
 * page count and the tab titles.
 */
package com.melvidex.everyenjoy.tenement.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melvidex.everyenjoy.tenement.fragment.negative.MyNegativeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的负面事件分页：每个标题一页 MyNegativeFragment
 */
public class MyNegativeAdapter extends FragmentPagerAdapter {

    protected List<MyNegativeFragment> fragments;

    private String[] titles;

    public MyNegativeAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
        fragments = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        MyNegativeFragment f = MyNegativeFragment.newInstance(position);
        // List.add with an index inserts and shifts later entries, and it needs position to be at
        // most the current size; calls for pages 0, 1 and 2 in order give [f0, f1, f2].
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

    public List<MyNegativeFragment> getFragments() {
        return fragments;
    }

    public String[] getTitles() {
        return titles;
    }
}
