/*
 * Supplies a CheckNegativeFragment for each title, made from its page position, and stores it at
 * that same index in the fragment list. getFragments().get(i) is therefore the last fragment built
 * for page i, or null if none was built.
 */
package com.melvidex.everyenjoy.tenement.adapter.negative;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melvidex.everyenjoy.tenement.fragment.negative.CheckNegativeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 负面事件审核分页：每个标题一页 CheckNegativeFragment
 */
public class CheckNegativeAdapter extends FragmentPagerAdapter {

    protected List<CheckNegativeFragment> fragments;

    private String[] titles;

    public CheckNegativeAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
        fragments = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        CheckNegativeFragment f = CheckNegativeFragment.newInstance(position);
        // Grows the list with nulls until position is a valid index; for example, with one entry,
        // a call for page 3 adds three nulls and then set places the fragment at index 3.
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        // set replaces whatever was at the index, so a page that is built again overwrites its
        // older fragment instead of adding an entry.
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

    public List<CheckNegativeFragment> getFragments() {
        return fragments;
    }

    public String[] getTitles() {
        return titles;
    }
}
