/*
 * Ties the activity_standard_type layout to a LinearLayout root and ten views: five TextViews and
 * five LinearLayouts. The layouts use the IDs activity_standard_type2_layout through
 * activity_standard_type5_layout plus activity_standard_type_layout. bind finds all ten by ID in a
 * fixed order and builds the binding only if every one is present. Both inflate overloads end in
 * bind.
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

public final class ActivityStandardTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its ID activity_standard_type has no suffix. The numbered IDs join the digit directly, as
   * activity_standard_type2 rather than activity_standard_type_2.
   */
  @NonNull
  public final TextView activityStandardType;

  @NonNull
  public final TextView activityStandardType2;

  @NonNull
  public final LinearLayout activityStandardType2Layout;

  @NonNull
  public final TextView activityStandardType3;

  @NonNull
  public final LinearLayout activityStandardType3Layout;

  @NonNull
  public final TextView activityStandardType4;

  @NonNull
  public final LinearLayout activityStandardType4Layout;

  @NonNull
  public final TextView activityStandardType5;

  @NonNull
  public final LinearLayout activityStandardType5Layout;

  /**
   * Declared last and also looked up last in bind, after the four numbered layouts, so it is
   * reported missing only when every other view was found.
   */
  @NonNull
  public final LinearLayout activityStandardTypeLayout;

  /**
   * Private, with arguments in field order; bind is its only caller and has already checked every
   * reference for null.
   */
  private ActivityStandardTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityStandardType, @NonNull TextView activityStandardType2,
      @NonNull LinearLayout activityStandardType2Layout, @NonNull TextView activityStandardType3,
      @NonNull LinearLayout activityStandardType3Layout, @NonNull TextView activityStandardType4,
      @NonNull LinearLayout activityStandardType4Layout, @NonNull TextView activityStandardType5,
      @NonNull LinearLayout activityStandardType5Layout,
      @NonNull LinearLayout activityStandardTypeLayout) {
    this.rootView = rootView;
    this.activityStandardType = activityStandardType;
    this.activityStandardType2 = activityStandardType2;
    this.activityStandardType2Layout = activityStandardType2Layout;
    this.activityStandardType3 = activityStandardType3;
    this.activityStandardType3Layout = activityStandardType3Layout;
    this.activityStandardType4 = activityStandardType4;
    this.activityStandardType4Layout = activityStandardType4Layout;
    this.activityStandardType5 = activityStandardType5;
    this.activityStandardType5Layout = activityStandardType5Layout;
    this.activityStandardTypeLayout = activityStandardTypeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStandardTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and without layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStandardTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false for the inflater, so the inflated root rather than the parent is returned and
    // handed to bind; a non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_standard_type, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; null throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStandardTypeBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by name.
    int id;
    // Breaking out leaves id set to the view that was not found; reaching the return means all ten
    // were.
    missingId: {
      id = R.id.activity_standard_type;
      // findViewById searches rootView and all its descendants, so each view may sit at any depth
      // under the root.
      TextView activityStandardType = rootView.findViewById(id);
      if (activityStandardType == null) {
        break missingId;
      }

      id = R.id.activity_standard_type2;
      TextView activityStandardType2 = rootView.findViewById(id);
      if (activityStandardType2 == null) {
        break missingId;
      }

      id = R.id.activity_standard_type2_layout;
      LinearLayout activityStandardType2Layout = rootView.findViewById(id);
      if (activityStandardType2Layout == null) {
        break missingId;
      }

      id = R.id.activity_standard_type3;
      TextView activityStandardType3 = rootView.findViewById(id);
      if (activityStandardType3 == null) {
        break missingId;
      }

      id = R.id.activity_standard_type3_layout;
      LinearLayout activityStandardType3Layout = rootView.findViewById(id);
      if (activityStandardType3Layout == null) {
        break missingId;
      }

      id = R.id.activity_standard_type4;
      TextView activityStandardType4 = rootView.findViewById(id);
      if (activityStandardType4 == null) {
        break missingId;
      }

      id = R.id.activity_standard_type4_layout;
      LinearLayout activityStandardType4Layout = rootView.findViewById(id);
      if (activityStandardType4Layout == null) {
        break missingId;
      }

      id = R.id.activity_standard_type5;
      TextView activityStandardType5 = rootView.findViewById(id);
      if (activityStandardType5 == null) {
        break missingId;
      }

      id = R.id.activity_standard_type5_layout;
      LinearLayout activityStandardType5Layout = rootView.findViewById(id);
      if (activityStandardType5Layout == null) {
        break missingId;
      }

      id = R.id.activity_standard_type_layout;
      LinearLayout activityStandardTypeLayout = rootView.findViewById(id);
      if (activityStandardTypeLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout; anything else throws ClassCastException even after all
      // ten lookups pass.
      return new ActivityStandardTypeBinding((LinearLayout) rootView, activityStandardType,
          activityStandardType2, activityStandardType2Layout, activityStandardType3,
          activityStandardType3Layout, activityStandardType4, activityStandardType4Layout,
          activityStandardType5, activityStandardType5Layout, activityStandardTypeLayout);
    }
    // Example: if activity_standard_type3 is missing, the three lookups before it succeed and id
    // holds that ID. The NullPointerException message then ends with its full resource name in
    // package:id/entry form. Views after it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
