/*
 * Binds the item_repair_type_34 layout, which has the same four child IDs and types as the
 * item_repair_type_22 binding: a CheckBox, a left View, a left RelativeLayout and a top View under
 * a RelativeLayout root. Only the inflated layout resource differs, yet the two are distinct
 * classes, so one cannot be passed where the other is expected. Callers go through inflate or
 * bind, and bind checks each child before constructing.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ItemRepairType34Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox itemRepairTypeCheck;

  @NonNull
  public final View itemRepairTypeLeft;

  @NonNull
  public final RelativeLayout itemRepairTypeLeftLayout;

  /**
   * Looked up last in bind, so its ID is reported only when the three earlier IDs were all found.
   */
  @NonNull
  public final View itemRepairTypeTop;

  private ItemRepairType34Binding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox itemRepairTypeCheck, @NonNull View itemRepairTypeLeft,
      @NonNull RelativeLayout itemRepairTypeLeftLayout, @NonNull View itemRepairTypeTop) {
    this.rootView = rootView;
    this.itemRepairTypeCheck = itemRepairTypeCheck;
    this.itemRepairTypeLeft = itemRepairTypeLeft;
    this.itemRepairTypeLeftLayout = itemRepairTypeLeftLayout;
    this.itemRepairTypeTop = itemRepairTypeTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepairType34Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and has no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepairType34Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_repair_type_34, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepairType34Binding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that on a break it holds the ID that failed. For
    // example, a layout missing item_repair_type_left reports that name, not
    // item_repair_type_check.
    missingId: {
      id = R.id.item_repair_type_check;
      CheckBox itemRepairTypeCheck = rootView.findViewById(id);
      if (itemRepairTypeCheck == null) {
        break missingId;
      }

      id = R.id.item_repair_type_left;
      View itemRepairTypeLeft = rootView.findViewById(id);
      if (itemRepairTypeLeft == null) {
        break missingId;
      }

      id = R.id.item_repair_type_left_layout;
      RelativeLayout itemRepairTypeLeftLayout = rootView.findViewById(id);
      if (itemRepairTypeLeftLayout == null) {
        break missingId;
      }

      id = R.id.item_repair_type_top;
      View itemRepairTypeTop = rootView.findViewById(id);
      if (itemRepairTypeTop == null) {
        break missingId;
      }

      return new ItemRepairType34Binding((RelativeLayout) rootView, itemRepairTypeCheck,
          itemRepairTypeLeft, itemRepairTypeLeftLayout, itemRepairTypeTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
