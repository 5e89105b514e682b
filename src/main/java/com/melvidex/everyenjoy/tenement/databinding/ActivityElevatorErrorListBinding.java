/*
 * Binds the activity_elevator_error_list layout, whose single required child is a
 * SwipeRecyclerView under activity_elevator_error_list_list. inflate builds the tree and bind
 * looks up that id, so a layout without it fails at bind time with the id's resource name rather
 * than later at first use.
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

public final class ActivityElevatorErrorListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRecyclerView activityElevatorErrorListList;

  private ActivityElevatorErrorListBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView activityElevatorErrorListList) {
    this.rootView = rootView;
    this.activityElevatorErrorListList = activityElevatorErrorListList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityElevatorErrorListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityElevatorErrorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout's root rather than the parent;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_elevator_error_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityElevatorErrorListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.activity_elevator_error_list_list;
      SwipeRecyclerView activityElevatorErrorListList = rootView.findViewById(id);
      if (activityElevatorErrorListList == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout, otherwise ClassCastException
      // is thrown.
      return new ActivityElevatorErrorListBinding((LinearLayout) rootView,
          activityElevatorErrorListList);
    }
    // getResourceName gives the id's full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
