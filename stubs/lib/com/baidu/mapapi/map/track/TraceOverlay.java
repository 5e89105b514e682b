// Stand-in for the Baidu map SDK's TraceOverlay: a track line drawn on the map.
package com.baidu.mapapi.map.track;

import com.baidu.mapapi.model.LatLngBounds;

public class TraceOverlay {
    private final TraceOptions options;
    private final Runnable onRemove;
    private boolean cleared;

    /** Made by the map; onRemove takes it off the map. */
    public TraceOverlay(TraceOptions options, Runnable onRemove) {
        this.options = options;
        this.onRemove = onRemove;
    }

    public TraceOptions getOptions() {
        return options;
    }

    /** Whether clear() was called: it is then no longer drawn. */
    public boolean isCleared() {
        return cleared;
    }

    /** The box around the track's points. */
    public LatLngBounds getLatLngBounds() {
        return new LatLngBounds.Builder().include(options.points).build();
    }

    public void clear() {
        cleared = true;
    }

    public void remove() {
        cleared = true;
        onRemove.run();
    }
}
