/*
 * Holds typed references to the ViewPager and RepairTabLayout of R.layout.activity_team_work_list.
 * The inflate overloads inflate that layout and then call bind, which checks both ids before
 * building the binding. The fields are final and set once in the private constructor, so a binding
 * never points at other views.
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

public final class ActivityTeamWorkListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager activityTeamWorkListPager;

  @NonNull
  public final RepairTabLayout activityTeamWorkListTab;

  private ActivityTeamWorkListBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager activityTeamWorkListPager,
      @NonNull RepairTabLayout activityTeamWorkListTab) {
    this.rootView = rootView;
    this.activityTeamWorkListPager = activityTeamWorkListPager;
    this.activityTeamWorkListTab = activityTeamWorkListTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamWorkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamWorkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing the parent over without attaching yields LayoutParams suited to that parent; a true
    // attachToParent with a null parent then fails at addView.
    View root = inflater.inflate(R.layout.activity_team_work_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamWorkListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.activity_team_work_list_pager;
      // The pager is checked before the tab, so if both are missing the exception names the pager.
      ViewPager activityTeamWorkListPager = rootView.findViewById(id);
      if (activityTeamWorkListPager == null) {
        break missingId;
      }

      id = R.id.activity_team_work_list_tab;
      RepairTabLayout activityTeamWorkListTab = rootView.findViewById(id);
      if (activityTeamWorkListTab == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException after both
      // lookups have succeeded.
      return new ActivityTeamWorkListBinding((LinearLayout) rootView, activityTeamWorkListPager,
          activityTeamWorkListTab);
    }
    // Example: if only the tab is missing, id still holds R.id.activity_team_work_list_tab when
    // the block is left, and that resource's full name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
