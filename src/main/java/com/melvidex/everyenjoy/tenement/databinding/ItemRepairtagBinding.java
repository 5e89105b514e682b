/*
 * Binds the item_repairtag layout, a LinearLayout root holding one AppCompatTextView found under
 * R.id.tvRepairs. inflate builds the layout and hands it to bind, which returns the binding or
 * throws a NullPointerException naming the ID when that text view is absent.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ItemRepairtagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatTextView, so the generic findViewById result is cast on assignment in bind.
   * A view of another class under this ID fails there with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvRepairs;

  private ItemRepairtagBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvRepairs) {
    this.rootView = rootView;
    this.tvRepairs = tvRepairs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepairtagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepairtagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_repairtag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepairtagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvRepairs;
      AppCompatTextView tvRepairs = rootView.findViewById(id);
      if (tvRepairs == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemRepairtagBinding((LinearLayout) rootView, tvRepairs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
