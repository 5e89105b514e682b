/*
 * Binds the praise-list layout, a LinearLayout holding a ViewPager and a RepairTabLayout. The
 * inflate overloads create the tree and pass it to bind. bind checks both children in a fixed
 * order and builds the binding, or throws naming the first one missing. Callers connect the pager
 * and the tab strip through the public fields after binding.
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

public final class ActivityPraiseListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up before the tab, so when both are missing the exception names the pager's id.
   */
  @NonNull
  public final ViewPager activityPraiseListPager;

  /**
   * Must be a RepairTabLayout or a subclass in the XML, since the lookup's result is assigned to
   * this type.
   */
  @NonNull
  public final RepairTabLayout activityPraiseListTab;

  private ActivityPraiseListBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager activityPraiseListPager,
      @NonNull RepairTabLayout activityPraiseListTab) {
    this.rootView = rootView;
    this.activityPraiseListPager = activityPraiseListPager;
    this.activityPraiseListTab = activityPraiseListTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPraiseListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPraiseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind receives the layout's own root; addView attaches it
    // afterwards when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_praise_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPraiseListBinding bind(@NonNull View rootView) {
    // Breaking out of the block means the view with the current id is missing.
    int id;
    // Stops at the first missing child; the tab is searched only after the pager has been found.
    missingId: {
      id = R.id.activity_praise_list_pager;
      ViewPager activityPraiseListPager = rootView.findViewById(R.id.activity_praise_list_pager);
      if (activityPraiseListPager == null) {
        break missingId;
      }

      id = R.id.activity_praise_list_tab;
      RepairTabLayout activityPraiseListTab = rootView.findViewById(R.id.activity_praise_list_tab);
      if (activityPraiseListTab == null) {
        break missingId;
      }

      // Both children were found; the root must still be a LinearLayout or the cast throws
      // ClassCastException.
      return new ActivityPraiseListBinding((LinearLayout) rootView, activityPraiseListPager,
          activityPraiseListTab);
    }
    // The message names the id left in id, i.e. the pager's or the tab's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
