/*
 * Binds the activity_check_repair_list layout to a RepairTabLayout and a ViewPager under a
 * LinearLayout root. Both inflate overloads feed the inflated root to bind, which can also be
 * called on its own for a view that already exists.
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

public final class ActivityCheckRepairListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RepairTabLayout activityCheckRepairListTab;

  /**
   * Its name matches the id repairsPager used in bind, since each field is named from its id.
   */
  @NonNull
  public final ViewPager repairsPager;

  private ActivityCheckRepairListBinding(@NonNull LinearLayout rootView,
      @NonNull RepairTabLayout activityCheckRepairListTab, @NonNull ViewPager repairsPager) {
    this.rootView = rootView;
    this.activityCheckRepairListTab = activityCheckRepairListTab;
    this.repairsPager = repairsPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckRepairListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckRepairListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_check_repair_list, parent, false);
    // A non-null parent is required when this is true. The inflated root is added as the parent's
    // last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckRepairListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its id below.
    int id;
    missingId: {
      // The tab comes first and the pager second. This order decides which id the exception names
      // when both are absent.
      id = R.id.activity_check_repair_list_tab;
      RepairTabLayout activityCheckRepairListTab = rootView.findViewById(id);
      if (activityCheckRepairListTab == null) {
        break missingId;
      }

      id = R.id.repairsPager;
      ViewPager repairsPager = rootView.findViewById(id);
      if (repairsPager == null) {
        break missingId;
      }

      return new ActivityCheckRepairListBinding((LinearLayout) rootView,
          activityCheckRepairListTab, repairsPager);
    }
    // Reached only by a break, with id still holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
