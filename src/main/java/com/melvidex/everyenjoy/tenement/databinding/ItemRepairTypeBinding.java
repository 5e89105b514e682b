/*
 * Binds the item_repair_type layout: a RelativeLayout root with three CheckBoxes plus left,
 * left-layout and top views. Its child IDs overlap with the item_repair_type_22 and
 * item_repair_type_34 bindings, which lack the second and third check boxes. Instances come from
 * inflate, which inflates item_repair_type and passes the root to bind, or from bind on an
 * existing root. bind validates all six children in order before the private constructor stores
 * them.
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

public final class ItemRepairTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox itemRepairTypeCheck;

  /**
   * Of the three item_repair_type bindings, only this one has check2 and check3. Code written
   * against the single-check-box bindings has no such fields to use.
   */
  @NonNull
  public final CheckBox itemRepairTypeCheck2;

  @NonNull
  public final CheckBox itemRepairTypeCheck3;

  @NonNull
  public final View itemRepairTypeLeft;

  @NonNull
  public final RelativeLayout itemRepairTypeLeftLayout;

  @NonNull
  public final View itemRepairTypeTop;

  private ItemRepairTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox itemRepairTypeCheck, @NonNull CheckBox itemRepairTypeCheck2,
      @NonNull CheckBox itemRepairTypeCheck3, @NonNull View itemRepairTypeLeft,
      @NonNull RelativeLayout itemRepairTypeLeftLayout, @NonNull View itemRepairTypeTop) {
    this.rootView = rootView;
    this.itemRepairTypeCheck = itemRepairTypeCheck;
    this.itemRepairTypeCheck2 = itemRepairTypeCheck2;
    this.itemRepairTypeCheck3 = itemRepairTypeCheck3;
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
  public static ItemRepairTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflated root is attached only through addView when attachToParent is true, so a null
   * parent combined with true fails on that call.
   */
  @NonNull
  public static ItemRepairTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_repair_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepairTypeBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in fixed order: check, check2, check3, left, left layout, top. The first
    // null one breaks out with id set to that lookup's ID.
    missingId: {
      id = R.id.item_repair_type_check;
      CheckBox itemRepairTypeCheck = rootView.findViewById(id);
      if (itemRepairTypeCheck == null) {
        break missingId;
      }

      id = R.id.item_repair_type_check2;
      CheckBox itemRepairTypeCheck2 = rootView.findViewById(id);
      if (itemRepairTypeCheck2 == null) {
        break missingId;
      }

      id = R.id.item_repair_type_check3;
      CheckBox itemRepairTypeCheck3 = rootView.findViewById(id);
      if (itemRepairTypeCheck3 == null) {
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

      return new ItemRepairTypeBinding((RelativeLayout) rootView, itemRepairTypeCheck,
          itemRepairTypeCheck2, itemRepairTypeCheck3, itemRepairTypeLeft, itemRepairTypeLeftLayout,
          itemRepairTypeTop);
    }
    // The ID is turned into its resource name, giving a message of the form "Missing required view
    // with ID: " followed by package:id/ and the entry name, such as item_repair_type_check2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
