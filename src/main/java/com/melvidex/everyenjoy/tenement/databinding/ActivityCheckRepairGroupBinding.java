/*
 * Binds the activity_check_repair_group layout, whose LinearLayout root holds a ViewPager and a
 * RepairTabLayout. inflate loads the layout without attaching it, optionally adds it to the
 * parent, then calls bind. bind finds both children by id and either returns the holder or throws
 * naming the missing id.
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

public final class ActivityCheckRepairGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager activityCheckRepairGroupPager;

  @NonNull
  public final RepairTabLayout activityCheckRepairGroupTab;

  private ActivityCheckRepairGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager activityCheckRepairGroupPager,
      @NonNull RepairTabLayout activityCheckRepairGroupTab) {
    this.rootView = rootView;
    this.activityCheckRepairGroupPager = activityCheckRepairGroupPager;
    this.activityCheckRepairGroupTab = activityCheckRepairGroupTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckRepairGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckRepairGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. Attaching with true would return
    // the parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_check_repair_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckRepairGroupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its id below.
    int id;
    missingId: {
      // The pager is looked up first, so if both views are missing the error names the pager's id.
      id = R.id.activity_check_repair_group_pager;
      ViewPager activityCheckRepairGroupPager = rootView.findViewById(id);
      if (activityCheckRepairGroupPager == null) {
        break missingId;
      }

      id = R.id.activity_check_repair_group_tab;
      RepairTabLayout activityCheckRepairGroupTab = rootView.findViewById(id);
      if (activityCheckRepairGroupTab == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Since the fields are final, the binding
      // never changes after this point.
      return new ActivityCheckRepairGroupBinding((LinearLayout) rootView,
          activityCheckRepairGroupPager, activityCheckRepairGroupTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
