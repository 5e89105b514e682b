/*
 * Adds a per-page rotation about the page center on top of the zoom-out scaling and fading.
 */
package com.melvidex.everyenjoy.tenement.adapter.transformer;

import android.view.View;

import com.melvidex.everyenjoy.tenement.viewutil.Rotate3dAnimation;

public class HomeInfoPageTransformer extends ZoomOutPageTransformer {

    public HomeInfoPageTransformer() {
    }

    @Override
    public void transformPage(View page, float position) {
        super.transformPage(page, position);

        // The angle scales with the offset: position 0.5 gives -10, position -1 gives 20, and the
        // centered page gets 0.
        float rotation = -position * 20.0f;
        Rotate3dAnimation rotation3dAnimation = new Rotate3dAnimation(rotation, rotation, (float) page.getWidth() * 0.5f, (float) page.getHeight() * 0.5f, 300.0f, true);

        // Zero duration with fill-after applies the rotation at once and keeps it until the next
        // callback starts a new one.
        rotation3dAnimation.setDuration(0);
        rotation3dAnimation.setFillAfter(true);
        page.startAnimation(rotation3dAnimation);
    }

    }
