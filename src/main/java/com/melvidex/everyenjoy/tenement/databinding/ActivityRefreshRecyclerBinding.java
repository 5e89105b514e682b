/*
 * Gives typed access to the views of the activity_refresh_recycler layout, including a
 * SwipeRecyclerView list, top and bottom LinearLayouts and a background ImageView. An instance
 * comes either from inflate, which inflates the layout and hands its root to bind, or from bind on
 * an existing tree. bind resolves five required children in a set order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;

public final class ActivityRefreshRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView activityRefreshRecyclerBg;

  @NonNull
  public final LinearLayout activityRefreshRecyclerBottom;

  @NonNull
  public final SwipeRecyclerView activityRefreshRecyclerList;

  /**
   * A RelativeLayout found inside the tree. It is a separate view from rootView, which bind
   * requires to be a LinearLayout.
   */
  @NonNull
  public final RelativeLayout activityRefreshRecyclerRoot;

  @NonNull
  public final LinearLayout activityRefreshRecyclerTop;

  private ActivityRefreshRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView activityRefreshRecyclerBg,
      @NonNull LinearLayout activityRefreshRecyclerBottom,
      @NonNull SwipeRecyclerView activityRefreshRecyclerList,
      @NonNull RelativeLayout activityRefreshRecyclerRoot,
      @NonNull LinearLayout activityRefreshRecyclerTop) {
    this.rootView = rootView;
    this.activityRefreshRecyclerBg = activityRefreshRecyclerBg;
    this.activityRefreshRecyclerBottom = activityRefreshRecyclerBottom;
    this.activityRefreshRecyclerList = activityRefreshRecyclerList;
    this.activityRefreshRecyclerRoot = activityRefreshRecyclerRoot;
    this.activityRefreshRecyclerTop = activityRefreshRecyclerTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's root instead of the parent, which bind
    // needs. Attaching, when asked for, happens just below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_refresh_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefreshRecyclerBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and landing on the throw.
    missingId: {
      id = R.id.activity_refresh_recycler_bg;
      ImageView activityRefreshRecyclerBg = rootView.findViewById(id);
      if (activityRefreshRecyclerBg == null) {
        break missingId;
      }

      id = R.id.activity_refresh_recycler_bottom;
      LinearLayout activityRefreshRecyclerBottom = rootView.findViewById(id);
      if (activityRefreshRecyclerBottom == null) {
        break missingId;
      }

      id = R.id.activity_refresh_recycler_list;
      SwipeRecyclerView activityRefreshRecyclerList = rootView.findViewById(id);
      if (activityRefreshRecyclerList == null) {
        break missingId;
      }

      id = R.id.activity_refresh_recycler_root;
      RelativeLayout activityRefreshRecyclerRoot = rootView.findViewById(id);
      if (activityRefreshRecyclerRoot == null) {
        break missingId;
      }

      id = R.id.activity_refresh_recycler_top;
      LinearLayout activityRefreshRecyclerTop = rootView.findViewById(id);
      if (activityRefreshRecyclerTop == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view. The cast throws ClassCastException if
      // the given root is not a LinearLayout.
      return new ActivityRefreshRecyclerBinding((LinearLayout) rootView, activityRefreshRecyclerBg,
          activityRefreshRecyclerBottom, activityRefreshRecyclerList, activityRefreshRecyclerRoot,
          activityRefreshRecyclerTop);
    }
    // For example, a missing list view leaves id at R.id.activity_refresh_recycler_list, and
    // getResourceName turns it into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
