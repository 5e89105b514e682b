/*
 * Binds the activity_check_route layout, a LinearLayout holding one RecyclerView. inflate produces
 * the root, and bind checks that the RecyclerView is present before building the holder.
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

public final class ActivityCheckRouteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView activityCheckRouteContent;

  private ActivityCheckRouteBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView activityCheckRouteContent) {
    this.rootView = rootView;
    this.activityCheckRouteContent = activityCheckRouteContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, so the view comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then attached separately, so the returned view is always the layout
    // root that bind expects.
    View root = inflater.inflate(R.layout.activity_check_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckRouteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its id below.
    int id;
    missingId: {
      id = R.id.activity_check_route_content;
      // findViewById also matches the root itself, so the id must belong to the root or one of its
      // descendants.
      RecyclerView activityCheckRouteContent = rootView.findViewById(id);
      if (activityCheckRouteContent == null) {
        break missingId;
      }

      return new ActivityCheckRouteBinding((LinearLayout) rootView, activityCheckRouteContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException carrying the resource name, not just the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
