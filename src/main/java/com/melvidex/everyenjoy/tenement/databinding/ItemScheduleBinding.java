/*
 * Binds the item_schedule layout: a LinearLayout root with state, time and title TextViews and a
 * plain View called vScheduleHintBlock. Unlike the item_repair bindings, its IDs use camelCase
 * names, and the fields keep those names as they are. Both inflate overloads delegate to bind,
 * which finds the four children in order and builds the binding only when each exists.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

/**
 * 日程
 */
public final class ItemScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvScheduleState;

  @NonNull
  public final TextView tvScheduleTime;

  @NonNull
  public final TextView tvScheduleTitle;

  /**
   * Declared as View, so any widget class may sit under this ID. Callers needing more than View
   * methods must cast.
   */
  @NonNull
  public final View vScheduleHintBlock;

  private ItemScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvScheduleState, @NonNull TextView tvScheduleTime,
      @NonNull TextView tvScheduleTitle, @NonNull View vScheduleHintBlock) {
    this.rootView = rootView;
    this.tvScheduleState = tvScheduleState;
    this.tvScheduleTime = tvScheduleTime;
    this.tvScheduleTitle = tvScheduleTitle;
    this.vScheduleHintBlock = vScheduleHintBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself, not the parent, and
    // bind receives the view it expects. Attaching is done separately by addView.
    View root = inflater.inflate(R.layout.item_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvScheduleState;
      TextView tvScheduleState = rootView.findViewById(id);
      if (tvScheduleState == null) {
        break missingId;
      }

      id = R.id.tvScheduleTime;
      TextView tvScheduleTime = rootView.findViewById(id);
      if (tvScheduleTime == null) {
        break missingId;
      }

      id = R.id.tvScheduleTitle;
      TextView tvScheduleTitle = rootView.findViewById(id);
      if (tvScheduleTitle == null) {
        break missingId;
      }

      id = R.id.vScheduleHintBlock;
      View vScheduleHintBlock = rootView.findViewById(id);
      if (vScheduleHintBlock == null) {
        break missingId;
      }

      return new ItemScheduleBinding((LinearLayout) rootView, tvScheduleState, tvScheduleTime,
          tvScheduleTitle, vScheduleHintBlock);
    }
    // Only the first missing ID is named. For example, a layout lacking both tvScheduleTime and
    // tvScheduleTitle reports tvScheduleTime, because its lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
