/*
 * Supplies one FeeFragment per title, created from its page position. Each created fragment is
 * kept in a list indexed by position, so callers can reach a page's fragment through getFragments.
 */
package com.melvidex.everyenjoy.tenement.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melvidex.everyenjoy.tenement.fragment.fee.FeeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 催费分页：每个标题一页 FeeFragment，位置即状态（0 待缴费、1 已欠费、2 已缴费）
 */
public class FeePagerAdapter extends FragmentPagerAdapter {

    protected List<FeeFragment> fragments;

    private String[] titles;

    public FeePagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
        fragments = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        FeeFragment f = FeeFragment.newInstance(position);
        // Pads with nulls up to position so that set can place the fragment at its index. For
        // example, a first call for page 2 gives [null, null, f], and pages never built stay null.
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        fragments.set(position, f);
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

    public List<FeeFragment> getFragments() {
        return fragments;
    }

    public String[] getTitles() {
        return titles;
    }
}
