/*
 * Pager adapter whose pages are MonthRepairFragment instances created by tab index; the titles and
 * the page-position mode are handed to TenementMainPagerAdapter.
 */
package com.melvidex.everyenjoy.tenement.adapter.month;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melvidex.everyenjoy.tenement.adapter.TenementMainPagerAdapter;
import com.melvidex.everyenjoy.tenement.fragment.repair.month.MonthRepairFragment;

public class MonthRepairPagerAdapter extends TenementMainPagerAdapter {
    public MonthRepairPagerAdapter(FragmentManager fm, String[] mTitles) {
        super(fm,mTitles,FragmentPagerAdapter.POSITION_NONE);
    }

    @Override
    public Fragment getItem(int i) {
        MonthRepairFragment repairFragment = MonthRepairFragment.newInstance(i);
        // Each created fragment is also stored in the inherited fragments collection at its tab
        // index.
        fragments.add(i,repairFragment);
        return repairFragment;
    }
}
