// Stand-in for MPAndroidChart's MarkerView: a view from a layout shown at the selected value.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView extends RelativeLayout {
    private LineChart chart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        View inflated = LayoutInflater.from(context).inflate(layoutResource, this, false);
        addView(inflated);
    }

    /** The chart the marker belongs to. */
    public void setChartView(LineChart chart) {
        // The chart is stored but never used, so a marker can be drawn past the chart's edges,
        // whereas MPAndroidChart uses it to keep the marker inside the chart.
        this.chart = chart;
    }

    /** Fills the marker for the selected value; this measures and lays it out. */
    public void refreshContent(Entry e, Highlight highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** Where the marker's corner sits relative to the value's point. */
    public MPPointF getOffset() {
        return new MPPointF(0, 0);
    }
}
