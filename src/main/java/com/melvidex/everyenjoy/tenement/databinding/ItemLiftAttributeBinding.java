/*
 * Gives typed access to the arrow, label, update-time and value views of the item_lift_attribute
 * layout. Both inflate overloads end in bind, which resolves the four IDs in that order and passes
 * them, with the root, to the private constructor. Each field is final, so a binding always
 * matches the one view tree it was built from.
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

public final class ItemLiftAttributeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemLiftArrow;

  @NonNull
  public final TextView itemLiftLabel;

  @NonNull
  public final TextView itemLiftUpdateTime;

  @NonNull
  public final TextView itemLiftValue;

  private ItemLiftAttributeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemLiftArrow, @NonNull TextView itemLiftLabel,
      @NonNull TextView itemLiftUpdateTime, @NonNull TextView itemLiftValue) {
    this.rootView = rootView;
    this.itemLiftArrow = itemLiftArrow;
    this.itemLiftLabel = itemLiftLabel;
    this.itemLiftUpdateTime = itemLiftUpdateTime;
    this.itemLiftValue = itemLiftValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiftAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiftAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as the row root, so bind receives the
    // layout's own top view.
    View root = inflater.inflate(R.layout.item_lift_attribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiftAttributeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Example: if item_lift_arrow and item_lift_label exist but item_lift_update_time does not, id
    // is left at the update-time ID, item_lift_value is never looked up, and the exception names
    // the update-time view.
    missingId: {
      id = R.id.item_lift_arrow;
      ImageView itemLiftArrow = rootView.findViewById(id);
      if (itemLiftArrow == null) {
        break missingId;
      }

      id = R.id.item_lift_label;
      TextView itemLiftLabel = rootView.findViewById(id);
      if (itemLiftLabel == null) {
        break missingId;
      }

      id = R.id.item_lift_update_time;
      TextView itemLiftUpdateTime = rootView.findViewById(id);
      if (itemLiftUpdateTime == null) {
        break missingId;
      }

      id = R.id.item_lift_value;
      TextView itemLiftValue = rootView.findViewById(id);
      if (itemLiftValue == null) {
        break missingId;
      }

      return new ItemLiftAttributeBinding((RelativeLayout) rootView, itemLiftArrow,
          itemLiftLabel, itemLiftUpdateTime, itemLiftValue);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message points
    // at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
