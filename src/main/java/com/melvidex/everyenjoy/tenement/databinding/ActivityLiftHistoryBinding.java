/*
 * Binds the activity_lift_history layout, a LinearLayout root with a CalendarSelectView and a
 * SwipeRecyclerView. inflate builds the tree from the resource and passes it to bind, and bind
 * accepts an existing tree too. bind checks the calendar before the list. It returns a binding
 * only when both are found and otherwise throws a NullPointerException naming the first missing
 * view.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.CalendarSelectView;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;

public final class ActivityLiftHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarSelectView activityLiftHistoryCalendar;

  @NonNull
  public final SwipeRecyclerView activityLiftHistoryList;

  private ActivityLiftHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarSelectView activityLiftHistoryCalendar,
      @NonNull SwipeRecyclerView activityLiftHistoryList) {
    this.rootView = rootView;
    this.activityLiftHistoryCalendar = activityLiftHistoryCalendar;
    this.activityLiftHistoryList = activityLiftHistoryList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiftHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not generated and the returned view is
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiftHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false lets the inflater create matching layout params without attaching.
    // attachToParent true relies on the addView below and so needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_lift_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiftHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      CalendarSelectView activityLiftHistoryCalendar = rootView.findViewById(R.id.activity_lift_history_calendar);
      if (activityLiftHistoryCalendar == null) {
        id = R.id.activity_lift_history_calendar;
        break missingId;
      }
      // Runs only when the calendar was found. A layout missing both views reports
      // activity_lift_history_calendar, because that check comes first.
      SwipeRecyclerView activityLiftHistoryList = rootView.findViewById(R.id.activity_lift_history_list);
      if (activityLiftHistoryList == null) {
        id = R.id.activity_lift_history_list;
        break missingId;
      }
      // Both children exist at this point; the cast needs the root to be a LinearLayout, otherwise
      // it throws ClassCastException.
      return new ActivityLiftHistoryBinding((LinearLayout) rootView, activityLiftHistoryCalendar,
          activityLiftHistoryList);
    }
    // Turns the integer id into a name such as package:id/activity_lift_history_list so the thrown
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
