/*
 * A FragmentPagerAdapter whose page count and titles come from a titles array and whose pages are
 * made on demand by a caller-supplied FragmentBuilder; each fragment it makes is also inserted
 * into the fragments list at its page position.
 */
package com.melvidex.everyenjoy.tenement.adapter.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabBasePagerAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private String[] mTitles;
    private FragmentBuilder<T> builder;
    protected List<T> fragments;

    public TabBasePagerAdapter(FragmentManager fm, String[] titles, FragmentBuilder<T> builder) {
        super(fm);
        this.mTitles = titles;
        this.builder = builder;
        fragments = new ArrayList<>();
    }

    /**
     * Builds a new fragment through the builder for the position the pager asks for and records it
     * at that index before returning it.
     */
    @Override
    public Fragment getItem(int position) {
        T fragment = builder.build(position);
        fragments.add(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    public interface FragmentBuilder<T extends Fragment> {
        T build(int position);
    }

    public List<T> getFragments() {
        return fragments;
    }

    public String[] getTitles() {
        return mTitles;
    }
}
