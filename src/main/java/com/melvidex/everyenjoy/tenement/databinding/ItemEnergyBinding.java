/*
 * Binds an energy item to an enter image and a label text under a RelativeLayout root. The inflate
 * overloads expand the layout and hand the root to bind. bind finds both children by ID or throws,
 * naming the first absent one.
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

public final class ItemEnergyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemEnergyEnter;

  @NonNull
  public final TextView itemEnergyLabel;

  private ItemEnergyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemEnergyEnter,
      @NonNull TextView itemEnergyLabel) {
    this.rootView = rootView;
    this.itemEnergyEnter = itemEnergyEnter;
    this.itemEnergyLabel = itemEnergyLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnergyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnergyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater apply the root's layout params
    // while still returning the item root for bind. addView then attaches the root when requested.
    View root = inflater.inflate(R.layout.item_energy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnergyBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_energy_enter;
      ImageView itemEnergyEnter = rootView.findViewById(id);
      if (itemEnergyEnter == null) {
        break missingId;
      }

      // Reached only when the enter image exists. If this label is absent, id is
      // R.id.item_energy_label at the break.
      id = R.id.item_energy_label;
      TextView itemEnergyLabel = rootView.findViewById(id);
      if (itemEnergyLabel == null) {
        break missingId;
      }

      // The cast to RelativeLayout fails with ClassCastException if the layout's root is another
      // class.
      return new ItemEnergyBinding((RelativeLayout) rootView, itemEnergyEnter, itemEnergyLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
