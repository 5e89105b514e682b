/*
 * Binds a door controller item to its arrow image and four text views under a RelativeLayout root.
 * The inflate overloads expand the item layout and pass the root to bind, which looks up the five
 * children in a fixed order. A binding is built only when all five are found. Otherwise bind ends
 * with an exception carrying the resource name of the first view not found.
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

public final class ItemDoorCtrlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemDoorCtrlArrow;

  @NonNull
  public final TextView itemDoorCtrlMac;

  @NonNull
  public final TextView itemDoorCtrlName;

  @NonNull
  public final TextView itemDoorCtrlRssi;

  @NonNull
  public final TextView itemDoorCtrlRssiLabel;

  /**
   * Private and called only from bind, after each of the five views has been found non-null.
   */
  private ItemDoorCtrlBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemDoorCtrlArrow, @NonNull TextView itemDoorCtrlMac,
      @NonNull TextView itemDoorCtrlName, @NonNull TextView itemDoorCtrlRssi,
      @NonNull TextView itemDoorCtrlRssiLabel) {
    this.rootView = rootView;
    this.itemDoorCtrlArrow = itemDoorCtrlArrow;
    this.itemDoorCtrlMac = itemDoorCtrlMac;
    this.itemDoorCtrlName = itemDoorCtrlName;
    this.itemDoorCtrlRssi = itemDoorCtrlRssi;
    this.itemDoorCtrlRssiLabel = itemDoorCtrlRssiLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDoorCtrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDoorCtrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout params. Attaching happens below so that bind
    // gets the inflated item root rather than parent.
    View root = inflater.inflate(R.layout.item_door_ctrl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDoorCtrlBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_door_ctrl_arrow;
      ImageView itemDoorCtrlArrow = rootView.findViewById(id);
      if (itemDoorCtrlArrow == null) {
        break missingId;
      }

      // id tracks the view being sought. If the arrow is found but the item_door_ctrl_mac view is
      // not, the break leaves id at R.id.item_door_ctrl_mac.
      id = R.id.item_door_ctrl_mac;
      TextView itemDoorCtrlMac = rootView.findViewById(id);
      if (itemDoorCtrlMac == null) {
        break missingId;
      }

      id = R.id.item_door_ctrl_name;
      TextView itemDoorCtrlName = rootView.findViewById(id);
      if (itemDoorCtrlName == null) {
        break missingId;
      }

      id = R.id.item_door_ctrl_rssi;
      TextView itemDoorCtrlRssi = rootView.findViewById(id);
      if (itemDoorCtrlRssi == null) {
        break missingId;
      }

      id = R.id.item_door_ctrl_rssi_label;
      TextView itemDoorCtrlRssiLabel = rootView.findViewById(id);
      if (itemDoorCtrlRssiLabel == null) {
        break missingId;
      }

      return new ItemDoorCtrlBinding((RelativeLayout) rootView, itemDoorCtrlArrow, itemDoorCtrlMac,
          itemDoorCtrlName, itemDoorCtrlRssi, itemDoorCtrlRssiLabel);
    }
    // Turns the numeric id back into its name, for example one ending in :id/item_door_ctrl_mac,
    // so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
