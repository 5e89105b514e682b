/*
 * Ties the activity_standards layout to its LinearLayout root and a single SwipeRecyclerView.
 * inflate builds the tree and passes the root to bind, which returns a binding only if that view
 * is found.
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

public final class ActivityStandardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRecyclerView activityStandardsList;

  private ActivityStandardsBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView activityStandardsList) {
    this.rootView = rootView;
    this.activityStandardsList = activityStandardsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStandardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStandardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so bind receives the new root. Attaching is explicit and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_standards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStandardsBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing, it is reported by name.
    int id;
    missingId: {
      id = R.id.activity_standards_list;
      SwipeRecyclerView activityStandardsList = rootView.findViewById(id);
      if (activityStandardsList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityStandardsBinding((LinearLayout) rootView, activityStandardsList);
    }
    // Reached only when activity_standards_list is absent, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
