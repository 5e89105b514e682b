/*
 * Wraps the activity_choose_maintain_type layout: inflate builds the view tree and hands it to
 * bind, which finds the single RecyclerView and fails fast if it is absent. The resulting object
 * exposes that list and the root view as final fields.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;

public final class ActivityChooseMaintainTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView activityChooseMaintainTypeList;

  private ActivityChooseMaintainTypeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView activityChooseMaintainTypeList) {
    this.rootView = rootView;
    this.activityChooseMaintainTypeList = activityChooseMaintainTypeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseMaintainTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseMaintainTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a null parent with attachToParent true would fail with
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_choose_maintain_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseMaintainTypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.activity_choose_maintain_type_list;
      RecyclerView activityChooseMaintainTypeList = rootView.findViewById(id);
      if (activityChooseMaintainTypeList == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded; the root view must be a LinearLayout for this cast
      // to work.
      return new ActivityChooseMaintainTypeBinding((LinearLayout) rootView,
          activityChooseMaintainTypeList);
    }
    // Turns the numeric id that failed into its full resource name so the exception message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
