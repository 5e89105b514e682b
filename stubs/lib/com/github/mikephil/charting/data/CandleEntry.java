// Stand-in for MPAndroidChart's CandleEntry: an entry of a candle chart (high, low, open, close).
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    private final float high;

    public CandleEntry(float x, float high, float low, float open, float close) {
        super(x, (high + low) / 2f);
        // Only high is kept, and low, open and close only set y; MPAndroidChart's CandleEntry
        // stores all four and has a getter for each.
        this.high = high;
    }

    public float getHigh() {
        return high;
    }
}
