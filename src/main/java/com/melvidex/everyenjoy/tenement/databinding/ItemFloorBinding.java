/*
 * Binds the item_floor layout, a RelativeLayout root, to an ImageView and a TextView. inflate
 * builds the tree and passes its root to bind; bind finds both children by id, or throws naming
 * the first id not found.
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

public final class ItemFloorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemFloorBg;

  @NonNull
  public final TextView itemFloorLabel;

  private ItemFloorBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemFloorBg,
      @NonNull TextView itemFloorLabel) {
    this.rootView = rootView;
    this.itemFloorBg = itemFloorBg;
    this.itemFloorLabel = itemFloorLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the returned root is detached and has no layout parameters from
   * a container.
   */
  @NonNull
  public static ItemFloorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_floor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFloorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // item_floor_bg is looked up before item_floor_label, so when both are absent the error names
    // item_floor_bg.
    missingId: {
      id = R.id.item_floor_bg;
      ImageView itemFloorBg = rootView.findViewById(id);
      if (itemFloorBg == null) {
        break missingId;
      }

      id = R.id.item_floor_label;
      TextView itemFloorLabel = rootView.findViewById(id);
      if (itemFloorLabel == null) {
        break missingId;
      }

      // Both children are non-null here; the cast throws ClassCastException if rootView is not a
      // RelativeLayout.
      return new ItemFloorBinding((RelativeLayout) rootView, itemFloorBg, itemFloorLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
