/*
 * Binds the activity_building_list layout: a LinearLayout root and one RecyclerView found by id.
 * inflate builds the tree and hands its root to bind, which looks up the list and passes both
 * views to the private constructor. A missing list makes bind throw a NullPointerException naming
 * the id, and a root of another type fails at the cast.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ActivityBuildingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found anywhere under the root by its id in bind, and non-null once the binding exists.
   */
  @NonNull
  public final RecyclerView activityBuildingListList;

  private ActivityBuildingListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView activityBuildingListList) {
    this.rootView = rootView;
    this.activityBuildingListList = activityBuildingListList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuildingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; addView runs only for a true attachToParent, which then needs a
   * non-null parent.
   */
  @NonNull
  public static ActivityBuildingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_building_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuildingListBinding bind(@NonNull View rootView) {
    // A view that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.activity_building_list_list;
      RecyclerView activityBuildingListList = rootView.findViewById(id);
      if (activityBuildingListList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ActivityBuildingListBinding((LinearLayout) rootView, activityBuildingListList);
    }
    // With the list absent, the message reads "Missing required view with ID:
    // <package>:id/activity_building_list_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
