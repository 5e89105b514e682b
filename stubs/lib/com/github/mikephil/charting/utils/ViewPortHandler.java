// Stand-in for MPAndroidChart's ViewPortHandler: the drawing area of a chart, handed to value formatters.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
