/*
 * Binds a device switch item to four required text views under a RelativeLayout root. Either
 * inflate overload expands the item layout and passes its root to bind, and bind can also wrap a
 * view inflated elsewhere. Lookups run in a fixed order. The first one that fails stops
 * construction with a NullPointerException naming that ID.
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

public final class ItemDeviceSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemDeviceSwitchMac;

  @NonNull
  public final TextView itemDeviceSwitchName;

  @NonNull
  public final TextView itemDeviceSwitchPerson;

  @NonNull
  public final TextView itemDeviceSwitchStatus;

  /**
   * Only bind calls this, after every lookup has returned a view, so no field of a built binding
   * is null.
   */
  private ItemDeviceSwitchBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemDeviceSwitchMac, @NonNull TextView itemDeviceSwitchName,
      @NonNull TextView itemDeviceSwitchPerson, @NonNull TextView itemDeviceSwitchStatus) {
    this.rootView = rootView;
    this.itemDeviceSwitchMac = itemDeviceSwitchMac;
    this.itemDeviceSwitchName = itemDeviceSwitchName;
    this.itemDeviceSwitchPerson = itemDeviceSwitchPerson;
    this.itemDeviceSwitchStatus = itemDeviceSwitchStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params for the root. Attaching is left to the following
    // addView so that the inflated root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.item_device_switch, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceSwitchBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup sets id first. If the status view, checked last, is missing after the three
      // earlier views were found, id is left at R.id.item_device_switch_status.
      id = R.id.item_device_switch_mac;
      TextView itemDeviceSwitchMac = rootView.findViewById(id);
      if (itemDeviceSwitchMac == null) {
        break missingId;
      }

      id = R.id.item_device_switch_name;
      TextView itemDeviceSwitchName = rootView.findViewById(id);
      if (itemDeviceSwitchName == null) {
        break missingId;
      }

      id = R.id.item_device_switch_person;
      TextView itemDeviceSwitchPerson = rootView.findViewById(id);
      if (itemDeviceSwitchPerson == null) {
        break missingId;
      }

      id = R.id.item_device_switch_status;
      TextView itemDeviceSwitchStatus = rootView.findViewById(id);
      if (itemDeviceSwitchStatus == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a root of any other class fails this cast with
      // ClassCastException.
      return new ItemDeviceSwitchBinding((RelativeLayout) rootView, itemDeviceSwitchMac,
          itemDeviceSwitchName, itemDeviceSwitchPerson, itemDeviceSwitchStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
