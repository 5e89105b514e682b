/*
 * Serves one PraiseListFragment per title to a ViewPager. It keeps a position-indexed list of the
 * fragments in use so callers can reach them through getFragments.
 */
package com.melvidex.everyenjoy.tenement.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melvidex.everyenjoy.tenement.fragment.praise.PraiseListFragment;

import java.util.ArrayList;
import java.util.List;

public class PraisePagerAdapter extends FragmentPagerAdapter {

    protected List<PraiseListFragment> fragments;

    private String[] titles;
    protected int index;


    public PraisePagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
        this.index = index;
        fragments = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        PraiseListFragment f = PraiseListFragment.newInstance(position);
        // Pages may be created in any order; the list is padded up to the position.
        putFragment(position, f);

        return f;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentPagerAdapter can return a fragment it already holds instead of calling getItem,
        // so the list is also updated here to track the instance actually shown.
        Object item = super.instantiateItem(container, position);
        if (item instanceof PraiseListFragment) {
            putFragment(position, (PraiseListFragment) item);
        }
        return item;
    }

    private void putFragment(int position, PraiseListFragment f) {
        // Pads with nulls so any position can be set: an empty list and position 2 become [null,
        // null, f]. Pages not yet created stay null in what getFragments returns.
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        fragments.set(position, f);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }


    public List<PraiseListFragment> getFragments() {
        return fragments;
    }

    public String[] getTitles() {
        return titles;
    }
}
