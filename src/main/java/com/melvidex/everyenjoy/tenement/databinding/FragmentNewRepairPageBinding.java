/*
 * Inflates or wraps fragment_new_repair_page and ties its LinearLayout root to a RepairTabLayout
 * and a ViewPager found beneath it. The inflate overloads inflate the layout detached, attach it
 * on request, and hand the root to bind. bind finds the tab first and the pager second, and throws
 * on the first one it cannot find. Callers get both views as final fields and the root through
 * getRoot.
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

public final class FragmentNewRepairPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RepairTabLayout fragmentNewRepairPageTab;

  @NonNull
  public final ViewPager repairsPager;

  private FragmentNewRepairPageBinding(@NonNull LinearLayout rootView,
      @NonNull RepairTabLayout fragmentNewRepairPageTab, @NonNull ViewPager repairsPager) {
    this.rootView = rootView;
    this.fragmentNewRepairPageTab = fragmentNewRepairPageTab;
    this.repairsPager = repairsPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewRepairPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no layout params from a parent and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewRepairPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_repair_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewRepairPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.fragment_new_repair_page_tab;
      RepairTabLayout fragmentNewRepairPageTab = rootView.findViewById(id);
      if (fragmentNewRepairPageTab == null) {
        break missingId;
      }

      // Looked up after the tab, so when both ids are absent the error names
      // fragment_new_repair_page_tab.
      id = R.id.repairsPager;
      ViewPager repairsPager = rootView.findViewById(id);
      if (repairsPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentNewRepairPageBinding((LinearLayout) rootView, fragmentNewRepairPageTab,
          repairsPager);
    }
    // getResourceName gives the package:id/name form, so a missing pager produces a message ending
    // in id/repairsPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
