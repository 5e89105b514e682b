package com.melvidex.everyenjoy.tenement.widget.gba.line;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * 设备数据折线：正常色与异常色两种线色
 */
public class MyLineDataSet extends LineDataSet {

    private int normalColor;
    private int errorColor;

    public MyLineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    /**
     * @param normalColor 正常时的线色
     * @param errorColor  异常时的线色
     */
    public void setMyColors(int normalColor, int errorColor) {
        this.normalColor = normalColor;
        this.errorColor = errorColor;
        setColors(new int[]{normalColor, errorColor});
    }

    /**
     * The colour of the segment from the entry at index to the next: the error colour when the
     * entry's data is 1 (offline records follow it), the normal colour otherwise.
     */
    @Override
    public int getColor(int index) {
        return Integer.valueOf(1).equals(getValues().get(index).getData()) ? errorColor : normalColor;
    }
}
