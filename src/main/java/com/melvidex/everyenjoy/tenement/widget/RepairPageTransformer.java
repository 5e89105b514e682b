/*
 * ViewPager page transformer that applies no change itself and hands each page and its scroll
 * position to the listener given in the constructor; with a null listener the pages are left as
 * they are.
 */
package com.melvidex.everyenjoy.tenement.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class RepairPageTransformer implements ViewPager.PageTransformer {

    private OnPageTransListener listener;

    public interface OnPageTransListener {
        void onTransFormPage(View page, float position);
    }

    public RepairPageTransformer(OnPageTransListener listener) {
        this.listener = listener;
    }

    @Override
    public void transformPage(View page, float position) {
        if (listener != null) {
            listener.onTransFormPage(page, position);
        }
    }
}
