// Stand-in for the Baidu map SDK's BaiduMap: the overlays of a MapView and where it looks. There
// are no map tiles here: the MapView draws only the overlays, fitted to the view.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.map.track.TraceAnimationListener;
import com.baidu.mapapi.map.track.TraceOptions;
import com.baidu.mapapi.map.track.TraceOverlay;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final MapView view;
    final List<Overlay> overlays = new ArrayList<>();
    final List<TraceOverlay> traces = new ArrayList<>();
    private MapStatus status = new MapStatus.Builder().build();
    private OnMarkerClickListener markerClickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    /** Told when a marker is tapped; true when it handled the tap. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.status != null) {
            status = new MapStatus(update.status.zoom, update.status.target != null ? update.status.target : status.target);
        } else if (update.bounds != null) {
            // The box's centre becomes the target, but the zoom is kept; the SDK also changes the
            // zoom so that the whole box fits.
            LatLng ne = update.bounds.northeast;
            LatLng sw = update.bounds.southwest;
            status = new MapStatus(status.zoom, new LatLng((ne.latitude + sw.latitude) / 2, (ne.longitude + sw.longitude) / 2));
        }
        redraw();
    }

    /** As setMapStatus; the stand-in map does not animate. */
    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        setMapStatus(update);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        overlay.map = this;
        overlays.add(overlay);
        redraw();
        return overlay;
    }

    /** Draws the track; the listener hears the animation finish after its time (at once without). */
    public TraceOverlay addTraceOverlay(TraceOptions options, final TraceAnimationListener listener) {
        final TraceOverlay[] holder = new TraceOverlay[1];
        TraceOverlay trace = new TraceOverlay(options, () -> {
            traces.remove(holder[0]);
            redraw();
        });
        holder[0] = trace;
        traces.add(trace);
        redraw();
        if (listener != null) {
            final List<LatLng> points = options.getPoints();
            // The delay is a fixed 300 ms, whatever the options' animationTime. Progress comes as
            // a single update of 100, whereas the SDK reports progress while the track animates.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (!points.isEmpty()) {
                    listener.onTraceUpdatePosition(points.get(points.size() - 1));
                }
                listener.onTraceAnimationUpdate(100);
                listener.onTraceAnimationFinish();
            }, 300);
        }
        return trace;
    }

    /** Removes every overlay. */
    public void clear() {
        for (Overlay o : overlays) {
            o.map = null;
        }
        overlays.clear();
        traces.clear();
        redraw();
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        redraw();
    }

    void redraw() {
        view.invalidate();
    }

    boolean tapMarker(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }
}
