/*
 * Binds the activity_lend_records layout, a LinearLayout root holding a ViewPager and a
 * RepairTabLayout. inflate creates the tree from the layout resource and forwards it to bind, and
 * bind can also take a tree inflated elsewhere. bind finds the pager first and the tab second. It
 * returns a binding only if both are present and otherwise throws with the first missing id's
 * name.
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

public final class ActivityLendRecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager activityLendRecordsPager;

  @NonNull
  public final RepairTabLayout activityLendRecordsTab;

  private ActivityLendRecordsBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager activityLendRecordsPager,
      @NonNull RepairTabLayout activityLendRecordsTab) {
    this.rootView = rootView;
    this.activityLendRecordsPager = activityLendRecordsPager;
    this.activityLendRecordsTab = activityLendRecordsTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLendRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLendRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build fitting layout params; the view stays detached until
    // the addView below, which requires parent to be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_lend_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLendRecordsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      ViewPager activityLendRecordsPager = rootView.findViewById(R.id.activity_lend_records_pager);
      if (activityLendRecordsPager == null) {
        id = R.id.activity_lend_records_pager;
        break missingId;
      }
      // Reached only when the pager was found. If the pager is absent, the tab is not looked up
      // and the error names the pager even when the tab is missing too.
      RepairTabLayout activityLendRecordsTab = rootView.findViewById(R.id.activity_lend_records_tab);
      if (activityLendRecordsTab == null) {
        id = R.id.activity_lend_records_tab;
        break missingId;
      }
      // The cast assumes the layout's top view is a LinearLayout; otherwise it throws
      // ClassCastException.
      return new ActivityLendRecordsBinding((LinearLayout) rootView, activityLendRecordsPager,
          activityLendRecordsTab);
    }
    // getResourceName yields a name such as package:id/activity_lend_records_pager for the
    // message, instead of the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
