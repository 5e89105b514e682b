package com.melvidex.everyenjoy.tenement.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melvidex.everyenjoy.tenement.fragment.review.ReviewRepairFragment;

/**
 * Description : 回访信息 PagerAdapter
 */

public class ReviewPagerAdapter extends TenementMainPagerAdapter {

    public ReviewPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm,titles, -2);
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a fresh fragment per call. List.add at an index requires pages to be created from
        // lower positions upward.
        ReviewRepairFragment f = ReviewRepairFragment.newInstance(position);
        fragments.add(position,f);

        return f;
    }
}
