/*
 * Inflates or wraps the activity_repair_type_select layout and exposes its root LinearLayout and
 * one RecyclerView as final fields. Callers either use inflate, which delegates to bind, or call
 * bind directly on a view that is already inflated. bind looks the RecyclerView up by ID and then
 * builds the binding, or throws a NullPointerException that names the missing ID.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ActivityRepairTypeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView activityRepairTypeSelect;

  /**
   * The constructor is private, so instances only come from bind, which has already checked that
   * the view is non-null.
   */
  private ActivityRepairTypeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView activityRepairTypeSelect) {
    this.rootView = rootView;
    this.activityRepairTypeSelect = activityRepairTypeSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRepairTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepairTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params that fit the
    // parent's type, and the manual addView below does the attaching. With attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_repair_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRepairTypeSelectBinding bind(@NonNull View rootView) {
    // On a missing view, records its ID and breaks out of the block to throw.
    int id;
    missingId: {
      RecyclerView activityRepairTypeSelect = rootView.findViewById(R.id.activity_repair_type_select);
      if (activityRepairTypeSelect == null) {
        id = R.id.activity_repair_type_select;
        break missingId;
      }
      return new ActivityRepairTypeSelectBinding((LinearLayout) rootView, activityRepairTypeSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
