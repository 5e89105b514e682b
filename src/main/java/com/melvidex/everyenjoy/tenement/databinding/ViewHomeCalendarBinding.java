/*
 * Binds the home calendar views: a MyCalendarLayout, a CalendarView, an expand ImageView and a
 * month TextView. Unlike the other bindings here, inflate always adds the layout into the given
 * parent and then binds the parent itself. The parent becomes the binding root, so it must be a
 * non-null ViewGroup. bind checks the four ids in order and throws on the first one that is
 * absent.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.calendar.MyCalendarLayout;
import com.haibin.calendarview.CalendarView;

public final class ViewHomeCalendarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MyCalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final TextView tvMonth;

  private ViewHomeCalendarBinding(@NonNull View rootView, @NonNull MyCalendarLayout calendarLayout,
      @NonNull CalendarView calendarView, @NonNull ImageView ivExpand, @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.ivExpand = ivExpand;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time; this check fails fast, naming the argument,
    // before the inflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the layout's views to parent. The
    // lookups below therefore search parent's subtree, and getRoot returns parent rather than a
    // new view.
    inflater.inflate(R.layout.view_home_calendar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHomeCalendarBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error below.
    int id;
    // Lookups run in this order, so if both calendarView and tv_month are missing, the message
    // names calendarView and tv_month is never searched.
    missingId: {
      id = R.id.calendarLayout;
      MyCalendarLayout calendarLayout = rootView.findViewById(id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = rootView.findViewById(id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      // rootView stays a plain View, so no cast is made and any parent type can serve as the root.
      return new ViewHomeCalendarBinding(rootView, calendarLayout, calendarView, ivExpand, tvMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
