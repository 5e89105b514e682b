/*
 * Ties the activity_tab_base layout to a LinearLayout root holding a ViewPager and a
 * RepairTabLayout. inflate builds the tree and passes its root to bind, which finds both by ID and
 * only then constructs the binding; neither view is linked to the other here.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.RepairTabLayout;

public final class ActivityTabBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager activityTabBasePager;

  @NonNull
  public final RepairTabLayout activityTabBaseTab;

  private ActivityTabBaseBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager activityTabBasePager, @NonNull RepairTabLayout activityTabBaseTab) {
    this.rootView = rootView;
    this.activityTabBasePager = activityTabBasePager;
    this.activityTabBaseTab = activityTabBaseTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTabBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTabBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root reaches bind. A parent, when given, only
    // provides layout parameters until it is added below.
    View root = inflater.inflate(R.layout.activity_tab_base, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTabBaseBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by name.
    int id;
    // Pager before tab: if both are absent the error names activity_tab_base_pager, and the tab is
    // reported only once the pager exists.
    missingId: {
      id = R.id.activity_tab_base_pager;
      ViewPager activityTabBasePager = rootView.findViewById(id);
      if (activityTabBasePager == null) {
        break missingId;
      }

      id = R.id.activity_tab_base_tab;
      RepairTabLayout activityTabBaseTab = rootView.findViewById(id);
      if (activityTabBaseTab == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityTabBaseBinding((LinearLayout) rootView, activityTabBasePager,
          activityTabBaseTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
