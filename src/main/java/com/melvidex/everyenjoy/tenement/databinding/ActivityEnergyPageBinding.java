/*
 * Binds the activity_energy_page layout, a LinearLayout root holding a RepairTabLayout and a
 * ViewPager, to typed fields. Both inflate overloads end in bind, which looks up the tab view and
 * then the pager and throws a NullPointerException naming the first ID not found before any
 * instance is made.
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

public final class ActivityEnergyPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RepairTabLayout activityEnergyPageTab;

  @NonNull
  public final ViewPager activityEnergyPageView;

  private ActivityEnergyPageBinding(@NonNull LinearLayout rootView,
      @NonNull RepairTabLayout activityEnergyPageTab, @NonNull ViewPager activityEnergyPageView) {
    this.rootView = rootView;
    this.activityEnergyPageTab = activityEnergyPageTab;
    this.activityEnergyPageView = activityEnergyPageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnergyPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnergyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching is done separately below, so bind
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_energy_page, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnergyPageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // The tab is checked before the pager, so when both are missing the message names the tab's
    // ID.
    missingId: {
      id = R.id.activity_energy_page_tab;
      RepairTabLayout activityEnergyPageTab = rootView.findViewById(id);
      if (activityEnergyPageTab == null) {
        break missingId;
      }

      id = R.id.activity_energy_page_view;
      ViewPager activityEnergyPageView = rootView.findViewById(id);
      if (activityEnergyPageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when both
      // children were found.
      return new ActivityEnergyPageBinding((LinearLayout) rootView, activityEnergyPageTab,
          activityEnergyPageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
