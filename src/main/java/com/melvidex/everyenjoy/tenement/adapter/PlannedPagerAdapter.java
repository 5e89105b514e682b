/*
 * Supplies ViewPager pages for planned task lists, building each PlannedFragment from its position
 * and the inherited index and recording it in the inherited fragments list.
 */
package com.melvidex.everyenjoy.tenement.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melvidex.everyenjoy.tenement.fragment.PlannedFragment;

/**
 * Description : 计划任务单 PagerAdapter
 */

public class PlannedPagerAdapter extends TenementMainPagerAdapter{

    public PlannedPagerAdapter(FragmentManager fm, String[] titles, int curRepairType) {
        super(fm,titles, curRepairType);
    }

    @Override
    public Fragment getItem(int position) {
        PlannedFragment f = PlannedFragment.newInstance(position, index);
        fragments.add(position,f);
        return f;
    }
}
