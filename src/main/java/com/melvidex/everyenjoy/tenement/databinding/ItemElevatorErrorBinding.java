/*
 * Binds an elevator error item to its check image and name text under a RelativeLayout root. Both
 * inflate overloads expand the layout and delegate to bind. bind returns a binding only when both
 * children exist and otherwise throws, naming the first missing one.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ItemElevatorErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemElevatorErrorCheck;

  @NonNull
  public final TextView itemElevatorErrorName;

  private ItemElevatorErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemElevatorErrorCheck, @NonNull TextView itemElevatorErrorName) {
    this.rootView = rootView;
    this.itemElevatorErrorCheck = itemElevatorErrorCheck;
    this.itemElevatorErrorName = itemElevatorErrorName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemElevatorErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElevatorErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Does not attach inside inflate, which would return parent. The addView below attaches the
    // item root itself when asked, and then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_elevator_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElevatorErrorBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The check image is looked up first, so if both children are missing the message names
      // item_elevator_error_check, not the name text.
      id = R.id.item_elevator_error_check;
      ImageView itemElevatorErrorCheck = rootView.findViewById(id);
      if (itemElevatorErrorCheck == null) {
        break missingId;
      }

      id = R.id.item_elevator_error_name;
      TextView itemElevatorErrorName = rootView.findViewById(id);
      if (itemElevatorErrorName == null) {
        break missingId;
      }

      return new ItemElevatorErrorBinding((RelativeLayout) rootView, itemElevatorErrorCheck,
          itemElevatorErrorName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
