/*
 * Shows one device attribute's readings over a date range, either as a paged history list in
 * portrait (type 0) or as a landscape line chart (type 1). getBundleExtras fills the key, unit and
 * type, and initViewAndData uses them to pick the orientation and the visible view before calling
 * requestData with the range from calendarSelectView. List mode pages ten rows at a time through
 * currentPage, and refresh, load-more and date submission all lead back to requestData. Chart mode
 * passes the whole response to setData. setData turns timestamps into offsets from a rounded start
 * value, which it also shares with the marker and the x-axis formatter.
 */
package com.melvidex.everyenjoy.tenement.activity.gba;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.StringUtils;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.builder.GetBuilder;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityGbaDetailChartBinding;
import com.melvidex.everyenjoy.tenement.holder.gba.GBAHistoryViewListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.gba.Attribute;
import com.melvidex.everyenjoy.tenement.model.gba.AttributesResult;
import com.melvidex.everyenjoy.tenement.widget.CalendarSelectView;
import com.melvidex.everyenjoy.tenement.widget.gba.GBAChartMarkerView;
import com.melvidex.everyenjoy.tenement.widget.gba.TemperatureAxisFormatter;
import com.melvidex.everyenjoy.tenement.widget.gba.TimeAxisFormatter;
import com.melvidex.everyenjoy.tenement.widget.gba.line.MyLineChart;
import com.melvidex.everyenjoy.tenement.widget.gba.line.MyLineDataSet;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GBADetailChartActivity extends NewBaseActivity<ActivityGbaDetailChartBinding> implements OnChartValueSelectedListener,
        SwipeRecyclerView.OnLoadListener, CalendarSelectView.OnCalendarListener {
    MyLineChart lineChart;

    SwipeRecyclerView list;

    public CalendarSelectView calendarSelectView;
    LinearLayout content;


    private String attributeKey;

    private List<Attribute> listData;
    /**
     * 1-based page number sent as pageNo in list mode; onRefresh resets it to 1 and onLoadMore
     * advances it.
     */
    private int currentPage = 1;
    private int deviceId;
    private DefaultAdapter<Attribute> adapter;
    private GBAChartMarkerView mv;
    private String unit;
    private int type;// 0 历史数据 1 折线图

    private String mTitle;

    public static final String KEY_ATTRIBUTE_KEY = "key.device.key";
    public static final String KEY_ATTRIBUTE_UNIT = "key.device.unit";
    public static final String KEY_GBA_DETAIL_TITLE = "key.gba.title";
    public static final String KEY_ATTRIBUTE_TYPE = "key.device.type";

    @Override
    protected boolean shouldPortrait() {
        // Returning false leaves orientation to initViewAndData, which chooses it from type.
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mTitle = extras.getString(KEY_GBA_DETAIL_TITLE, "数据统计");
        deviceId = extras.getInt(GBADetailActivity.KEY_DEVICE_ID, -1);
        attributeKey = extras.getString(KEY_ATTRIBUTE_KEY);
        unit = extras.getString(KEY_ATTRIBUTE_UNIT, "");
        type = extras.getInt(KEY_ATTRIBUTE_TYPE, 0);
    }

    @Override
    protected void initViewAndData() {
        lineChart = getBinding().activityGbaDetailLineChart;
        list = getBinding().activityGbaDetailList;
        calendarSelectView = getBinding().activityGbaDetailCalendar;
        setRequestedOrientation(type == 0 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setTitle(mTitle);
        calendarSelectView.setOnCalendarListener(this);
        initLineChart();
        initList();
        lineChart.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        list.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        // First load; later loads come from refresh, load-more, date submission or onReloadThe.
        requestData();
    }

    @Override
    protected void onResume() {
        // Chart mode hides the status bar, setting the flag before super.onResume runs.
        if (type != 0) getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onResume();
    }


    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.getRecyclerView().setLayoutManager(layoutManager);
        listData = new ArrayList<>();
        adapter = new DefaultAdapter<>(this,listData,R.layout.item_gba_history,new GBAHistoryViewListener());
        list.setAdapter(adapter);
        list.getRecyclerView().addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.line_dotted).setDividerPadding(getResources().getDimensionPixelSize(R.dimen.qb_px_40)));
        list.setRefreshEnable(true);
        // Paging starts enabled; each response then re-enables or disables it.
        list.setLoadMoreEnable(true);
        list.setHasBottom(true);
        list.setOnLoadListener(this);
    }

    private void initLineChart() {
        lineChart.setOnChartValueSelectedListener(this);
        lineChart.setPinchZoom(false);
        // isKW() reads unit, so getBundleExtras must have filled unit before this runs.
        mv = new GBAChartMarkerView(this, R.layout.custom_marker_view, isKW());

        mv.setChartView(lineChart); // For bounds control
        lineChart.setMarker(mv); // Set the marker to the chart
        // Value labels are drawn only while at most 20 points are in view.
        lineChart.setMaxVisibleValueCount(20);
        lineChart.setNoDataText("暂无数据，请修改查询范围");

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setGranularity(0.1f);
        leftAxis.setTextSize(Utils.convertPixelsToDp(getResources().getDimension(R.dimen.qb_px_44)));
        leftAxis.setValueFormatter(new TemperatureAxisFormatter(unit));
        // Temperature axes start at -20 so sub-zero readings stay on the chart; other units start
        // at 0. The right axis below is set the same way.
        leftAxis.setAxisMinimum(isTemperature() ? -20f : 0.0f);

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setGranularity(0.1f);
        rightAxis.setTextSize(Utils.convertPixelsToDp(getResources().getDimension(R.dimen.qb_px_44)));
        rightAxis.setValueFormatter(new TemperatureAxisFormatter(unit));

        rightAxis.setAxisMinimum(isTemperature() ? -20f : 0.0f);

    }

    private void requestData() {
        showLoadingDialog();
        GetBuilder builder = OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.tenement.example/aapi/rbaDataListByKey")
                .addParams("machineDeviceId", String.valueOf(deviceId))
                .addParams("key", attributeKey)
                .addParams("startTs", String.valueOf(calendarSelectView.getStartTime()))
                .addParams("endTs", String.valueOf(calendarSelectView.getEndTime()));
        // Only list mode sends page parameters; chart mode sends none, so setData gets everything
        // returned for the range.
        if (type == 0)
            builder.addParams("pageSize", String.valueOf(10))
                    .addParams("pageNo", String.valueOf(currentPage));
        builder.build()
                .execute(new BaseCallback<AttributesResult>(this, this) {
                    @Override
                    public void onSuccess(AttributesResult result, int code) {
                        // An empty first page shows the empty-state text; an empty later page
                        // keeps existing rows and only stops paging.
                        if (result.rbaDatas != null && result.rbaDatas.size() > 0) {
                            restoreView();
                            if (type == 0) {
                                // Rows are appended, which is why onRefresh clears listData before
                                // going back to page 1.
                                if (result.rbaDatas != null) listData.addAll(result.rbaDatas);
                            } else
                                setData(result.rbaDatas);
                        } else {
                            if (currentPage == 1) showNormal("暂无数据，请点击刷新");
                        }
                        // A full page of 10 is taken to mean more may follow: e.g. 10 rows keep
                        // load-more on, 7 turn it off.
                        list.setLoadMoreEnable(result.rbaDatas != null && result.rbaDatas.size() == 10);
                        list.setHasBottom(result.rbaDatas != null && result.rbaDatas.size() == 10);
                        list.complete();
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    protected void onFailed(int code, String errorMsg, AttributesResult result) {
                        super.onFailed(code, errorMsg, result);
                        showError(result != null && !TextUtils.isEmpty(result.getErrMsg()) ? result.getErrMsg() : "加载失败");
                        list.complete();
                        // Paging stays off after a failure until a later successful response turns
                        // it back on.
                        list.setLoadMoreEnable(false);
                        list.setHasBottom(false);
                    }

                });
    }

    private boolean isKW() {
        return "kW·h".equals(unit);
    }

    private boolean isMPa() {
        return "MPa".equals(unit);
    }

    private boolean isTemperature() {
        return "°C".equals(unit);
    }

    /**
     * Builds chart entries from one response; gbaData must be non-empty, which requestData ensures
     * by calling this only when rbaDatas has items. The first timestamp is truncated (seconds and
     * milliseconds cleared, minutes to a 5-minute mark, or to 0 for kW·h) and converted to
     * startValue, a whole count of minutes or days. Each reading's x is its own count minus
     * startValue, so the plot begins near 0. Readings with lineState 1 add no point and only tag
     * the previous entry.
     */
    private void setData(List<Attribute> gbaData) {

        ArrayList<Entry> values = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(gbaData.get(0).createTime));
        int minuteInt = calendar.get(Calendar.MINUTE);
        // E.g. 14:37:20 becomes 14:35:00; for kW·h it becomes 14:00:00, and the division below
        // rounds the result half-up to a whole day.
        calendar.set(Calendar.MINUTE, isKW() ? 0 : minuteInt / 5 * 5);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // x values count days (kW·h) or minutes since the reference timestamp
        int startValue = new BigDecimal(((double) (calendar.getTimeInMillis() - 1535731200000L)) / ((isKW() ? 1440 : 1) * 60000)).setScale(0, RoundingMode.HALF_UP).intValue();
        Trace.e("GBA Chart startValue : " + startValue);
        mv.setStartValue(startValue);
        Trace.e("GBA Chart gbaData.size : " + gbaData.size());
        for (int i = 0; i < gbaData.size(); i++) {
            // A lineState 1 reading never becomes a point: leading ones are dropped, one in the
            // middle marks the previous entry with 1, and one in last place marks it with 2.
            if (gbaData.get(i).lineState() == 1) {
                if (values.isEmpty()) continue;
                if (i < gbaData.size() - 1) {
                    values.get(values.size() - 1).setData(gbaData.get(i).lineState());
                } else if (i == gbaData.size() - 1) {
                    values.get(values.size() - 1).setData(2);
                }
                continue;
            }
            // E.g. with startValue at 14:35, a reading at 14:37:20 gets x = 2.33; in kW·h mode a
            // reading 12 hours after startValue's day gets 0.5.
            float x = new BigDecimal(((double) (gbaData.get(i).createTime - 1535731200000L)) / ((isKW() ? 1440 : 1) * 60000) - startValue).setScale(2, RoundingMode.HALF_UP).floatValue();
            // MPa readings are divided by 1000 before rounding to three decimals, e.g. 1234
            // becomes 1.234.
            values.add(new Entry(x, new BigDecimal(isMPa() ? gbaData.get(i).value / 1000.0f : gbaData.get(i).value).setScale(3, RoundingMode.HALF_UP).floatValue(), gbaData.get(i).lineState()));
            // When leading lineState 1 readings were skipped, the first entry actually added is
            // marked 2.
            if (i > 0 && values.size() == 1) {
                values.get(0).setData(2);
            }

        }
        // If nothing is plottable and the chart already has data, the old data sets are dropped
        // and axis setup is skipped.
        if (values.size() == 0 && lineChart.getData() != null && lineChart.getData().getDataSets().size() > 0) {
            lineChart.getData().getDataSets().clear();
            return;
        }
        TimeAxisFormatter axisFormatter = new TimeAxisFormatter(startValue, isKW());
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(Utils.convertPixelsToDp(getResources().getDimension(R.dimen.qb_px_44)));
        // Ticks every day for kW·h and every 5 minutes otherwise, matching how startValue was
        // truncated.
        xAxis.setGranularity(isKW() ? 1 : 5);
        xAxis.setSpaceMin(isKW() ? 1 : 5);
        xAxis.setValueFormatter(axisFormatter);
        xAxis.setLabelRotationAngle(10);
        // A single point gets a right edge at twice its x so it is not pinned to the border, e.g.
        // x 2.33 gives a maximum of 4.66; otherwise the maximum follows the data.
        if (values.size() == 1)
            xAxis.setAxisMaximum(Math.abs(values.get(0).getX()) * 2);
        else
            xAxis.resetAxisMaximum();
        // A chart that already has data keeps its first data set and only swaps its values; a
        // chart with no data gets a fresh LineData below.
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            MyLineDataSet set1 = (MyLineDataSet) lineChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
            lineChart.invalidate();
        } else {
            // create a dataset and give it a type
            MyLineDataSet set1 = new MyLineDataSet(values, "在线");

            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setMyColors(getResources().getColor(R.color.theme_new_color_green), getResources().getColor(R.color.colorRed));
            set1.setColors(new int[]{
                    getResources().getColor(R.color.theme_new_color_green),
                    getResources().getColor(R.color.colorRed)
            });
            set1.setColors(new int[]{
                    getResources().getColor(R.color.transparent),
                    getResources().getColor(R.color.theme_new_color_green),

            });
            set1.setCircleColors(Color.parseColor("#22cc38"), Color.parseColor("#22cc38"), Color.parseColor("#ff6666"));
            set1.setLineWidth(2f);
            set1.setCircleRadius(3f);
            set1.setHighLightColor(getResources().getColor(R.color.theme_color_purple));
            set1.setHighlightLineWidth(1f);
            // set2 starts empty and hidden on the right axis, and is attached only when there is
            // more than one point.
            LineDataSet set2 = createSet2(new ArrayList<>());

            // create a data object with the data sets
            LineData data = new LineData(set1);
            if (values.size() > 1)
                data.addDataSet(set2);
            data.setValueTextSize(18f);
            data.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // Value labels use digit grouping and up to three decimals, e.g. 1234.5678
                    // prints as 1,234.568 with the default locale's separators.
                    DecimalFormat decimalFormat = new DecimalFormat("###,###,###,##0.###");
                    decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
                    return decimalFormat.format(value);
                }
            });
            data.setValueTypeface(Typeface.DEFAULT_BOLD);
            // set data
            lineChart.setData(data);
            lineChart.getDescription().setEnabled(false);
        }
        // fitScreen resets the zoom first so the scale below is applied from 1 rather than on top
        // of the previous zoom.
        lineChart.fitScreen();
        // About 15 points (8 for kW·h) fit the width: e.g. 45 points zoom x by 3, while 10 points
        // stay at 1.
        lineChart.zoom(values.size() > (isKW() ? 8f : 15f) ? values.size() / (isKW() ? 8f : 15f) : 1, 1, 0, 0);
        // Attribute keys containing volt or current jump to the latest reading; others keep the
        // view the zoom leaves.
        if (isScrollEnd()) {
            lineChart.moveViewToX(lineChart.getData().getXMax());
        }
    }


    private boolean isScrollEnd(){
        return !StringUtils.isEmpty(attributeKey) && (attributeKey.contains("volt") || attributeKey.contains("current"));
    }

    private LineDataSet createSet2(ArrayList<Entry> entries) {
        LineDataSet set = new LineDataSet(entries, "离线");
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set.setColors(new int[]{getResources().getColor(R.color.colorRed)});
        set.setDrawCircles(false);
        set.setDrawValues(false);
        set.setVisible(false);
        return set;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Centres the tapped point over 500 ms, using the axis of the data set it belongs to.
        lineChart.centerViewToAnimated(e.getX(),
                e.getY(), lineChart.getData().getDataSetByIndex(h.getDataSetIndex()).getAxisDependency(), 500);
    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    protected void onReloadThe() {
        super.onReloadThe();
        // Repeats the request with the current page and date range.
        requestData();
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        // Also assigns content as a side effect.
        return content = getBinding().activityGbaDetailContent;
    }

    @Override
    public void onRefresh() {
        // Clears rows before resetting the page so the appended first page replaces them.
        listData.clear();
        adapter.notifyDataSetChanged();
        currentPage = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // Advances before requesting so pageNo names the next page.
        currentPage++;
        requestData();
    }

    @Override
    public void onDateSelected(int which, Calendar select) {
    }

    @Override
    public void onDateSubmit(Calendar startCalendar, Calendar endCalendar) {
        // A newly submitted range restarts from page 1; requestData reads the range directly from
        // calendarSelectView.
        onRefresh();
    }

}
