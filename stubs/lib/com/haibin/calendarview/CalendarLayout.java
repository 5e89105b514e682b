// Stand-in for the CalendarView library's CalendarLayout: holds a CalendarView and shows either
// its whole month (expanded) or only the week of the selected day (shrunk).
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    private boolean expand = true;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isExpand() {
        return expand;
    }

    /** Shows the whole month; true if it was shrunk. */
    public boolean expand() {
        boolean changed = !expand;
        expand = true;
        // Switches at once; the CalendarView library animates between the two states.
        apply();
        return changed;
    }

    /** Shows only the selected day's week; true if it was expanded. */
    public boolean shrink() {
        boolean changed = expand;
        expand = false;
        apply();
        return changed;
    }

    private void apply() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CalendarView) {
                ((CalendarView) child).setWeekOnly(!expand);
            }
        }
    }
}
