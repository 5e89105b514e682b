/*
 * Wraps the activity_fee_page layout, a LinearLayout root with a RepairTabLayout and a ViewPager,
 * in an object with typed, non-null fields. The inflate overloads inflate the layout and delegate
 * to bind; bind finds each child by ID, and a missing child ends in a NullPointerException
 * carrying that child's resource name instead of a partly filled binding.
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

public final class ActivityFeePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RepairTabLayout activityFeePageTab;

  @NonNull
  public final ViewPager activityFeePageView;

  private ActivityFeePageBinding(@NonNull LinearLayout rootView,
      @NonNull RepairTabLayout activityFeePageTab, @NonNull ViewPager activityFeePageView) {
    this.rootView = rootView;
    this.activityFeePageTab = activityFeePageTab;
    this.activityFeePageView = activityFeePageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root LayoutParams matching the
    // parent type while keeping the returned view the layout root.
    View root = inflater.inflate(R.layout.activity_fee_page, parent, false);
    if (attachToParent) {
      // With attachToParent true a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeePageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // The first failed lookup ends the search, so only one missing ID is ever reported, the tab's
    // ahead of the pager's.
    missingId: {
      id = R.id.activity_fee_page_tab;
      RepairTabLayout activityFeePageTab = rootView.findViewById(id);
      if (activityFeePageTab == null) {
        break missingId;
      }

      id = R.id.activity_fee_page_view;
      ViewPager activityFeePageView = rootView.findViewById(id);
      if (activityFeePageView == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if bind was given a view of another
      // type.
      return new ActivityFeePageBinding((LinearLayout) rootView, activityFeePageTab,
          activityFeePageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
