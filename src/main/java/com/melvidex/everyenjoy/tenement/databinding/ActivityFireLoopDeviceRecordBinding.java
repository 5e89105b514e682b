/*
 * Binds the activity_fire_loop_device_record layout, a LinearLayout root holding one
 * SwipeRecyclerView, to a typed field. The inflate overloads inflate and delegate to bind, and
 * bind refuses to build a binding when the list is missing, throwing a NullPointerException that
 * names its ID.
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

public final class ActivityFireLoopDeviceRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRecyclerView rvFireDeviceRecord;

  private ActivityFireLoopDeviceRecordBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView rvFireDeviceRecord) {
    this.rootView = rootView;
    this.rvFireDeviceRecord = rvFireDeviceRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFireLoopDeviceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFireLoopDeviceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only determines the root's LayoutParams at this point; attaching happens
    // afterward, so bind gets the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_fire_loop_device_record, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and no parent was given.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFireLoopDeviceRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // With a single lookup, reaching the throw always means rv_fire_device_record was not found.
    missingId: {
      id = R.id.rv_fire_device_record;
      SwipeRecyclerView rvFireDeviceRecord = rootView.findViewById(id);
      if (rvFireDeviceRecord == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if bind was called with a view of another
      // type.
      return new ActivityFireLoopDeviceRecordBinding((LinearLayout) rootView, rvFireDeviceRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
