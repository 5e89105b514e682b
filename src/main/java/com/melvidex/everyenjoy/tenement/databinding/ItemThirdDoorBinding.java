/*
 * Holds typed references to the views of the item_third_door layout: a door icon, a name text and
 * an rssi icon. Callers can use them without their own lookups. Either inflate overload builds the
 * layout and passes its root to bind. bind finds each child by id and constructs the binding, and
 * it can also be used on a view that was inflated elsewhere. A binding never changes after
 * construction, and getRoot returns the ConstraintLayout it was built from.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ItemThirdDoorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemThirdDoorIcon;

  @NonNull
  public final TextView itemThirdDoorName;

  @NonNull
  public final ImageView itemThirdDoorRssiIcon;

  /**
   * The constructor is private, so every instance comes from bind and has passed all three null
   * checks.
   */
  private ItemThirdDoorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemThirdDoorIcon, @NonNull TextView itemThirdDoorName,
      @NonNull ImageView itemThirdDoorRssiIcon) {
    this.rootView = rootView;
    this.itemThirdDoorIcon = itemThirdDoorIcon;
    this.itemThirdDoorName = itemThirdDoorName;
    this.itemThirdDoorRssiIcon = itemThirdDoorRssiIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemThirdDoorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThirdDoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent,
    // and bind needs that root. Passing parent still lets the root take that parent's layout
    // params.
    View root = inflater.inflate(R.layout.item_third_door, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThirdDoorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Views are looked up in field order, so when several are missing the exception names the
    // first. For example, with the icon present and the name text absent, id holds
    // item_third_door_name when the break runs, and the rssi icon is never checked.
    missingId: {
      id = R.id.item_third_door_icon;
      ImageView itemThirdDoorIcon = rootView.findViewById(id);
      if (itemThirdDoorIcon == null) {
        break missingId;
      }

      id = R.id.item_third_door_name;
      TextView itemThirdDoorName = rootView.findViewById(id);
      if (itemThirdDoorName == null) {
        break missingId;
      }

      id = R.id.item_third_door_rssi_icon;
      ImageView itemThirdDoorRssiIcon = rootView.findViewById(id);
      if (itemThirdDoorRssiIcon == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout. Any other root type fails here
      // with a ClassCastException.
      return new ItemThirdDoorBinding((ConstraintLayout) rootView, itemThirdDoorIcon,
          itemThirdDoorName, itemThirdDoorRssiIcon);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message can be
    // read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
