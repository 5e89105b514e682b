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
        // Builds a fresh fragment per call. The list is padded so pages may be created in any order.
        ReviewRepairFragment f = ReviewRepairFragment.newInstance(position);
        putFragment(position, f);

        return f;
    }
}
