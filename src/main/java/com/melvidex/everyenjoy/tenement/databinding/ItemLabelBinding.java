/*
 * Binds the item_label layout, a RelativeLayout root with a label text and a plain View, to final
 * fields. inflate creates the layout and passes the root to bind. bind checks both IDs in order
 * and either returns the binding or throws naming the first missing one.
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

@SuppressWarnings("all")
public final class ItemLabelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemLabelText;

  /**
   * Typed as View, so a view of any class under this ID is accepted without a cast failure.
   */
  @NonNull
  public final View itemLabelView;

  private ItemLabelBinding(@NonNull RelativeLayout rootView, @NonNull TextView itemLabelText,
      @NonNull View itemLabelView) {
    this.rootView = rootView;
    this.itemLabelText = itemLabelText;
    this.itemLabelView = itemLabelView;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params without attaching, and the root is added once below if
    // requested. That requires a non-null parent.
    View root = inflater.inflate(R.layout.item_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The text view is checked first, so if both views are missing the message names
      // item_label_text.
      id = R.id.item_label_text;
      TextView itemLabelText = rootView.findViewById(id);
      if (itemLabelText == null) {
        break missingId;
      }

      id = R.id.item_label_view;
      View itemLabelView = rootView.findViewById(id);
      if (itemLabelView == null) {
        break missingId;
      }

      // Needs the layout's root to be a RelativeLayout, otherwise the cast throws.
      return new ItemLabelBinding((RelativeLayout) rootView, itemLabelText, itemLabelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
