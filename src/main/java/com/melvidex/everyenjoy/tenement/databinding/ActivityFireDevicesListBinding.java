/*
 * Binds the activity_fire_devices_list layout, a LinearLayout root containing a SwipeRecyclerView,
 * to a typed field. Inflation goes through bind, which throws a NullPointerException naming the
 * list's ID if it is not found, so a binding is never returned with a null list.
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

public final class ActivityFireDevicesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRecyclerView rvFireDevices;

  private ActivityFireDevicesListBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView rvFireDevices) {
    this.rootView = rootView;
    this.rvFireDevices = rvFireDevices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFireDevicesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFireDevicesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's LayoutParams but is not attached to yet, so root stays the
    // layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_fire_devices_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFireDevicesListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // The single lookup means any break reports rv_fire_devices.
    missingId: {
      id = R.id.rv_fire_devices;
      SwipeRecyclerView rvFireDevices = rootView.findViewById(id);
      if (rvFireDevices == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a LinearLayout.
      return new ActivityFireDevicesListBinding((LinearLayout) rootView, rvFireDevices);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
