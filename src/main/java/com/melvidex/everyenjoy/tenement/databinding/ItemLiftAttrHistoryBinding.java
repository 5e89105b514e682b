/*
 * Binds the two text views of the item_lift_attr_history layout. inflate builds the layout and
 * delegates to bind, which looks up the update-time view and then the value view. bind returns an
 * instance only when both exist; otherwise it throws, naming the first missing ID.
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

public final class ItemLiftAttrHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemLiftAttrHistoryUpdateTime;

  @NonNull
  public final TextView itemLiftAttrHistoryValue;

  private ItemLiftAttrHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemLiftAttrHistoryUpdateTime, @NonNull TextView itemLiftAttrHistoryValue) {
    this.rootView = rootView;
    this.itemLiftAttrHistoryUpdateTime = itemLiftAttrHistoryUpdateTime;
    this.itemLiftAttrHistoryValue = itemLiftAttrHistoryValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiftAttrHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiftAttrHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned root is the row itself, because attaching, if requested, is done separately
    // with addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.item_lift_attr_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiftAttrHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // If both views are missing, only the update-time ID is reported, because the first failure
    // breaks out of the block.
    missingId: {
      id = R.id.item_lift_attr_history_update_time;
      TextView itemLiftAttrHistoryUpdateTime = rootView.findViewById(id);
      if (itemLiftAttrHistoryUpdateTime == null) {
        break missingId;
      }

      id = R.id.item_lift_attr_history_value;
      TextView itemLiftAttrHistoryValue = rootView.findViewById(id);
      if (itemLiftAttrHistoryValue == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ItemLiftAttrHistoryBinding((RelativeLayout) rootView, itemLiftAttrHistoryUpdateTime,
          itemLiftAttrHistoryValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
