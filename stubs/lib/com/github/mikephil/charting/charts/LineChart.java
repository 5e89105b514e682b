// Stand-in for MPAndroidChart's LineChart: draws the data sets as lines against an x axis and
// left/right value axes, with a window over x (zoom and move), tap selection with a marker, and
// a text when there is no data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public class LineChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Description description = new Description();
    private LineData data;
    private OnChartValueSelectedListener listener;
    private MarkerView marker;
    private String noDataText = "No chart data available.";
    private int maxVisibleValueCount = 100;
    private boolean pinchZoom;
    /** How many times the x range is magnified, and the smallest x shown. */
    private float scaleX = 1f;
    private Float windowStart;
    private Entry selected;
    private Highlight selectedHighlight;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    /** Above this many visible values, the values' texts are not drawn. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        selected = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Magnifies by scaleX about x (scaleY and the centre's y are not used: values always fit). */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        // The centre's x is ignored too, so the window keeps its start, and no y zoom is applied,
        // whereas MPAndroidChart zooms both axes about the given point.
        this.scaleX = Math.max(1f, this.scaleX * scaleX);
        invalidate();
    }

    /** Resets the zoom and the scroll to the whole x range. */
    public void fitScreen() {
        scaleX = 1f;
        windowStart = null;
        invalidate();
    }

    /** Shows the window starting at x. */
    public void moveViewToX(float x) {
        windowStart = x;
        invalidate();
    }

    /** Centres the window on x (the stand-in moves at once). */
    public void centerViewToAnimated(float x, float y, YAxis.AxisDependency axis, long duration) {
        float[] range = xRange();
        windowStart = x - (range[1] - range[0]) / scaleX / 2f;
        invalidate();
    }

    private float[] xRange() {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        if (data != null) {
            for (LineDataSet set : data.getDataSets()) {
                for (Entry e : set.getValues()) {
                    min = Math.min(min, e.getX());
                    max = Math.max(max, e.getX());
                }
            }
        }
        if (min == Float.MAX_VALUE) {
            return new float[]{0, 1};
        }
        // Only the x axis's space and maximum are used here; a minimum set on the x axis is
        // ignored, whereas MPAndroidChart starts the axis at it.
        min -= xAxis.getSpaceMin();
        if (xAxis.getAxisMaximumOrNull() != null) {
            max = xAxis.getAxisMaximumOrNull();
        }
        return new float[]{min, max > min ? max : min + 1};
    }

    private float[] window() {
        float[] range = xRange();
        float width = (range[1] - range[0]) / scaleX;
        float start = windowStart == null ? range[0] : Math.max(range[0], Math.min(windowStart, range[1] - width));
        return new float[]{start, start + width};
    }

    private float[] yRange(YAxis.AxisDependency side) {
        YAxis axis = side == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        if (data != null) {
            for (LineDataSet set : data.getDataSets()) {
                if (set.getAxisDependency() != side) {
                    continue;
                }
                for (Entry e : set.getValues()) {
                    min = Math.min(min, e.getY());
                    max = Math.max(max, e.getY());
                }
            }
        }
        if (min == Float.MAX_VALUE) {
            min = 0;
            max = 1;
        }
        if (axis.getAxisMinimumOrNull() != null) {
            min = axis.getAxisMinimumOrNull();
        }
        if (axis.getAxisMaximumOrNull() != null) {
            max = axis.getAxisMaximumOrNull();
        }
        return new float[]{min, max > min ? max : min + 1};
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private float px(LineDataSet set, Entry e, float[] win, float left, float right) {
        return left + (e.getX() - win[0]) / (win[1] - win[0]) * (right - left);
    }

    private float py(LineDataSet set, Entry e, float top, float bottom) {
        float[] y = yRange(set.getAxisDependency());
        return bottom - (e.getY() - y[0]) / (y[1] - y[0]) * (bottom - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean empty = true;
        if (data != null) {
            for (LineDataSet set : data.getDataSets()) {
                empty &= set.getValues().isEmpty();
            }
        }
        if (empty) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            return;
        }
        float left = dp(36);
        float right = getWidth() - dp(36);
        float top = dp(16);
        float bottom = getHeight() - dp(28);
        float[] win = window();

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(Color.GRAY);
        canvas.drawRect(left, top, right, bottom, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(xAxis.getTextSize()));
        for (int i = 0; i <= 4; i++) {
            float x = win[0] + (win[1] - win[0]) * i / 4f;
            String label = xAxis.getValueFormatter() != null ? xAxis.getValueFormatter().getFormattedValue(x, xAxis) : String.valueOf(x);
            canvas.drawText(label, left + (right - left) * i / 4f - paint.measureText(label) / 2f, getHeight() - dp(8), paint);
            // Only the left axis gets labels in this stub, and grid lines and a legend are never
            // drawn, whereas MPAndroidChart also labels the right axis unless it is disabled.
            float[] yl = yRange(YAxis.AxisDependency.LEFT);
            float yv = yl[0] + (yl[1] - yl[0]) * i / 4f;
            String yLabel = axisLeft.getValueFormatter() != null ? axisLeft.getValueFormatter().getFormattedValue(yv, axisLeft) : String.valueOf(yv);
            canvas.drawText(yLabel, 2, bottom - (bottom - top) * i / 4f, paint);
        }

        int visible = 0;
        List<LineDataSet> sets = data.getDataSets();
        for (LineDataSet set : sets) {
            for (Entry e : set.getValues()) {
                if (e.getX() >= win[0] && e.getX() <= win[1]) {
                    visible++;
                }
            }
        }
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        for (LineDataSet set : sets) {
            if (!set.isVisible()) {
                continue;
            }
            List<Entry> values = set.getValues();
            paint.setStrokeWidth(dp(set.getLineWidth()));
            for (int i = 1; i < values.size(); i++) {
                paint.setColor(set.getColor(i - 1));
                canvas.drawLine(px(set, values.get(i - 1), win, left, right), py(set, values.get(i - 1), top, bottom),
                        px(set, values.get(i), win, left, right), py(set, values.get(i), top, bottom), paint);
            }
            for (int i = 0; i < values.size(); i++) {
                Entry e = values.get(i);
                float x = px(set, e, win, left, right);
                float y = py(set, e, top, bottom);
                if (set.isDrawCirclesEnabled()) {
                    paint.setColor(set.getCircleColor(i));
                    canvas.drawCircle(x, y, dp(set.getCircleRadius()), paint);
                }
                if (set.isDrawValuesEnabled() && visible <= maxVisibleValueCount) {
                    String text = data.getValueFormatter() != null
                            ? data.getValueFormatter().getFormattedValue(e.getY(), e, sets.indexOf(set), null)
                            : String.valueOf(e.getY());
                    paint.setColor(Color.DKGRAY);
                    paint.setTypeface(data.getValueTypeface());
                    paint.setTextSize(dp(data.getValueTextSize()));
                    canvas.drawText(text, x - paint.measureText(text) / 2f, y - dp(6), paint);
                    paint.setTypeface(null);
                }
            }
        }
        canvas.restore();

        if (selected != null && selectedHighlight != null) {
            LineDataSet set = data.getDataSetByIndex(selectedHighlight.getDataSetIndex());
            if (set != null) {
                float x = px(set, selected, win, left, right);
                float y = py(set, selected, top, bottom);
                paint.setColor(set.getHighLightColor());
                paint.setStrokeWidth(dp(set.getHighlightLineWidth()));
                canvas.drawLine(x, top, x, bottom, paint);
                canvas.drawLine(left, y, right, y, paint);
                if (marker != null) {
                    marker.refreshContent(selected, selectedHighlight);
                    MPPointF offset = marker.getOffset();
                    canvas.save();
                    canvas.translate(x + offset.x, y + offset.y);
                    marker.draw(canvas);
                    canvas.restore();
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger lifting is handled, as a tap that selects the nearest point; drags,
        // pinches and double taps do nothing here, so setPinchZoom has no effect, whereas
        // MPAndroidChart pans and zooms on them.
        if (event.getActionMasked() != MotionEvent.ACTION_UP || data == null) {
            return true;
        }
        float left = dp(36);
        float right = getWidth() - dp(36);
        float top = dp(16);
        float bottom = getHeight() - dp(28);
        float[] win = window();
        Entry best = null;
        int bestSet = -1;
        double bestDistance = dp(24);
        List<LineDataSet> sets = data.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            LineDataSet set = sets.get(s);
            if (!set.isVisible()) {
                continue;
            }
            for (Entry e : set.getValues()) {
                double d = Math.hypot(px(set, e, win, left, right) - event.getX(), py(set, e, top, bottom) - event.getY());
                if (d < bestDistance) {
                    bestDistance = d;
                    best = e;
                    bestSet = s;
                }
            }
        }
        if (best == null) {
            selected = null;
            selectedHighlight = null;
            if (listener != null) {
                listener.onNothingSelected();
            }
        } else {
            selected = best;
            selectedHighlight = new Highlight(best.getX(), best.getY(), bestSet);
            if (listener != null) {
                listener.onValueSelected(best, selectedHighlight);
            }
        }
        invalidate();
        return true;
    }
}
