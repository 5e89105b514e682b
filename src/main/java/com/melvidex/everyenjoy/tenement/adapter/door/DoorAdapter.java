/*
 * Feeds a ViewPager2 from a prebuilt list of DoorItemFragment pages and supplies a page
 * transformer that shrinks and fades pages as they move away from the center.
 */
package com.melvidex.everyenjoy.tenement.adapter.door;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.melvidex.everyenjoy.tenement.fragment.door.DoorItemFragment;

import java.util.List;

public class DoorAdapter extends FragmentStateAdapter {

    private List<DoorItemFragment> fragments;

    public DoorAdapter(FragmentActivity fragmentActivity,List<DoorItemFragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Falls back to a blank Fragment when the list is null or the position is past its end, so
        // the method never returns null as @NonNull requires.
        return null != fragments&&position<fragments.size()?fragments.get(position):new Fragment();
    }

    @Override
    public int getItemCount() {
        return null == fragments ? 0 : fragments.size();
    }

    public static class DoorTransformer implements ViewPager2.PageTransformer{

        private static final float DEFAULT_MIN_ALPHA = 0.6f;
        private static final float DEFAULT_MIN_SCALE = 0.6f;

        /**
         * Between positions -1 and 1 the scale and alpha drop linearly from 1 at the center: at
         * -0.5 or 0.5 the factor is 1 - 0.4 × 0.5 = 0.8, and at ±1 it reaches 0.6, the same value
         * used for pages further out, so there is no jump at the edges.
         */
        public void transformPage(@NonNull View view, float position) {
            if (position < -1) {
                view.setScaleX(DEFAULT_MIN_SCALE);
                view.setScaleY(DEFAULT_MIN_SCALE);
                view.setAlpha(DEFAULT_MIN_ALPHA);
            } else if (position <= 0) {
                float factor = 1 + (1 - DEFAULT_MIN_ALPHA) * position;

                view.setScaleX(factor);
                view.setScaleY(factor);
                view.setAlpha(factor);
            } else if (position <= 1) {
                float factor = 1 - (1 - DEFAULT_MIN_ALPHA) * position;

                view.setScaleX(factor);
                view.setScaleY(factor);
                view.setAlpha(factor);
            } else {
                view.setScaleX(DEFAULT_MIN_SCALE);
                view.setScaleY(DEFAULT_MIN_SCALE);
                view.setAlpha(DEFAULT_MIN_ALPHA);
            }
        }
    }
}
