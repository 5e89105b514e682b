/*
 * Ties the activity_standard_group layout to a LinearLayout root and four typed views: a
 * ViewPager, a RepairTabLayout, a TextView and a LinearLayout. inflate builds the tree and passes
 * its root to bind, which finds each view by ID and only then constructs the binding, so every
 * field is non-null.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.RepairTabLayout;

public final class ActivityStandardGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager activityStandardGroupPager;

  /**
   * bind casts the found view to RepairTabLayout, so the layout element under this ID must be that
   * class or a subclass.
   */
  @NonNull
  public final RepairTabLayout activityStandardGroupTab;

  @NonNull
  public final TextView activityStandardGroupType;

  @NonNull
  public final LinearLayout activityStandardGroupTypeLayout;

  private ActivityStandardGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager activityStandardGroupPager,
      @NonNull RepairTabLayout activityStandardGroupTab,
      @NonNull TextView activityStandardGroupType,
      @NonNull LinearLayout activityStandardGroupTypeLayout) {
    this.rootView = rootView;
    this.activityStandardGroupPager = activityStandardGroupPager;
    this.activityStandardGroupTab = activityStandardGroupTab;
    this.activityStandardGroupType = activityStandardGroupType;
    this.activityStandardGroupTypeLayout = activityStandardGroupTypeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStandardGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStandardGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root, which bind needs;
    // attaching happens explicitly below.
    View root = inflater.inflate(R.layout.activity_standard_group, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStandardGroupBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by name.
    int id;
    // Any failed lookup breaks here with id naming that view; the return is reached only after all
    // four are found.
    missingId: {
      id = R.id.activity_standard_group_pager;
      ViewPager activityStandardGroupPager = rootView.findViewById(id);
      if (activityStandardGroupPager == null) {
        break missingId;
      }

      id = R.id.activity_standard_group_tab;
      RepairTabLayout activityStandardGroupTab = rootView.findViewById(id);
      if (activityStandardGroupTab == null) {
        break missingId;
      }

      id = R.id.activity_standard_group_type;
      TextView activityStandardGroupType = rootView.findViewById(id);
      if (activityStandardGroupType == null) {
        break missingId;
      }

      id = R.id.activity_standard_group_type_layout;
      LinearLayout activityStandardGroupTypeLayout = rootView.findViewById(id);
      if (activityStandardGroupTypeLayout == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException.
      return new ActivityStandardGroupBinding((LinearLayout) rootView, activityStandardGroupPager,
          activityStandardGroupTab, activityStandardGroupType, activityStandardGroupTypeLayout);
    }
    // Example: if the pager is found but activity_standard_group_tab is not, id holds the tab's ID
    // and the message ends with its full resource name. The two type views after it are not
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
