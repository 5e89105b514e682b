/*
 * Gives typed access to the single label TextView of the item_time_out_condition_group layout,
 * whose root is a ConstraintLayout. The inflate overloads create the view tree and delegate to
 * bind. bind is the only place a binding is constructed, and it fails fast with the resource name
 * of the label if that view is absent.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ItemTimeOutConditionGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemTimeOutConditionGroupLabel;

  /**
   * Private, so every binding has a non-null label that was found by bind.
   */
  private ItemTimeOutConditionGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemTimeOutConditionGroupLabel) {
    this.rootView = rootView;
    this.itemTimeOutConditionGroupLabel = itemTimeOutConditionGroupLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeOutConditionGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container. The root stays unattached and gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeOutConditionGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // searches. Attaching, when requested, happens separately below.
    View root = inflater.inflate(R.layout.item_time_out_condition_group, parent, false);
    // A null parent with attachToParent true would fail on addView, so callers pass a container
    // whenever they ask for attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeOutConditionGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only one lookup happens here, so a break always leaves id set to
    // item_time_out_condition_group_label.
    missingId: {
      id = R.id.item_time_out_condition_group_label;
      TextView itemTimeOutConditionGroupLabel = rootView.findViewById(id);
      if (itemTimeOutConditionGroupLabel == null) {
        break missingId;
      }

      // The bound view must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemTimeOutConditionGroupBinding((ConstraintLayout) rootView,
          itemTimeOutConditionGroupLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
