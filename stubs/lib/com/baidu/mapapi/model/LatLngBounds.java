// Stand-in for the Baidu map SDK's LatLngBounds: the smallest box around some positions.
package com.baidu.mapapi.model;

import java.util.List;

public class LatLngBounds {
    public final LatLng northeast;
    public final LatLng southwest;

    LatLngBounds(LatLng northeast, LatLng southwest) {
        this.northeast = northeast;
        this.southwest = southwest;
    }

    public static final class Builder {
        private double north = -90;
        private double south = 90;
        private double east = -180;
        private double west = 180;
        private boolean any;

        public Builder include(List<LatLng> points) {
            for (LatLng p : points) {
                north = Math.max(north, p.latitude);
                south = Math.min(south, p.latitude);
                east = Math.max(east, p.longitude);
                west = Math.min(west, p.longitude);
                any = true;
            }
            return this;
        }

        public LatLngBounds build() {
            return any ? new LatLngBounds(new LatLng(north, east), new LatLng(south, west))
                    : new LatLngBounds(new LatLng(0, 0), new LatLng(0, 0));
        }
    }
}
