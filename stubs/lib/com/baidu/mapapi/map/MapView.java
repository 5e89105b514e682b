// Stand-in for the Baidu map SDK's MapView. No map tiles can be had here: the view shows a plain
// background with the map's tracks and markers fitted into it, and passes marker taps on.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.mapapi.map.track.TraceOverlay;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xf2, 0xef, 0xe9));
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Empty here, as are onSaveInstanceState, onResume and onPause; the SDK's MapView uses these
     * lifecycle calls to run, pause and restore its map rendering, which this stub doesn't have.
     */
    public void onCreate(Context context, Bundle savedInstanceState) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    private List<LatLng> allPoints() {
        List<LatLng> points = new ArrayList<>();
        for (TraceOverlay t : map.traces) {
            if (!t.isCleared()) {
                points.addAll(t.getOptions().getPoints());
            }
        }
        for (Overlay o : map.overlays) {
            if (o instanceof Marker) {
                points.add(((Marker) o).position);
            }
        }
        return points;
    }

    /** Where a position falls in the view, with all points fitted in and a margin round them. */
    private PointF project(LatLng p, List<LatLng> all) {
        // Unlike the SDK map, which places positions by the MapStatus target and zoom, this stub
        // ignores the map status and fits every track and marker point into the view.
        double minLat = p.latitude, maxLat = p.latitude, minLon = p.longitude, maxLon = p.longitude;
        for (LatLng q : all) {
            minLat = Math.min(minLat, q.latitude);
            maxLat = Math.max(maxLat, q.latitude);
            minLon = Math.min(minLon, q.longitude);
            maxLon = Math.max(maxLon, q.longitude);
        }
        float margin = Math.min(getWidth(), getHeight()) * 0.1f;
        float w = getWidth() - 2 * margin;
        float h = getHeight() - 2 * margin;
        double spanLon = Math.max(maxLon - minLon, 1e-9);
        double spanLat = Math.max(maxLat - minLat, 1e-9);
        double scale = Math.min(w / spanLon, h / spanLat);
        float x = (float) (margin + w / 2 + (p.longitude - (minLon + maxLon) / 2) * scale);
        float y = (float) (margin + h / 2 - (p.latitude - (minLat + maxLat) / 2) * scale);
        return new PointF(x, y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<LatLng> all = allPoints();
        for (TraceOverlay t : map.traces) {
            List<LatLng> points = t.getOptions().getPoints();
            if (t.isCleared() || points.size() < 2) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                PointF pt = project(points.get(i), all);
                if (i == 0) {
                    path.moveTo(pt.x, pt.y);
                } else {
                    path.lineTo(pt.x, pt.y);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(t.getOptions().getColor());
            paint.setStrokeWidth(t.getOptions().getWidth());
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (Overlay o : map.overlays) {
            if (!(o instanceof Marker)) {
                continue;
            }
            Marker m = (Marker) o;
            PointF pt = project(m.position, all);
            Bitmap icon = m.icon == null ? null : m.icon.bitmap(getContext());
            if (icon != null && !icon.isRecycled()) {
                canvas.drawBitmap(icon, pt.x - icon.getWidth() / 2f, pt.y - icon.getHeight(), null);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(pt.x, pt.y, 12, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is consumed, but the view never pans or zooms, unlike the SDK's MapView,
        // which moves the map on gestures.
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return true;
        }
        List<LatLng> all = allPoints();
        float touchRadius = 48 * getResources().getDisplayMetrics().density;
        for (Overlay o : new ArrayList<>(map.overlays)) {
            if (o instanceof Marker) {
                PointF pt = project(((Marker) o).position, all);
                if (Math.hypot(pt.x - event.getX(), pt.y - event.getY()) < touchRadius && map.tapMarker((Marker) o)) {
                    return true;
                }
            }
        }
        return true;
    }
}
