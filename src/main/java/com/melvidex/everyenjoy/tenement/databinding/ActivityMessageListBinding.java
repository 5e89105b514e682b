/*
 * Binds the message list layout, a LinearLayout root holding a RepairTabLayout and a ViewPager.
 * The inflate overloads produce the tree and delegate to bind. bind looks up both children by ID
 * and returns a holder only when each is present, otherwise throwing a NullPointerException that
 * names the first missing ID.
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

public final class ActivityMessageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RepairTabLayout activityMessageListTab;

  @NonNull
  public final ViewPager repairsPager;

  private ActivityMessageListBinding(@NonNull LinearLayout rootView,
      @NonNull RepairTabLayout activityMessageListTab, @NonNull ViewPager repairsPager) {
    this.rootView = rootView;
    this.activityMessageListTab = activityMessageListTab;
    this.repairsPager = repairsPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which bind needs; adding
    // it to the parent is a separate step below.
    View root = inflater.inflate(R.layout.activity_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The tab is searched first, so if both IDs were absent the error would name
      // activity_message_list_tab, not repairsPager.
      id = R.id.activity_message_list_tab;
      RepairTabLayout activityMessageListTab = rootView.findViewById(id);
      if (activityMessageListTab == null) {
        break missingId;
      }

      id = R.id.repairsPager;
      ViewPager repairsPager = rootView.findViewById(id);
      if (repairsPager == null) {
        break missingId;
      }

      return new ActivityMessageListBinding((LinearLayout) rootView, activityMessageListTab,
          repairsPager);
    }
    // getResourceName turns the int ID into a readable package:id/name string, for example ending
    // in ":id/repairsPager", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
