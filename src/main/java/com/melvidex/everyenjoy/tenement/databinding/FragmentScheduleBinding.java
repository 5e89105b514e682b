/*
 * Inflates fragment_schedule and binds its RelativeLayout root, a WeekBarView and a TextView. The
 * inflate overloads create the view tree and hand it to bind, which looks up both children in a
 * fixed order and returns the binding or throws naming the first absent one.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.jeek.calendar.widget.calendar.WeekBarView;

public final class FragmentScheduleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WeekBarView fragmentScheduleWeekBar;

  @NonNull
  public final TextView fragmentScheduleYearAndMonth;

  private FragmentScheduleBinding(@NonNull RelativeLayout rootView,
      @NonNull WeekBarView fragmentScheduleWeekBar,
      @NonNull TextView fragmentScheduleYearAndMonth) {
    this.rootView = rootView;
    this.fragmentScheduleWeekBar = fragmentScheduleWeekBar;
    this.fragmentScheduleYearAndMonth = fragmentScheduleYearAndMonth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it still names the view that failed;
    // for example, if the week bar is found but the TextView is not, the message ends with the
    // resource name of fragment_schedule_year_and_month, in the form package:id/entry.
    missingId: {
      id = R.id.fragment_schedule_week_bar;
      WeekBarView fragmentScheduleWeekBar = rootView.findViewById(id);
      if (fragmentScheduleWeekBar == null) {
        break missingId;
      }

      id = R.id.fragment_schedule_year_and_month;
      TextView fragmentScheduleYearAndMonth = rootView.findViewById(id);
      if (fragmentScheduleYearAndMonth == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; this line runs only after both lookups returned
      // non-null.
      return new FragmentScheduleBinding((RelativeLayout) rootView, fragmentScheduleWeekBar,
          fragmentScheduleYearAndMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
