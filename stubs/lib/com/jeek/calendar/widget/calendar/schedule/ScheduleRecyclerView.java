// Stand-in for the jeek calendar library's ScheduleRecyclerView: the RecyclerView of a day's
// schedule.
package com.jeek.calendar.widget.calendar.schedule;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class ScheduleRecyclerView extends RecyclerView {
    public ScheduleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
