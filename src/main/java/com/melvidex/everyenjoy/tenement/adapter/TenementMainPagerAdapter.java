/*
 * Supplies TenementFragment pages, each built from its position and the index given to the
 * constructor, with titles as labels and page count. It keeps every page's fragment at its
 * position in a list. getItem fills the list for new fragments. instantiateItem also records the
 * fragment that FragmentPagerAdapter hands back, which can be one the FragmentManager already
 * holds, without calling getItem.
 */
package com.melvidex.everyenjoy.tenement.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melvidex.everyenjoy.tenement.fragment.TenementFragment;

import java.util.ArrayList;
import java.util.List;

public class TenementMainPagerAdapter extends FragmentPagerAdapter {
    private String[] titles;
    protected List<TenementFragment> fragments;
    /**
     * Passed to every TenementFragment.newInstance call; subclasses supply their own value through
     * the constructor.
     */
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
        // Stores at position, padding the list as needed, so entries match page positions.
        putFragment(position, todayFragment);
        return todayFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof TenementFragment) {
            putFragment(position, (TenementFragment) item);
        }
        return item;
    }

    /**
     * Pads with null until the slot exists, so set does not go out of range. A later call for the
     * same position replaces the earlier fragment.
     */
    protected void putFragment(int position, TenementFragment fragment) {
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        fragments.set(position, fragment);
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
