/*
 * Chart marker that shows the value and the time of the highlighted entry, centred above the
 * point. The entry's x is an offset from startValue, counted in minutes, or in days when isKW is
 * set. It is turned into a date from the same base as TimeAxisFormatter.startTimeStamp, given here
 * in milliseconds.
 */
package com.melvidex.everyenjoy.tenement.widget.gba;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.TextView;

import com.melvidex.everyenjoy.tenement.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GBAChartMarkerView extends MarkerView {

    private TextView tvContent;
    private TextView tvDate;
    private int startValue;
    /**
     * True switches x units from minutes to days and the date format to month and day only.
     */
    private final boolean isKW;

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     *
     * @param context
     * @param layoutResource the layout resource to use for the MarkerView
     */
    public GBAChartMarkerView(Context context, int layoutResource, boolean isKW) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.custom_marker_view_content);
        tvDate = (TextView) findViewById(R.id.custom_marker_view_date);

        this.isKW = isKW;
    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        DecimalFormat format = new DecimalFormat("###,###,###,##0.###");
        format.setRoundingMode(RoundingMode.HALF_UP);
        // In day mode x is cut to a whole day first; for example, x 2.7 with startValue 10 gives
        // 12.
        long valueLong = (long) ((isKW ? (int) e.getX() : e.getX()) + startValue);
        // Example in minute mode: x 30 and startValue 0 give 30 × 60000 = 1800000 ms after the
        // base.
        long time = new BigDecimal(valueLong * ((isKW)? (60*24) : 1) * 60000 + 1535731200000L).setScale(0,RoundingMode.HALF_UP).longValue();
        
        // Candle entries show their high and other entries show y, with grouping and up to three
        // decimals rounded half up.
        if(e instanceof CandleEntry)
            tvContent.setText(format.format(((CandleEntry) e).getHigh()));
        else
            tvContent.setText(format.format(e.getY()));
        tvDate.setText(new SimpleDateFormat(isKW ? "MM-dd" : "MM-dd HH:mm", Locale.SIMPLIFIED_CHINESE).format(
                new Date(time)));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts the marker left by half its width and up by its full height, so it sits centred
        // above the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        // Errors while drawing are printed and dropped so the chart keeps drawing.
        try{
            super.draw(canvas);
        }catch (Exception e1){
            e1.printStackTrace();
        }

    }

    /**
     * Offset added to each entry's x. With the same value as the axis formatter's, marker and axis
     * labels name the same time.
     */
    public void setStartValue(int startValue) {
        this.startValue = startValue;
    }
}
