// Stand-in for the jeek calendar library's StrikeThruTextView: a TextView with its text struck
// through.
package com.jeek.calendar.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class StrikeThruTextView extends AppCompatTextView {
    public StrikeThruTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
