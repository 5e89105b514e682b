/*
 * Binds the activity_gba_detail_chart layout, a LinearLayout root with four required children: a
 * CalendarSelectView, an inner LinearLayout, a MyLineChart and a SwipeRecyclerView. inflate builds
 * the tree from the layout resource and passes it to bind, while callers holding an existing tree
 * can call bind directly. bind resolves the children one at a time in a fixed order. It returns a
 * binding only when all four were found and otherwise throws, so no field of a returned binding is
 * null.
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
import com.melvidex.everyenjoy.tenement.widget.gba.line.MyLineChart;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;

public final class ActivityGbaDetailChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarSelectView activityGbaDetailCalendar;

  @NonNull
  public final LinearLayout activityGbaDetailContent;

  @NonNull
  public final MyLineChart activityGbaDetailLineChart;

  @NonNull
  public final SwipeRecyclerView activityGbaDetailList;

  private ActivityGbaDetailChartBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarSelectView activityGbaDetailCalendar,
      @NonNull LinearLayout activityGbaDetailContent, @NonNull MyLineChart activityGbaDetailLineChart,
      @NonNull SwipeRecyclerView activityGbaDetailList) {
    this.rootView = rootView;
    this.activityGbaDetailCalendar = activityGbaDetailCalendar;
    this.activityGbaDetailContent = activityGbaDetailContent;
    this.activityGbaDetailLineChart = activityGbaDetailLineChart;
    this.activityGbaDetailList = activityGbaDetailList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGbaDetailChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGbaDetailChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only so it can create matching layout params; false keeps the view
    // detached until the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_gba_detail_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGbaDetailChartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // findViewById searches rootView and all of its descendants, so these views may sit at any
      // depth inside the root, not only as direct children.
      CalendarSelectView activityGbaDetailCalendar = rootView.findViewById(R.id.activity_gba_detail_calendar);
      if (activityGbaDetailCalendar == null) {
        id = R.id.activity_gba_detail_calendar;
        break missingId;
      }
      LinearLayout activityGbaDetailContent = rootView.findViewById(R.id.activity_gba_detail_content);
      if (activityGbaDetailContent == null) {
        id = R.id.activity_gba_detail_content;
        break missingId;
      }
      MyLineChart activityGbaDetailLineChart = rootView.findViewById(R.id.activity_gba_detail_line_chart);
      if (activityGbaDetailLineChart == null) {
        id = R.id.activity_gba_detail_line_chart;
        break missingId;
      }
      SwipeRecyclerView activityGbaDetailList = rootView.findViewById(R.id.activity_gba_detail_list);
      if (activityGbaDetailList == null) {
        id = R.id.activity_gba_detail_list;
        break missingId;
      }
      // Reached only after all four lookups succeed; the cast requires the layout's top view to be
      // a LinearLayout, otherwise it throws ClassCastException.
      return new ActivityGbaDetailChartBinding((LinearLayout) rootView, activityGbaDetailCalendar,
          activityGbaDetailContent, activityGbaDetailLineChart, activityGbaDetailList);
    }
    // Only the first missing view is reported. If both the calendar and the list are absent, the
    // message names activity_gba_detail_calendar because that check runs first. getResourceName
    // returns a name of the form package:type/entry, which keeps the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
