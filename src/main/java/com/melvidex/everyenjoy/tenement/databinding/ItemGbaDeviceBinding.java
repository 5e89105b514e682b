/*
 * Binds the four child views of the item_gba_device layout (an arrow image and three text views)
 * to typed final fields under a RelativeLayout root. Either inflate overload creates the layout
 * and hands the root to bind. bind looks each view up by ID in a fixed order and either builds the
 * binding or throws, naming the first missing ID. Callers then read the public fields instead of
 * calling findViewById themselves.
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

@SuppressWarnings("all")
public final class ItemGbaDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemGbaDeviceArrow;

  @NonNull
  public final TextView itemGbaDeviceMac;

  @NonNull
  public final TextView itemGbaDeviceName;

  @NonNull
  public final TextView itemGbaDeviceState;

  /**
   * Private, so instances only come from bind, after it has found every required view.
   */
  private ItemGbaDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemGbaDeviceArrow, @NonNull TextView itemGbaDeviceMac,
      @NonNull TextView itemGbaDeviceName, @NonNull TextView itemGbaDeviceState) {
    this.rootView = rootView;
    this.itemGbaDeviceArrow = itemGbaDeviceArrow;
    this.itemGbaDeviceMac = itemGbaDeviceMac;
    this.itemGbaDeviceName = itemGbaDeviceName;
    this.itemGbaDeviceState = itemGbaDeviceState;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received, which is the view a caller adds to a
    // container.
    return rootView;
  }

  @NonNull
  public static ItemGbaDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root gets no layout params from a container
    // until one adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGbaDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root's layout attributes.
    // Attaching is false here and done just below, so the root is added at most once. When
    // attachToParent is true the parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.item_gba_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGbaDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The order only matters for the error: if both mac and name are missing, the exception
      // names item_gba_device_mac because it is checked first.
      id = R.id.item_gba_device_arrow;
      ImageView itemGbaDeviceArrow = rootView.findViewById(id);
      if (itemGbaDeviceArrow == null) {
        break missingId;
      }

      id = R.id.item_gba_device_mac;
      TextView itemGbaDeviceMac = rootView.findViewById(id);
      if (itemGbaDeviceMac == null) {
        break missingId;
      }

      id = R.id.item_gba_device_name;
      TextView itemGbaDeviceName = rootView.findViewById(id);
      if (itemGbaDeviceName == null) {
        break missingId;
      }

      id = R.id.item_gba_device_state;
      TextView itemGbaDeviceState = rootView.findViewById(id);
      if (itemGbaDeviceState == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemGbaDeviceBinding((RelativeLayout) rootView, itemGbaDeviceArrow, itemGbaDeviceMac,
          itemGbaDeviceName, itemGbaDeviceState);
    }
    // Turns the numeric ID back into its package:type/name form, so the message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
