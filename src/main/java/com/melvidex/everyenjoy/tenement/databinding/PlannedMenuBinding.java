/*
 * Wraps the views of the planned_menu layout behind typed final fields, so callers skip repeated
 * id lookups. Both inflate overloads inflate the layout and then go through bind, which is also
 * the entry point for a view inflated elsewhere. bind checks every child in a fixed order and
 * builds the object only after all five are found, so an instance never carries a null field.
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

import com.melvidex.everyenjoy.tenement.R;
import com.jeek.calendar.widget.AbsoluteRecyclerView;

public final class PlannedMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMenuNoCategory;

  @NonNull
  public final LinearLayout llMenuSchedule;

  @NonNull
  public final AbsoluteRecyclerView rvMenuEventSetList;

  @NonNull
  public final TextView tvMenuAddEventSet;

  @NonNull
  public final TextView tvMenuTitle;

  /**
   * Private, so the only way to get an instance is through bind, after its lookups have passed.
   */
  private PlannedMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMenuNoCategory,
      @NonNull LinearLayout llMenuSchedule, @NonNull AbsoluteRecyclerView rvMenuEventSetList,
      @NonNull TextView tvMenuAddEventSet, @NonNull TextView tvMenuTitle) {
    this.rootView = rootView;
    this.llMenuNoCategory = llMenuNoCategory;
    this.llMenuSchedule = llMenuSchedule;
    this.rvMenuEventSetList = rvMenuEventSetList;
    this.tvMenuAddEventSet = tvMenuAddEventSet;
    this.tvMenuTitle = tvMenuTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlannedMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlannedMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can make layout params for the root. Attaching is
    // done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.planned_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlannedMenuBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Each break skips the return and reaches the throw with id still set to the lookup that
    // failed. If llMenuSchedule is absent, llMenuNoCategory has already passed and id holds
    // R.id.llMenuSchedule.
    missingId: {
      id = R.id.llMenuNoCategory;
      LinearLayout llMenuNoCategory = rootView.findViewById(id);
      if (llMenuNoCategory == null) {
        break missingId;
      }

      id = R.id.llMenuSchedule;
      LinearLayout llMenuSchedule = rootView.findViewById(id);
      if (llMenuSchedule == null) {
        break missingId;
      }

      id = R.id.rvMenuEventSetList;
      AbsoluteRecyclerView rvMenuEventSetList = rootView.findViewById(id);
      if (rvMenuEventSetList == null) {
        break missingId;
      }

      id = R.id.tvMenuAddEventSet;
      TextView tvMenuAddEventSet = rootView.findViewById(id);
      if (tvMenuAddEventSet == null) {
        break missingId;
      }

      id = R.id.tvMenuTitle;
      TextView tvMenuTitle = rootView.findViewById(id);
      if (tvMenuTitle == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new PlannedMenuBinding((LinearLayout) rootView, llMenuNoCategory, llMenuSchedule,
          rvMenuEventSetList, tvMenuAddEventSet, tvMenuTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
