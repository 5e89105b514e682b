/*
 * Binds a device selection item to its check image and two text views, found by ID under the
 * inflated root. The inflate overloads expand the layout and delegate to bind. bind returns a
 * binding only when all three children exist and otherwise throws, naming the first absent one.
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

public final class ItemDeviceSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemDeviceSelectCheck;

  @NonNull
  public final TextView itemDeviceSelectDetail;

  @NonNull
  public final TextView itemDeviceSelectName;

  private ItemDeviceSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemDeviceSelectCheck, @NonNull TextView itemDeviceSelectDetail,
      @NonNull TextView itemDeviceSelectName) {
    this.rootView = rootView;
    this.itemDeviceSelectCheck = itemDeviceSelectCheck;
    this.itemDeviceSelectDetail = itemDeviceSelectDetail;
    this.itemDeviceSelectName = itemDeviceSelectName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params are derived for the root and it is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView below, not by inflate, so bind always receives the
    // item root rather than the parent.
    View root = inflater.inflate(R.layout.item_device_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run check, detail, name. If the check image is present but the detail text is not,
      // id still holds R.id.item_device_select_detail when the block breaks.
      id = R.id.item_device_select_check;
      ImageView itemDeviceSelectCheck = rootView.findViewById(id);
      if (itemDeviceSelectCheck == null) {
        break missingId;
      }

      id = R.id.item_device_select_detail;
      TextView itemDeviceSelectDetail = rootView.findViewById(id);
      if (itemDeviceSelectDetail == null) {
        break missingId;
      }

      id = R.id.item_device_select_name;
      TextView itemDeviceSelectName = rootView.findViewById(id);
      if (itemDeviceSelectName == null) {
        break missingId;
      }

      return new ItemDeviceSelectBinding((RelativeLayout) rootView, itemDeviceSelectCheck,
          itemDeviceSelectDetail, itemDeviceSelectName);
    }
    // Resolves that id to its resource name for the exception message, for example one ending in
    // :id/item_device_select_detail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
