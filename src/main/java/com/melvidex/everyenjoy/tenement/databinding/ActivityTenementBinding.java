/*
 * Holds typed references to the RepairTabLayout and ViewPager of R.layout.activity_tenement. Both
 * inflate overloads inflate that layout and delegate to bind. bind checks both ids in turn and
 * only then calls the private constructor, whose final fields keep those two views for the life of
 * the binding.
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

public final class ActivityTenementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RepairTabLayout activityTenementTab;

  @NonNull
  public final ViewPager repairsPager;

  private ActivityTenementBinding(@NonNull LinearLayout rootView,
      @NonNull RepairTabLayout activityTenementTab, @NonNull ViewPager repairsPager) {
    this.rootView = rootView;
    this.activityTenementTab = activityTenementTab;
    this.repairsPager = repairsPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTenementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container LayoutParams and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTenementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tenement, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTenementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.activity_tenement_tab;
      // The tab is checked first, so when both views are missing the pager is never looked up and
      // the message names the tab.
      RepairTabLayout activityTenementTab = rootView.findViewById(id);
      if (activityTenementTab == null) {
        break missingId;
      }

      id = R.id.repairsPager;
      ViewPager repairsPager = rootView.findViewById(id);
      if (repairsPager == null) {
        break missingId;
      }

      return new ActivityTenementBinding((LinearLayout) rootView, activityTenementTab, repairsPager);
    }
    // Example: if activity_tenement_tab exists but repairsPager does not, id holds
    // R.id.repairsPager at the break, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
