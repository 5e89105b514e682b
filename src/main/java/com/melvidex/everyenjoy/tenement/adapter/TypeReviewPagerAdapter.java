/*
 * Builds TypeReviewFragment pages from their position and the constructor's type. Titles, page
 * count and the fragment list come from the parent, whose index is fixed at -2.
 */
package com.melvidex.everyenjoy.tenement.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melvidex.everyenjoy.tenement.fragment.review.TypeReviewFragment;

public class TypeReviewPagerAdapter extends TenementMainPagerAdapter {
    private int mType;

    public TypeReviewPagerAdapter(FragmentManager fm, String[] titles, int type ) {
        super(fm, titles, -2);
        this.mType = type;
    }

    @Override
    public Fragment getItem(int position) {
        TypeReviewFragment todayFragment = TypeReviewFragment.newInstance(position, mType );
        // Inserts at position with List.add, unlike the parent's putFragment, which pads and
        // replaces the slot.
        fragments.add(position, todayFragment);
        return todayFragment;
    }

}
