// Stand-in for MPAndroidChart's Description: the description text of a chart.
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        // This stub never draws a description, whatever this flag is, whereas MPAndroidChart draws
        // the description label when it is enabled.
        this.enabled = enabled;
    }
}
