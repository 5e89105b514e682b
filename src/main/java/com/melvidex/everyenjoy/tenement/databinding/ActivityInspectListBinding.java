/*
 * Binds the activity_inspect_list layout, a LinearLayout root with a ViewPager and a
 * RepairTabLayout. inflate produces the tree from the resource and hands it to bind, which also
 * works on a tree inflated elsewhere. bind looks up the pager and then the tab. It returns a
 * binding only when both exist and otherwise throws, naming the first missing view.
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

public final class ActivityInspectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager activityInspectListPager;

  @NonNull
  public final RepairTabLayout activityInspectListTab;

  private ActivityInspectListBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager activityInspectListPager,
      @NonNull RepairTabLayout activityInspectListTab) {
    this.rootView = rootView;
    this.activityInspectListPager = activityInspectListPager;
    this.activityInspectListTab = activityInspectListTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInspectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInspectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, since false leaves the view detached. The explicit
    // addView below attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_inspect_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInspectListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      ViewPager activityInspectListPager = rootView.findViewById(R.id.activity_inspect_list_pager);
      if (activityInspectListPager == null) {
        id = R.id.activity_inspect_list_pager;
        break missingId;
      }
      // Checked after the pager, so when both views are missing the tab is never looked up and
      // only the pager's id is reported.
      RepairTabLayout activityInspectListTab = rootView.findViewById(R.id.activity_inspect_list_tab);
      if (activityInspectListTab == null) {
        id = R.id.activity_inspect_list_tab;
        break missingId;
      }
      // Both lookups succeeded; the cast still requires the root to be a LinearLayout, otherwise
      // it throws ClassCastException.
      return new ActivityInspectListBinding((LinearLayout) rootView, activityInspectListPager,
          activityInspectListTab);
    }
    // The id becomes a name such as package:id/activity_inspect_list_tab, so the exception message
    // says which of the two views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
