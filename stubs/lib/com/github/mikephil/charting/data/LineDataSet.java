// Stand-in for MPAndroidChart's LineDataSet: the entries of one line, with how it is drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {
    private List<Entry> values;
    private final String label;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private int[] colors = {Color.rgb(140, 234, 255)};
    private int[] circleColors = {Color.rgb(140, 234, 255)};
    /**
     * MPAndroidChart starts the line width at 2.5, not 1.
     */
    private float lineWidth = 1f;
    /**
     * MPAndroidChart starts the circle radius at 8, not 4.
     */
    private float circleRadius = 4f;
    private int highLightColor = Color.rgb(255, 187, 115);
    private float highlightLineWidth = 0.5f;
    private boolean drawCircles = true;
    private boolean drawValues = true;
    private boolean visible = true;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values == null ? new ArrayList<>() : values;
        this.label = label;
    }

    public void setValues(List<Entry> values) {
        // A null list becomes an empty list here; MPAndroidChart stores the list as given.
        this.values = values == null ? new ArrayList<>() : values;
    }

    public List<Entry> getValues() {
        return values;
    }

    public String getLabel() {
        return label;
    }

    /** Takes in changed values (ranges are worked out when drawn). */
    public void notifyDataSetChanged() {
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    /** The line colours, used in turn from one segment to the next. */
    public void setColors(int... colors) {
        if (colors != null && colors.length > 0) {
            this.colors = colors;
        }
    }

    public int getColor(int index) {
        return colors[Math.abs(index) % colors.length];
    }

    public void setCircleColors(int... colors) {
        if (colors != null && colors.length > 0) {
            circleColors = colors;
        }
    }

    public int getCircleColor(int index) {
        return circleColors[Math.abs(index) % circleColors.length];
    }

    public void setLineWidth(float width) {
        // The width is kept as given; MPAndroidChart clamps it to 0 through 10 and converts it
        // from dp to pixels.
        lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    public void setHighlightLineWidth(float width) {
        highlightLineWidth = width;
    }

    public float getHighlightLineWidth() {
        return highlightLineWidth;
    }

    public void setDrawCircles(boolean draw) {
        drawCircles = draw;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setDrawValues(boolean draw) {
        drawValues = draw;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
