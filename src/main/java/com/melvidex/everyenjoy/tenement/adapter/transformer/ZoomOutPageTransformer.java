/*
 * Page transformer that shrinks and fades pages as they move away from the center, and makes pages
 * more than one page away fully transparent.
 */
package com.melvidex.everyenjoy.tenement.adapter.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    //最小缩放比例
    private static final float MIN_SCALE = 0.85f;
    //最小透明度
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();

        if (position < -1) {
            //如果当前显示的不是左右两个跳转页面，则使跳转页透明
            page.setAlpha(0);
        } else if (position <= 1) {    // [-1,1]
            //scaleFactor值的范围为0.85~1

            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            // Each margin is half the space freed by scaling: at scale 0.9, a page 1000 wide has
            // an hMargin of 50.
            float vMargin = pageHeight * (1 - scaleFactor) / 2;
            float hMargin = pageWidth * (1 - scaleFactor) / 2;
            //vMargin和hMargin是控制左右显示图片边缘与当前图片的距离
            if (position < 0) {
                // Pages left of center shift right and pages right of center shift left, pulling
                // the neighbors toward the current page.
                page.setTranslationX(hMargin - vMargin / 2);
            } else {
                page.setTranslationX(-hMargin + vMargin / 2);
            }
            //设置两张图片的大小显示

            page.setScaleX(scaleFactor);
            // The alpha set next maps scale 0.85..1 onto 0.5..1. Position 0.1 gives scale 0.9 and
            // alpha 0.5 + 0.05/0.15*0.5 ≈ 0.67; from |position| 0.15 onward the alpha stays at
            // 0.5.
            page.setScaleY(scaleFactor);
            //设置两张图片的透明度
            page.setAlpha(MIN_ALPHA +
                    (scaleFactor - MIN_SCALE) /
                            (1 - MIN_SCALE) * (1 - MIN_ALPHA));

        } else {
            // A position above 1 is treated like one below -1: the page is fully transparent.
            page.setAlpha(0);
        }
    }
}
