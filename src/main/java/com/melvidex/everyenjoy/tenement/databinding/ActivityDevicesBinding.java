/*
 * Wraps the activity_devices layout so callers reach its list and scan views through typed fields
 * instead of repeated lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind finds each required child by id and either throws with the name of an absent id or stores
 * the views in an instance whose getRoot returns the top LinearLayout.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;

public final class ActivityDevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRecyclerView activityDeviceList;

  @NonNull
  public final ImageView activityDeviceScan;

  private ActivityDevicesBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView activityDeviceList, @NonNull ImageView activityDeviceScan) {
    this.rootView = rootView;
    this.activityDeviceList = activityDeviceList;
    this.activityDeviceScan = activityDeviceScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached, so the
    // caller must add getRoot to a view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching below means bind always receives the layout's own root, never
    // the parent; a non-null parent still supplies layout params. attachToParent true with a null
    // parent makes the addView call throw.
    View root = inflater.inflate(R.layout.activity_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicesBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.activity_device_list;
      SwipeRecyclerView activityDeviceList = rootView.findViewById(id);
      if (activityDeviceList == null) {
        break missingId;
      }

      id = R.id.activity_device_scan;
      ImageView activityDeviceScan = rootView.findViewById(id);
      if (activityDeviceScan == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other type fails with
      // ClassCastException.
      return new ActivityDevicesBinding((LinearLayout) rootView, activityDeviceList,
          activityDeviceScan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
