// Stand-in for MPAndroidChart's YAxis: a value axis, left or right.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    /** Which value axis a data set is drawn against. */
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency side;

    public YAxis(AxisDependency side) {
        this.side = side;
    }
}
