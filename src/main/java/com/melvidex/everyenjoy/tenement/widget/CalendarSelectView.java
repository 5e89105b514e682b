/*
 * Shows a start label and an end label as year-MM-dd text and keeps a start and an end Calendar
 * behind them. Either end can be edited through one shared DatePickerDialog, or both can be
 * replaced at once by a year/month wheel dialog. A click sets flag to mark which end the dialog is
 * editing. onDateSet then routes the picked day to setStartTime or setEndTime, which check it
 * against the other end and today before storing it and rewriting the label. A listener receives
 * each single pick and each submit of the range.
 */
package com.melvidex.everyenjoy.tenement.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.library.widget.WheelView;
import com.melvidex.everyenjoy.tenement.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 描述:自定义时间选择器
 */
public class CalendarSelectView extends LinearLayout implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    /**
     * 0 while the date dialog edits the start and 1 while it edits the end; read by onDateSet and
     * passed on to onDateSelected.
     */
    private int flag;
    TextView dateLabelStart;
    TextView dateLabelEnd;
    private DatePickerDialog datePickerDialog;
    private Calendar startCalendar;
    private Calendar endCalendar;

    private OnCalendarListener onCalendarListener;
    private Context mContext;
    private AlertDialog monthDialog;
    private WheelView yearWheel;
    /**
     * Year last chosen on the wheel; together with selectMonth, a zero-based Calendar month index,
     * it is applied when the month dialog is confirmed.
     */
    private int selectYear;
    private WheelView monthWheel;
    private int selectMonth;

    public CalendarSelectView(Context context) {
        super(context);
        init(context);
    }

    public CalendarSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CalendarSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化
     */
    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.widget_calendar, this);
        dateLabelStart = findViewById(R.id.widget_calendar_start);
        dateLabelEnd = findViewById(R.id.widget_calendar_end);
        findViewById(R.id.widget_calendar_month).setOnClickListener(new ClickProxy(this));
        dateLabelStart.setOnClickListener(new ClickProxy(this));
        dateLabelEnd.setOnClickListener(new ClickProxy(this));
        findViewById(R.id.widget_calendar_post).setOnClickListener(new ClickProxy(this));
        // Both calls must finish before any click: onClick needs the dialog, and it parses the
        // label text that initTime writes.
        initDatePicker();
        initTime();
    }

    public void setOnCalendarListener(OnCalendarListener onCalendarListener) {
        this.onCalendarListener = onCalendarListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.widget_calendar_start:
                flag = 0;
                // Reads back the label written by setDateToView, e.g. a month part of 03 and a day
                // part of 05, and subtracts 1 from the month because DatePicker months count from
                // 0.
                String startTemp = dateLabelStart.getText().toString();
                String[] startTimes = startTemp.split("-");
                datePickerDialog.updateDate(Integer.parseInt(startTimes[0]), Integer.parseInt(startTimes[1]) - 1, Integer.parseInt(startTimes[2]));
                Calendar instance = Calendar.getInstance(Locale.SIMPLIFIED_CHINESE);
                instance.set(1900, 0, 1);
                datePickerDialog.getDatePicker().setMinDate(instance.getTimeInMillis());
                // The upper bound is the current end, so the start cannot be picked past it.
                datePickerDialog.getDatePicker().setMaxDate(endCalendar.getTimeInMillis());
                datePickerDialog.show();
                break;
            case R.id.widget_calendar_end:
                flag = 1;
                String temp = dateLabelEnd.getText().toString();
                String[] times = temp.split("-");
                datePickerDialog.updateDate(Integer.parseInt(times[0]), Integer.parseInt(times[1]) - 1, Integer.parseInt(times[2]));
                // The end may range from the current start up to the present moment.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.getDatePicker().setMinDate(startCalendar.getTimeInMillis());
                datePickerDialog.show();
                break;
            case R.id.widget_calendar_post:
                // Passes the stored Calendar objects themselves, not copies, and the month dialog
                // later changes these same objects in place.
                if (onCalendarListener != null) {
                    onCalendarListener.onDateSubmit(startCalendar, endCalendar);
                }
                break;
            case R.id.widget_calendar_month:
                showMonthWheel();
                break;

        }
    }

    /**
     * 初始化月份弹窗
     */
    private void showMonthWheel() {
        // The dialog and its wheels are built once and reused, so the wheels keep their last
        // selection between openings.
        if (monthDialog != null) {
            monthDialog.show();
            return;
        }
        LinearLayout layout = new LinearLayout(mContext);
        layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        // The year wheel must exist first: createMonthItems, used by initMonthWheel, reads
        // selectYear, which initYearWheel sets to the current year.
        initYearWheel();
        initMonthWheel();
        layout.addView(yearWheel);
        layout.addView(monthWheel);
        monthDialog = new AlertDialog.Builder(mContext).setTitle("时间选择").setView(layout).setCancelable(false).
                setPositiveButton("确定", (dialog, which) -> {
                    // The range becomes the whole chosen month, from day 1 to its last day, cut
                    // off at today when the current month is chosen.
                    startCalendar.set(Calendar.YEAR, selectYear);
                    startCalendar.set(Calendar.MONTH, selectMonth);
                    startCalendar.set(Calendar.DAY_OF_MONTH, 1);
                    endCalendar.set(Calendar.YEAR, selectYear);
                    endCalendar.set(Calendar.MONTH, selectMonth);
                    int maxDay;
                    // selectMonth is zero-based, so 0, 2, 4, 6, 7, 9 and 11 are the 31-day months;
                    // 1 (February) falls through to the leap-year test, which gives 29 for a year
                    // divisible by 400, or by 4 and not by 100, and 28 otherwise.
                    if (selectMonth == 0 || selectMonth == 2 || selectMonth == 4 || selectMonth == 6 || selectMonth == 7 || selectMonth == 9 || selectMonth == 11) {
                        maxDay = 31;
                    } else if (selectMonth == 3 || selectMonth == 5 || selectMonth == 8 || selectMonth == 10) {
                        maxDay = 30;
                    } else {
                        if (((selectYear % 4 == 0) && (selectYear % 100 != 0)) || (selectYear % 400 == 0)) {
                            maxDay = 29;
                        } else {
                            maxDay = 28;
                        }
                    }
                    Calendar today = Calendar.getInstance(Locale.SIMPLIFIED_CHINESE);
                    // In the current month the end stops at today, e.g. day 12 when today is the
                    // 12th; on the month's last day the else branch gives that same day.
                    if (today.get(Calendar.YEAR) == selectYear && today.get(Calendar.MONTH) == selectMonth && today.get(Calendar.DAY_OF_MONTH) < maxDay) {
                        endCalendar.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH));
                    } else {
                        endCalendar.set(Calendar.DAY_OF_MONTH, maxDay);
                    }
                    // The start is set first while endCalendar already holds the new month, so its
                    // check compares against the new end; setEndTime then sets the end's time of
                    // day, swapping in the current time when the end is today.
                    setStartTime(startCalendar);
                    setEndTime(endCalendar);
                    if (onCalendarListener != null) {
                        onCalendarListener.onDateSubmit(startCalendar, endCalendar);
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * 初始化年份滚轮
     */
    private void initYearWheel() {
        // Built only once, so later openings leave the wheel and its selection alone.
        if (yearWheel != null) {
            return;
        }
        final int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        final List<String> yearList = new ArrayList<>();
        // Lists the current year Y and the two before it, oldest first: Y-2, Y-1, Y, and the last
        // item is selected.
        for (int i = 2; i >= 0; i--) {
            yearList.add(String.valueOf(currentYear - i));
        }
        yearWheel = new WheelView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.weight = 1;
        yearWheel.setLayoutParams(params);
        yearWheel.setOffset(2);
        yearWheel.setItems(yearList);
        selectYear = currentYear;
        yearWheel.setSeletion(yearList.size() - 1);
        yearWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Maps the index back to a year: with three items, index 0 gives Y-2 and index 2
                // gives Y.
                selectYear = currentYear - (yearList.size() - 1) + selectedIndex;
                if (!(monthWheel == null)){
                    // The month list depends on the year, so it is rebuilt; if the old month lies
                    // beyond the new list, e.g. index 9 against a current year listing 5 months,
                    // the selection clamps to the last one, index 4.
                    List<String> monthList = createMonthItems();
                    monthWheel.setItems(monthList);
                    selectMonth = selectMonth < monthList.size() ? selectMonth : monthList.size() - 1;
                    monthWheel.setSeletion(selectMonth);
                }
            }
        });
    }

    /**
     * 初始化月份滚轮
     */
    private void initMonthWheel() {
        if (monthWheel != null) {
            return;
        }
        List<String> monthList = createMonthItems();
        // Starting on the current month always fits the list, because selectYear is the current
        // year at this point.
        final int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
        monthWheel = new WheelView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.weight = 1;
        monthWheel.setLayoutParams(params);
        monthWheel.setOffset(2);
        monthWheel.setItems(monthList);
        selectMonth = currentMonth;
        monthWheel.setSeletion(currentMonth);
        monthWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Item i shows month i + 1, so the index already is the zero-based Calendar month.
                selectMonth = selectedIndex;
            }
        });
    }

    /**
     * Returns labels 1 to 12 for past years and 1 up to the current month for the current year, so
     * a future month cannot be chosen; for current month index 4 that is 1 to 5.
     */
    private List<String> createMonthItems() {
        Calendar instance = Calendar.getInstance();
        int maxMonth = instance.get(Calendar.MONTH);
        if (selectYear != instance.get(Calendar.YEAR)) {
            maxMonth = 11;
        }
        List<String> monthList = new ArrayList<>();
        for (int i = 0; i <= maxMonth; i++) {
            monthList.add(String.valueOf(i + 1));
        }
        return monthList;
    }

    /**
     * 初始化日期选择器
     */
    private void initDatePicker() {
        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // The initial date is always replaced by updateDate in onClick before the dialog is shown.
        datePickerDialog = new DatePickerDialog(mContext, DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, this, year, month, day);
    }


    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Builds a fresh Calendar for the picked day with the current time of day; the setters
        // then replace the time of day.
        Calendar instance = Calendar.getInstance();
        instance.set(year, month, dayOfMonth);
        // The listener receives the picked date whether or not the setter accepted it.
        if (flag == 0) {
            setStartTime(instance);
            if (onCalendarListener != null) {
                onCalendarListener.onDateSelected(flag, instance);
            }
        } else {
            setEndTime(instance);
            if (onCalendarListener != null) {
                onCalendarListener.onDateSelected(flag, instance);
            }
        }
    }


    /**
     * 初始化时间段
     */
    private void initTime() {
        //结束时间
        endCalendar = Calendar.getInstance(Locale.SIMPLIFIED_CHINESE);
        // The initial end is the current moment, not the end of today.
        setDateToView(endCalendar, dateLabelEnd);
        //开始时间
        startCalendar = Calendar.getInstance(Locale.SIMPLIFIED_CHINESE);
        // Goes back 30 days; Calendar is lenient by default, so a day-of-year below 1 rolls into
        // the previous year.
        startCalendar.set(Calendar.DAY_OF_YEAR, startCalendar.get(Calendar.DAY_OF_YEAR) - 30);
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        startCalendar.set(Calendar.MILLISECOND, 0);
        setDateToView(startCalendar, dateLabelStart);
        Trace.d("startTimeStamp" + startCalendar.getTimeInMillis());
        Trace.d("endTimeStamp" + endCalendar.getTimeInMillis());
    }

    /**
     * 结束时间设置
     */
    private void setEndTime(Calendar instance) {
        // Compares by calendar day only, using year and day-of-year, so any later time today still
        // counts as today.
        Calendar endTime = Calendar.getInstance(Locale.SIMPLIFIED_CHINESE);
        if (endTime.get(Calendar.YEAR) < instance.get(Calendar.YEAR) || (endTime.get(Calendar.YEAR) == instance.get(Calendar.YEAR) && endTime.get(Calendar.DAY_OF_YEAR) < instance.get(Calendar.DAY_OF_YEAR))) {
            ToastUtils.showToastShort("截止日期不能大于今天");
            return;
        }
        // The candidate still has its own time of day here, while the start is at midnight, so an
        // end on the start's day passes.
        if (startCalendar.getTimeInMillis() > instance.getTimeInMillis()) {
            ToastUtils.showToastShort("截止日期不能小于起始日期");
            return;
        }
        // An end of today becomes the current moment; any earlier day is stretched to 23:59:59 so
        // the whole day falls inside the range.
        if (endTime.get(Calendar.YEAR) == instance.get(Calendar.YEAR) && endTime.get(Calendar.DAY_OF_YEAR) == instance.get(Calendar.DAY_OF_YEAR)) {
            endCalendar = endTime;
        } else {
            instance.set(Calendar.HOUR_OF_DAY, 23);
            instance.set(Calendar.MINUTE, 59);
            instance.set(Calendar.SECOND, 59);
            instance.set(Calendar.MILLISECOND, 0);
            endCalendar = instance;
        }
        setDateToView(endCalendar, dateLabelEnd);
    }

    /**
     * 起始时间设置
     */
    private void setStartTime(Calendar instance) {
        // The start is always set to midnight of its day, before the check, so that today is
        // accepted as the start whatever the time of the end.
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        //如果起始时间大于结束时间
        if (endCalendar.getTimeInMillis() < instance.getTimeInMillis()) {
            // A rejected start leaves startCalendar and its label unchanged, but the passed
            // Calendar has already been moved to midnight.
            ToastUtils.showToastShort("起始日期不能大于截止日期");
            return;
        }
        startCalendar = instance;
        setDateToView(instance, dateLabelStart);
    }

    private void setDateToView(Calendar instance, TextView textView) {
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH);
        int dayOfMonth = instance.get(Calendar.DAY_OF_MONTH);
        // Pads month and day to two digits, e.g. month index 2 and day 5 give -03-05; onClick
        // parses this format back.
        textView.setText(String.format("%1$s-%2$s-%3$s", year, (month + 1) < 10 ? "0" + (month + 1) : (month + 1), dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth));
    }

    /**
     * Returns epoch milliseconds; the start is at midnight, since every path that stores it goes
     * through initTime or setStartTime.
     */
    public long getStartTime() {
        return startCalendar.getTimeInMillis();
    }

    public long getEndTime() {
        return endCalendar.getTimeInMillis();
    }

    /**
     * flag in onDateSelected is 0 for the start and 1 for the end; onDateSubmit comes from the
     * submit button and from the month dialog's confirm button.
     */
    public interface OnCalendarListener {
        void onDateSelected(int flag, Calendar select);

        void onDateSubmit(Calendar start, Calendar end);
    }
}
