/*
 * Gives typed access to the views of the dialog_select_date layout: a text field, a month calendar
 * and three text views under a LinearLayout root. Both inflate overloads build the view tree and
 * pass its root to bind. bind finds each view by id and throws on the first one missing, so every
 * field of a returned instance is non-null. Callers use the public fields and getRoot.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.jeek.calendar.widget.calendar.month.MonthCalendarView;

public final class DialogSelectDateBinding implements ViewBinding {
  /**
   * Kept as a LinearLayout because bind casts the root to that type; a root of any other type
   * throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etTime;

  @NonNull
  public final MonthCalendarView mcvCalendar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDate;

  private DialogSelectDateBinding(@NonNull LinearLayout rootView, @NonNull EditText etTime,
      @NonNull MonthCalendarView mcvCalendar, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.etTime = etTime;
    this.mcvCalendar = mcvCalendar;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; the parent only supplies layout params. The root
    // is added by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectDateBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view id that was not found.
    int id;
    // Example: if etTime is found but mcvCalendar is not, the block is left with id set to
    // R.id.mcvCalendar, and the three text views are never looked up.
    missingId: {
      id = R.id.etTime;
      EditText etTime = rootView.findViewById(id);
      if (etTime == null) {
        break missingId;
      }

      id = R.id.mcvCalendar;
      MonthCalendarView mcvCalendar = rootView.findViewById(id);
      if (mcvCalendar == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      return new DialogSelectDateBinding((LinearLayout) rootView, etTime, mcvCalendar, tvCancel,
          tvConfirm, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
