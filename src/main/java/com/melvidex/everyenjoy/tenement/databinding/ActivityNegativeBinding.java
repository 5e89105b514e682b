/*
 * Binds the activity_negative layout, a LinearLayout root with a ViewPager and a RepairTabLayout.
 * bind looks both up by ID, pager first, and returns the holder only if both exist; the inflate
 * overloads produce the tree and delegate to it.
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

public final class ActivityNegativeBinding implements ViewBinding {
  /**
   * Set only by the private constructor, so every holder keeps the root that bind was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager activityNegativePager;

  @NonNull
  public final RepairTabLayout activityNegativeTab;

  private ActivityNegativeBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager activityNegativePager, @NonNull RepairTabLayout activityNegativeTab) {
    this.rootView = rootView;
    this.activityNegativePager = activityNegativePager;
    this.activityNegativeTab = activityNegativeTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNegativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Never attaches; the three-argument overload is the one that can add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNegativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_negative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNegativeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.activity_negative_pager;
      ViewPager activityNegativePager = rootView.findViewById(id);
      if (activityNegativePager == null) {
        break missingId;
      }

      id = R.id.activity_negative_tab;
      // Searched second, so if both IDs are absent the error names only activity_negative_pager.
      RepairTabLayout activityNegativeTab = rootView.findViewById(id);
      if (activityNegativeTab == null) {
        break missingId;
      }

      return new ActivityNegativeBinding((LinearLayout) rootView, activityNegativePager,
          activityNegativeTab);
    }
    // id here holds the first ID whose lookup returned null, turned into its package:id/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
