/*
 * Binds the activity_gba_devices layout, a LinearLayout root with one SwipeRecyclerView. inflate
 * creates the tree and passes it to bind, and bind also accepts a tree inflated elsewhere. bind
 * either returns a binding holding the root and the list or throws a NullPointerException naming
 * the missing id.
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
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;

public final class ActivityGbaDevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRecyclerView activityGabDeviceList;

  private ActivityGbaDevicesBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView activityGabDeviceList) {
    this.rootView = rootView;
    this.activityGabDeviceList = activityGabDeviceList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGbaDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGbaDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent used only for layout params. It is attached
    // afterwards when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_gba_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGbaDevicesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      SwipeRecyclerView activityGabDeviceList = rootView.findViewById(R.id.activity_gab_device_list);
      if (activityGabDeviceList == null) {
        id = R.id.activity_gab_device_list;
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityGbaDevicesBinding((LinearLayout) rootView, activityGabDeviceList);
    }
    // Converts the numeric id to a name such as package:id/activity_gab_device_list, so the
    // exception message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
