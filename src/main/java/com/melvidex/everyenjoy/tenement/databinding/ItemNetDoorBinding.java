/*
 * Holds typed references into the item_net_door layout: a RelativeLayout root, a TextView and a
 * NetDoorView from the app's widget package. Both inflate overloads end in bind, which resolves
 * the two children by id and throws if either is absent.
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
import com.melvidex.everyenjoy.tenement.widget.NetDoorView;

public final class ItemNetDoorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemNetDoorName;

  @NonNull
  public final NetDoorView itemNetDoorView;

  private ItemNetDoorBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemNetDoorName, @NonNull NetDoorView itemNetDoorView) {
    this.rootView = rootView;
    this.itemNetDoorName = itemNetDoorName;
    this.itemNetDoorView = itemNetDoorView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNetDoorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNetDoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the item root itself. When parent is given, it only
    // supplies layout params until addView below attaches the view.
    View root = inflater.inflate(R.layout.item_net_door, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNetDoorBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.item_net_door_name;
      TextView itemNetDoorName = rootView.findViewById(id);
      if (itemNetDoorName == null) {
        break missingId;
      }

      id = R.id.item_net_door_view;
      // findViewById is generic, so the result is cast to NetDoorView on assignment, and a view
      // with this id of another class would fail with ClassCastException.
      NetDoorView itemNetDoorView = rootView.findViewById(id);
      if (itemNetDoorView == null) {
        break missingId;
      }

      return new ItemNetDoorBinding((RelativeLayout) rootView, itemNetDoorName, itemNetDoorView);
    }
    // Reached only when a break fired; id still holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
