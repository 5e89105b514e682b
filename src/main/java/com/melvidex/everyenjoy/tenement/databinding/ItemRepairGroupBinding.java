/*
 * Holds typed references to the views of the item_repair_group layout: a RelativeLayout root with
 * four TextViews for date, proportion, state and title. Both inflate overloads end in bind, and
 * callers can also pass an already inflated root to bind directly. bind looks up each child once
 * and throws with the resource name of the first missing ID, so every field of a returned binding
 * is non-null and never changes.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

/**
 * 报修列表分组列表
 */
public final class ItemRepairGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemRepairGroupDate;

  @NonNull
  public final TextView itemRepairGroupProportion;

  @NonNull
  public final TextView itemRepairGroupState;

  @NonNull
  public final TextView itemRepairGroupTitle;

  /**
   * Private, so instances only come from bind, which has already checked every view.
   */
  private ItemRepairGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemRepairGroupDate, @NonNull TextView itemRepairGroupProportion,
      @NonNull TextView itemRepairGroupState, @NonNull TextView itemRepairGroupTitle) {
    this.rootView = rootView;
    this.itemRepairGroupDate = itemRepairGroupDate;
    this.itemRepairGroupProportion = itemRepairGroupProportion;
    this.itemRepairGroupState = itemRepairGroupState;
    this.itemRepairGroupTitle = itemRepairGroupTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepairGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepairGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies layout parameters here.
    // The addView call below does the attaching, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_repair_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepairGroupBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error path while id still holds
    // the ID being searched. For example, if the date view exists but proportion does not, id
    // equals R.id.item_repair_group_proportion at the break.
    missingId: {
      id = R.id.item_repair_group_date;
      TextView itemRepairGroupDate = rootView.findViewById(id);
      if (itemRepairGroupDate == null) {
        break missingId;
      }

      id = R.id.item_repair_group_proportion;
      TextView itemRepairGroupProportion = rootView.findViewById(id);
      if (itemRepairGroupProportion == null) {
        break missingId;
      }

      id = R.id.item_repair_group_state;
      TextView itemRepairGroupState = rootView.findViewById(id);
      if (itemRepairGroupState == null) {
        break missingId;
      }

      id = R.id.item_repair_group_title;
      TextView itemRepairGroupTitle = rootView.findViewById(id);
      if (itemRepairGroupTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ItemRepairGroupBinding((RelativeLayout) rootView, itemRepairGroupDate,
          itemRepairGroupProportion, itemRepairGroupState, itemRepairGroupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
