/*
 * Gives typed access to the activity_repair_track layout, whose root is a RelativeLayout holding a
 * MapView and an information container with two TextViews. inflate builds the layout and hands its
 * root to bind, or bind is called on an existing tree. bind finds the four children by ID in turn
 * and throws a NullPointerException naming the first one missing.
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
import com.baidu.mapapi.map.MapView;

public final class ActivityRepairTrackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the Baidu map library's MapView, so the view with this ID must be that class or a
   * subclass.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final RelativeLayout rlInformationContainer;

  @NonNull
  public final TextView tvInformationLength;

  @NonNull
  public final TextView tvInformationTime;

  private ActivityRepairTrackBinding(@NonNull RelativeLayout rootView, @NonNull MapView mapView,
      @NonNull RelativeLayout rlInformationContainer, @NonNull TextView tvInformationLength,
      @NonNull TextView tvInformationTime) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.rlInformationContainer = rlInformationContainer;
    this.tvInformationLength = tvInformationLength;
    this.tvInformationTime = tvInformationTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRepairTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepairTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's root, which bind casts to
    // RelativeLayout. Attachment happens below only when asked for, and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_repair_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRepairTrackBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.mapView;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rl_information_container;
      RelativeLayout rlInformationContainer = rootView.findViewById(id);
      if (rlInformationContainer == null) {
        break missingId;
      }

      id = R.id.tv_information_length;
      TextView tvInformationLength = rootView.findViewById(id);
      if (tvInformationLength == null) {
        break missingId;
      }

      id = R.id.tv_information_time;
      TextView tvInformationTime = rootView.findViewById(id);
      if (tvInformationTime == null) {
        break missingId;
      }

      // Here the root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityRepairTrackBinding((RelativeLayout) rootView, mapView,
          rlInformationContainer, tvInformationLength, tvInformationTime);
    }
    // If only the time TextView is missing, the first three lookups succeed and id is left at
    // R.id.tv_information_time for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
