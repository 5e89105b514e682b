// Stand-in for MPAndroidChart's LineData: the data sets of a line chart, with how their values are
// labelled.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets;
    private float valueTextSize = 9f;
    private IValueFormatter valueFormatter;
    private Typeface valueTypeface;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }

    public void addDataSet(LineDataSet set) {
        if (set != null) {
            dataSets.add(set);
        }
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    /** The data set at index, or null. */
    public LineDataSet getDataSetByIndex(int index) {
        return index < 0 || index >= dataSets.size() ? null : dataSets.get(index);
    }

    /** Takes in changed data sets (ranges are worked out when drawn). */
    public void notifyDataChanged() {
    }

    /** The largest x of all entries (0 without entries). */
    public float getXMax() {
        // Scans every entry on each call and gives 0 when there are none. MPAndroidChart instead
        // returns the max kept by calcMinMax, which stays -Float.MAX_VALUE when there are no
        // entries.
        float max = -Float.MAX_VALUE;
        for (LineDataSet set : dataSets) {
            for (Entry e : set.getValues()) {
                max = Math.max(max, e.getX());
            }
        }
        return max == -Float.MAX_VALUE ? 0 : max;
    }

    /** In density-independent pixels. */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueTypeface(Typeface typeface) {
        valueTypeface = typeface;
    }

    public Typeface getValueTypeface() {
        return valueTypeface;
    }
}
