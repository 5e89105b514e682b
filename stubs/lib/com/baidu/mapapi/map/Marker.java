// Stand-in for the Baidu map SDK's Marker: a picture at a position.
package com.baidu.mapapi.map;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    final LatLng position;
    final BitmapDescriptor icon;
    private Animation animation;

    Marker(LatLng position, BitmapDescriptor icon) {
        this.position = position;
        this.icon = icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Plays the animation; the stand-in map shows the marker at once. */
    public void startAnimation() {
        if (map != null) {
            map.redraw();
        }
    }
}
