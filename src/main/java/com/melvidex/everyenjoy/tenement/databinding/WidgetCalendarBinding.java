/*
 * Binds the calendar widget layout: a LinearLayout root with two text views, an image view, a
 * button and a plain View. bind resolves each child by id in a fixed order and constructs the
 * binding only when all five exist; otherwise it reports the first missing id. Both inflate
 * overloads load the resource and end in bind.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class WidgetCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView widgetCalendarEnd;

  @NonNull
  public final ImageView widgetCalendarMonth;

  @NonNull
  public final Button widgetCalendarPost;

  @NonNull
  public final TextView widgetCalendarStart;

  /**
   * Typed as a plain View, so any view class with this id satisfies the lookup without a cast.
   */
  @NonNull
  public final View widgetCalendarTemp;

  private WidgetCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView widgetCalendarEnd, @NonNull ImageView widgetCalendarMonth,
      @NonNull Button widgetCalendarPost, @NonNull TextView widgetCalendarStart,
      @NonNull View widgetCalendarTemp) {
    this.rootView = rootView;
    this.widgetCalendarEnd = widgetCalendarEnd;
    this.widgetCalendarMonth = widgetCalendarMonth;
    this.widgetCalendarPost = widgetCalendarPost;
    this.widgetCalendarStart = widgetCalendarStart;
    this.widgetCalendarTemp = widgetCalendarTemp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the optional addView below does that, which needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.widget_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCalendarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run end, month, post, start, temp. If both start and temp are absent, the error
    // names start, because the block exits at the first null.
    missingId: {
      id = R.id.widget_calendar_end;
      TextView widgetCalendarEnd = rootView.findViewById(id);
      if (widgetCalendarEnd == null) {
        break missingId;
      }

      id = R.id.widget_calendar_month;
      ImageView widgetCalendarMonth = rootView.findViewById(id);
      if (widgetCalendarMonth == null) {
        break missingId;
      }

      id = R.id.widget_calendar_post;
      Button widgetCalendarPost = rootView.findViewById(id);
      if (widgetCalendarPost == null) {
        break missingId;
      }

      id = R.id.widget_calendar_start;
      TextView widgetCalendarStart = rootView.findViewById(id);
      if (widgetCalendarStart == null) {
        break missingId;
      }

      id = R.id.widget_calendar_temp;
      View widgetCalendarTemp = rootView.findViewById(id);
      if (widgetCalendarTemp == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new WidgetCalendarBinding((LinearLayout) rootView, widgetCalendarEnd,
          widgetCalendarMonth, widgetCalendarPost, widgetCalendarStart, widgetCalendarTemp);
    }
    // getResourceName turns the failing int id back into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
