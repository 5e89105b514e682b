/*
 * Formats MPAndroidChart axis values with one decimal place and a fixed unit suffix.
 */
package com.melvidex.everyenjoy.tenement.widget.gba;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 纵轴刻度：保留一位小数并带上单位，如 23.5℃
 */
public class TemperatureAxisFormatter implements IAxisValueFormatter {

    private final String unit;

    public TemperatureAxisFormatter(String unit) {
        // A null unit becomes empty, so no "null" is added to the labels.
        this.unit = unit == null ? "" : unit;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Float.toString gives the short decimal form, so 0.35f becomes "0.35" and rounds to 0.4.
        // The exact binary value 0.3499999... would round to 0.3. toPlainString avoids exponent
        // notation.
        return new BigDecimal(Float.toString(value)).setScale(1, RoundingMode.HALF_UP).toPlainString() + unit;
    }
}
