/*
 * Wraps a row of the item_lift_device layout, exposing its arrow image and its MAC, name and state
 * text views as final public fields. Callers either inflate a new row, which goes through bind, or
 * call bind on an existing row view. bind checks all four IDs before the constructor runs, so
 * every field is non-null for the life of the object.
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

public final class ItemLiftDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemLiftDeviceArrow;

  @NonNull
  public final TextView itemLiftDeviceMac;

  @NonNull
  public final TextView itemLiftDeviceName;

  @NonNull
  public final TextView itemLiftDeviceState;

  /**
   * Stores the references without checks; its only caller is bind, which has already confirmed
   * each one.
   */
  private ItemLiftDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemLiftDeviceArrow, @NonNull TextView itemLiftDeviceMac,
      @NonNull TextView itemLiftDeviceName, @NonNull TextView itemLiftDeviceState) {
    this.rootView = rootView;
    this.itemLiftDeviceArrow = itemLiftDeviceArrow;
    this.itemLiftDeviceMac = itemLiftDeviceMac;
    this.itemLiftDeviceName = itemLiftDeviceName;
    this.itemLiftDeviceState = itemLiftDeviceState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiftDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiftDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lift_device, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true; adding the row here rather than
      // during inflation keeps the returned root the row itself.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiftDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The block exits early on the first null lookup, leaving id set to that view's ID for the
    // message below.
    missingId: {
      id = R.id.item_lift_device_arrow;
      ImageView itemLiftDeviceArrow = rootView.findViewById(id);
      if (itemLiftDeviceArrow == null) {
        break missingId;
      }

      id = R.id.item_lift_device_mac;
      TextView itemLiftDeviceMac = rootView.findViewById(id);
      if (itemLiftDeviceMac == null) {
        break missingId;
      }

      id = R.id.item_lift_device_name;
      TextView itemLiftDeviceName = rootView.findViewById(id);
      if (itemLiftDeviceName == null) {
        break missingId;
      }

      id = R.id.item_lift_device_state;
      TextView itemLiftDeviceState = rootView.findViewById(id);
      if (itemLiftDeviceState == null) {
        break missingId;
      }

      // Casting rootView requires the layout root to be a RelativeLayout; otherwise a
      // ClassCastException is thrown after all four lookups have passed.
      return new ItemLiftDeviceBinding((RelativeLayout) rootView, itemLiftDeviceArrow,
          itemLiftDeviceMac, itemLiftDeviceName, itemLiftDeviceState);
    }
    // Example: when only item_lift_device_mac is absent, the exception carries that view's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
