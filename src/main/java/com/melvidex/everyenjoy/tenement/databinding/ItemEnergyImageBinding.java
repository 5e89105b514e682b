/*
 * Binds an energy image item, a LinearLayout root with one image view, to a typed field. Both
 * inflate paths go through bind, which throws and names the image view's ID if it is absent.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ItemEnergyImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemEnergyImageView;

  private ItemEnergyImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemEnergyImageView) {
    this.rootView = rootView;
    this.itemEnergyImageView = itemEnergyImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnergyImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root's layout_ attributes are not applied and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnergyImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_energy_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnergyImageBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Only one child is required, so any break leaves id at R.id.item_energy_image_view.
      id = R.id.item_energy_image_view;
      ImageView itemEnergyImageView = rootView.findViewById(id);
      if (itemEnergyImageView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ItemEnergyImageBinding((LinearLayout) rootView, itemEnergyImageView);
    }
    // getResourceName turns that id into a name ending in :id/item_energy_image_view for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
