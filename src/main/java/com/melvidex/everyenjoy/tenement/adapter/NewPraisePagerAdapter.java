/*
 * Provides pages of NewPraiseListFragment, one per title, each created from its position. Created
 * fragments are kept in a list that callers read through getFragments, and getCount and
 * getPageTitle read the titles array, so its length fixes the page count.
 */
package com.melvidex.everyenjoy.tenement.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melvidex.everyenjoy.tenement.fragment.praise.NewPraiseListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 表扬/投诉分页：每个标题一页 NewPraiseListFragment
 */
public class NewPraisePagerAdapter extends FragmentPagerAdapter {

    protected List<NewPraiseListFragment> fragments;

    private String[] titles;

    public NewPraisePagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
        fragments = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        NewPraiseListFragment f = NewPraiseListFragment.newInstance(position);
        // Inserts at an index: a position beyond the current size makes add throw
        // IndexOutOfBoundsException, and building pages 0 and then 1 yields [f0, f1].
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

    public List<NewPraiseListFragment> getFragments() {
        return fragments;
    }

    public String[] getTitles() {
        return titles;
    }
}
