/*
 * Binds the activity_activities layout, whose LinearLayout root holds a single SwipeRecyclerView.
 * inflate builds the tree and passes it to bind, which returns a binding only when that list is
 * present. Otherwise it throws with the list's resource name.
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

public final class ActivityActivitiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRecyclerView activityActivitiesList;

  private ActivityActivitiesBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView activityActivitiesList) {
    this.rootView = rootView;
    this.activityActivitiesList = activityActivitiesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters here. The root is added to
    // it by the following addView call, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivitiesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activity_activities_list;
      // findViewById searches the whole tree under rootView. The cast throws ClassCastException if
      // the view with this id is not a SwipeRecyclerView.
      SwipeRecyclerView activityActivitiesList = (SwipeRecyclerView) rootView.findViewById(id);
      if (activityActivitiesList == null) {
        break missingId;
      }

      return new ActivityActivitiesBinding((LinearLayout) rootView, activityActivitiesList);
    }
    // This line is reached only through the break above, so id is always activity_activities_list
    // at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
