// Stand-in for the Baidu map SDK's Overlay: something drawn on the map.
package com.baidu.mapapi.map;

public abstract class Overlay {
    BaiduMap map;

    /** Takes this off the map. */
    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }
}
