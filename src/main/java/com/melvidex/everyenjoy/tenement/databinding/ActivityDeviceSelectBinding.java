/*
 * Binds the activity_device_select layout, a LinearLayout root holding one SwipeRecyclerView.
 * inflate hands the inflated root to bind, which finds the list by id. bind either builds the
 * binding or throws NullPointerException naming the missing id.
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

public final class ActivityDeviceSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRecyclerView activityDeviceSelectList;

  private ActivityDeviceSelectBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView activityDeviceSelectList) {
    this.rootView = rootView;
    this.activityDeviceSelectList = activityDeviceSelectList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflated root is returned; a requested attach is done by
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.activity_device_select_list;
      // The lookup is typed by the assignment, so a view of another class under this id throws
      // ClassCastException rather than taking the missing-view path.
      SwipeRecyclerView activityDeviceSelectList = rootView.findViewById(id);
      if (activityDeviceSelectList == null) {
        break missingId;
      }

      return new ActivityDeviceSelectBinding((LinearLayout) rootView, activityDeviceSelectList);
    }
    // With one lookup, id here is always activity_device_select_list; getResourceName expands it
    // to its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
