// Stand-in for the Baidu map SDK's ScaleAnimation: a marker growing or shrinking through the
// given scales.
package com.baidu.mapapi.animation;

public class ScaleAnimation extends Animation {
    final float[] scales;

    public ScaleAnimation(float... scales) {
        this.scales = scales;
    }
}
