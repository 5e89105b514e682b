/*
 * Binds the item_time_out_condition layout, whose one required child is a label TextView under a
 * ConstraintLayout root. inflate creates the views and hands the root to bind. bind checks that
 * the label exists and either builds the binding or throws an exception naming the missing id.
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

public final class ItemTimeOutConditionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemTimeOutConditionLabel;

  /**
   * The constructor is private, so only bind creates bindings, and only after the label has been
   * found.
   */
  private ItemTimeOutConditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemTimeOutConditionLabel) {
    this.rootView = rootView;
    this.itemTimeOutConditionLabel = itemTimeOutConditionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeOutConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params. The caller must add it to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeOutConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the inflated root itself. A given parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_time_out_condition, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeOutConditionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single required view, the only way out of this block by break is a missing label. id
    // therefore always names item_time_out_condition_label when the exception is built.
    missingId: {
      id = R.id.item_time_out_condition_label;
      TextView itemTimeOutConditionLabel = rootView.findViewById(id);
      if (itemTimeOutConditionLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new ItemTimeOutConditionBinding((ConstraintLayout) rootView,
          itemTimeOutConditionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
