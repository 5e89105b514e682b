/*
 * LineDataSet with a helper that sets the line colors from two values.
 */
package com.melvidex.everyenjoy.tenement.widget.gba.line;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * 设备数据折线：正常色与异常色两种线色
 */
public class MyLineDataSet extends LineDataSet {

    public MyLineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    /**
     * @param normalColor 正常时的线色
     * @param errorColor  异常时的线色
     */
    public void setMyColors(int normalColor, int errorColor) {
        // Replaces the whole color list with exactly these two colors, in this order.
        setColors(new int[]{normalColor, errorColor});
    }
}
