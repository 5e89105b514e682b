// Stand-in for the Baidu map SDK's TraceOptions: a track line to draw, maybe animated.
package com.baidu.mapapi.map.track;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class TraceOptions {
    public enum TraceAnimateType {
        TraceOverlayAnimationEasingCurveLinear,
        TraceOverlayAnimationEasingCurveEaseInOut
    }

    List<LatLng> points = new ArrayList<>();
    int color = 0xff0000ff;
    int width = 5;
    boolean animate;
    int animationTime = 300;
    TraceAnimateType animationType = TraceAnimateType.TraceOverlayAnimationEasingCurveLinear;
    BitmapDescriptor icon;
    boolean trackMove;
    boolean rotateWhenTrack;
    boolean dataSmooth;
    boolean pointMove;

    public TraceOptions points(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        return this;
    }

    /** ARGB. */
    public TraceOptions color(int color) {
        this.color = color;
        return this;
    }

    /** Line width in pixels. */
    public TraceOptions width(int width) {
        this.width = width;
        return this;
    }

    public TraceOptions animate(boolean animate) {
        this.animate = animate;
        return this;
    }

    /** Milliseconds the animation takes. */
    public TraceOptions animationTime(int time) {
        this.animationTime = time;
        return this;
    }

    public TraceOptions animationType(TraceAnimateType type) {
        this.animationType = type;
        return this;
    }

    public TraceOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public TraceOptions setTrackMove(boolean move) {
        this.trackMove = move;
        return this;
    }

    public TraceOptions setRotateWhenTrack(boolean rotate) {
        this.rotateWhenTrack = rotate;
        return this;
    }

    public TraceOptions setDataSmooth(boolean smooth) {
        this.dataSmooth = smooth;
        return this;
    }

    public TraceOptions setPointMove(boolean move) {
        this.pointMove = move;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public int getWidth() {
        return width;
    }
}
