/*
 * Serves one LendRecordsFragment per title tab. Each fragment is built from the entry at the same
 * index of LendRecordsFragment.stateArr and from the garden id given at construction.
 */
package com.melvidex.everyenjoy.tenement.adapter.lend;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melvidex.everyenjoy.tenement.fragment.lend.LendRecordsFragment;

public class LendRecordsPagerAdapter extends FragmentPagerAdapter {

    private String[] mTitles;
    private int gardenId;


    public LendRecordsPagerAdapter(FragmentManager fm, String[] titles,int mGardenId) {
        super(fm);
        mTitles = titles;
        gardenId = mGardenId;
    }

    @Override
    public Fragment getItem(int i) {
        // stateArr needs an entry for every index below the title count, or this lookup throws.
        return LendRecordsFragment.newInstance(LendRecordsFragment.stateArr[i],gardenId);
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    public CharSequence[] getTitles() {
        // Returns the adapter's own array, so writing into it changes the page titles.
        return mTitles;
    }

}
