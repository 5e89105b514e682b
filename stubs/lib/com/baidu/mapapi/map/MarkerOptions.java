// Stand-in for the Baidu map SDK's MarkerOptions.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** Whether taps on the marker are reported (the stand-in map reports them always). */
    public MarkerOptions clickable(boolean clickable) {
        return this;
    }

    /** Drawing order among overlays (the stand-in map draws in adding order). */
    public MarkerOptions zIndex(int zIndex) {
        return this;
    }

    /** Whether the marker gives way to overlapping map labels (there are none here). */
    public MarkerOptions isJoinCollision(boolean join) {
        return this;
    }

    /** Whether the marker is drawn even where it collides (it always is here). */
    public MarkerOptions isForceDisPlay(boolean force) {
        return this;
    }

    /** Which marker wins a collision (markers never collide here). */
    public MarkerOptions priority(int priority) {
        return this;
    }

    @Override
    Overlay create() {
        if (position == null) {
            throw new IllegalArgumentException("when you add marker, you must set the position");
        }
        return new Marker(position, icon);
    }
}
