/*
 * Binds the activity_check_route_list layout, a LinearLayout root with one SwipeRecyclerView. Both
 * inflate overloads end in bind, which returns the holder or throws if that view is missing.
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

public final class ActivityCheckRouteListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as SwipeRecyclerView, so the lookup in bind infers that type. A view of another class
   * under the same id fails with ClassCastException.
   */
  @NonNull
  public final SwipeRecyclerView activityCheckRouteListContent;

  private ActivityCheckRouteListBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView activityCheckRouteListContent) {
    this.rootView = rootView;
    this.activityCheckRouteListContent = activityCheckRouteListContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckRouteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckRouteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here and is not attached yet.
    View root = inflater.inflate(R.layout.activity_check_route_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckRouteListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its id below.
    int id;
    missingId: {
      id = R.id.activity_check_route_list_content;
      // A null result means the layout has no view with this id, which ends the block.
      SwipeRecyclerView activityCheckRouteListContent = rootView.findViewById(id);
      if (activityCheckRouteListContent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and any other root type throws ClassCastException.
      return new ActivityCheckRouteListBinding((LinearLayout) rootView,
          activityCheckRouteListContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
