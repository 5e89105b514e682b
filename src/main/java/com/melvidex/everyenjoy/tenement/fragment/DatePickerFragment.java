/*
 * Date-picker dialog fragment that opens on today or on a year-month-day string set through
 * setDate, and reports the chosen date to the listener set beforehand.
 */
package com.melvidex.everyenjoy.tenement.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment {

    private String dateStr;
    /**
     * Handed to the DatePickerDialog when it is created, so it must be set before the dialog is
     * shown.
     */
    private DatePickerDialog.OnDateSetListener listener;

    public void setListener(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int year, month, day;
        if (TextUtils.isEmpty(dateStr)) {
            Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            // DatePickerDialog expects a zero-based month
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
        } else {
            String[] split = dateStr.split("-");
            year = Integer.parseInt(split[0]);
            // The string holds a one-based month, so 3 becomes 2 for the dialog. Fewer than three
            // parts, or a non-numeric part, throws.
            month = Integer.parseInt(split[1]) - 1;
            day = Integer.parseInt(split[2]);
        }

        return new DatePickerDialog(getActivity(), listener, year, month, day);
    }

    /**
     * Before the dialog exists, the string is only stored for onCreateDialog; once it exists, the
     * open picker is moved to the new date at once.
     */
    public void setDate(String dateStr) {
        this.dateStr = dateStr;
        if (getDialog() != null) {
            String[] split = dateStr.split("-");
            ((DatePickerDialog)getDialog()).updateDate(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 1, Integer.parseInt(split[2]));
        }
    }
}
