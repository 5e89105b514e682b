/*
 * Serves three fixed pages titled mood, credit and income, backed by UserMoodFragment,
 * UserScoreFragment and UserIncomeFragment. getItem caches each fragment it creates in a list and
 * hands back the cached one on later requests, and getList exposes that cache.
 */
package com.melvidex.everyenjoy.tenement.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melvidex.everyenjoy.tenement.fragment.card.UserIncomeFragment;
import com.melvidex.everyenjoy.tenement.fragment.card.UserMoodFragment;
import com.melvidex.everyenjoy.tenement.fragment.card.UserScoreFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeInfoPageAdapter extends FragmentPagerAdapter {

    /**
     * Page titles for mood, credit and income, and their length sets the page count.
     */
    private String[] titles = new String[]{"心情","信用","收入"};
    private List<Fragment> list = new ArrayList<>();

    public HomeInfoPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // A position below the list size returns the cached entry at that index; otherwise a new
        // fragment is appended. Index and position therefore match when pages are first requested
        // as 0, 1, 2.
        if (position<list.size()){
            fragment = list.get(position);
        }else {
            fragment = getFragment(position);
            list.add(fragment);
        }
        return fragment;
    }

    /**
     * Maps 0, 1 and 2 to the mood, score and income fragments; any other position gives null,
     * which getItem would then append to the cache.
     */
    private Fragment getFragment(int position){
        switch (position){
            case 0:
                return new UserMoodFragment();
            case 1:
                return new UserScoreFragment();
            case 2:
                return new UserIncomeFragment();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    /**
     * Returns the cache list itself, holding only the pages requested so far.
     */
    public List<Fragment> getList() {
        return list;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    public String[] getTitles() {
        return titles;
    }
}
