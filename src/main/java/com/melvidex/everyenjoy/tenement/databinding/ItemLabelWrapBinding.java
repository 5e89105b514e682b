/*
 * Binds the item_label_wrap layout to a RelativeLayout root, a label text and a plain View. It
 * uses the same two IDs as ItemLabelBinding, but inflate loads item_label_wrap instead of
 * item_label. bind finds both views in order or throws naming the first missing ID.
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
public final class ItemLabelWrapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemLabelText;

  /**
   * Typed as View, so whatever class the layout uses for this ID is accepted.
   */
  @NonNull
  public final View itemLabelView;

  private ItemLabelWrapBinding(@NonNull RelativeLayout rootView, @NonNull TextView itemLabelText,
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
  public static ItemLabelWrapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelWrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for its layout params and attaches once below if asked. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_label_wrap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelWrapBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The text view is checked first; if both views are absent, the message names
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

      // Requires the root to be a RelativeLayout, otherwise the cast throws ClassCastException.
      return new ItemLabelWrapBinding((RelativeLayout) rootView, itemLabelText, itemLabelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
