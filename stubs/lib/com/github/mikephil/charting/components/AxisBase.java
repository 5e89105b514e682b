// Stand-in for MPAndroidChart's AxisBase: an axis: its range, label spacing, text size and label formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase {
    float granularity = 1f;
    float textSize = 10f;
    IAxisValueFormatter formatter;
    Float axisMinimum;
    Float axisMaximum;
    float spaceMin;

    /** The smallest step between labels. */
    public void setGranularity(float granularity) {
        // The stub's chart ignores this and always draws five evenly spaced labels, whereas
        // MPAndroidChart keeps its labels at least this far apart.
        this.granularity = granularity;
    }

    /** In density-independent pixels. */
    public void setTextSize(float size) {
        this.textSize = size;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.formatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return formatter;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    /** The maximum follows the data again. */
    public void resetAxisMaximum() {
        axisMaximum = null;
    }

    /** Extra room below the smallest value. */
    public void setSpaceMin(float space) {
        spaceMin = space;
    }

    public float getTextSize() {
        return textSize;
    }

    public Float getAxisMinimumOrNull() {
        return axisMinimum;
    }

    public Float getAxisMaximumOrNull() {
        return axisMaximum;
    }

    public float getSpaceMin() {
        return spaceMin;
    }
}
