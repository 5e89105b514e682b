/*
 * Pager adapter that creates one RepairsFragment per tab from the tab index and a garden id. It
 * keeps each fragment in the inherited fragments collection at that index.
 */
package com.melvidex.everyenjoy.tenement.adapter.transformer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melvidex.everyenjoy.tenement.adapter.TenementMainPagerAdapter;
import com.melvidex.everyenjoy.tenement.fragment.RepairsFragment;

public class RepairsPagerAdapter extends TenementMainPagerAdapter {
    /**
     * Stays 0 until setGardenId is called, and only fragments created after that call receive the
     * new value.
     */
    private int gardenId;

    public RepairsPagerAdapter(FragmentManager fm, String[] mTitles) {
        super(fm, mTitles, FragmentPagerAdapter.POSITION_NONE);

    }

    @Override
    public Fragment getItem(int i) {
        RepairsFragment repairsFragment = RepairsFragment.getInstance(i, gardenId);
        fragments.add(i, repairsFragment);
        return repairsFragment;
    }

    public void setGardenId(int gardenId) {
        this.gardenId = gardenId;
    }
}
