/*
 * Ties the activity_statistical layout to its LinearLayout root, a PullToRefreshListView and an
 * ImageView. inflate builds the tree and passes its root to bind, which checks both IDs and
 * constructs the binding only when both resolve.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.widget.pulltorefresh.PullToRefreshListView;
import com.melvidex.everyenjoy.tenement.R;

public final class ActivityStatisticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the mixed-case ID activity_statistical_listView, unlike the all-lowercase ID of
   * the state icon.
   */
  @NonNull
  public final PullToRefreshListView activityStatisticalListView;

  @NonNull
  public final ImageView activityStatisticalStateIcon;

  private ActivityStatisticalBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshListView activityStatisticalListView,
      @NonNull ImageView activityStatisticalStateIcon) {
    this.rootView = rootView;
    this.activityStatisticalListView = activityStatisticalListView;
    this.activityStatisticalStateIcon = activityStatisticalStateIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatisticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatisticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind gets the root itself; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_statistical, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatisticalBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by name.
    int id;
    // The list view is checked first, so if both views are missing the error names
    // activity_statistical_listView.
    missingId: {
      id = R.id.activity_statistical_listView;
      PullToRefreshListView activityStatisticalListView = rootView.findViewById(id);
      if (activityStatisticalListView == null) {
        break missingId;
      }

      id = R.id.activity_statistical_state_icon;
      ImageView activityStatisticalStateIcon = rootView.findViewById(id);
      if (activityStatisticalStateIcon == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new ActivityStatisticalBinding((LinearLayout) rootView, activityStatisticalListView,
          activityStatisticalStateIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
