/*
 * Supplies typed fields for the item_sort_label layout: a RelativeLayout root with an ImageView
 * and a TextView. inflate builds the tree and delegates to bind. bind resolves both children by ID
 * and creates the holder only when both exist, so instances are reachable only through these
 * static methods.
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

public final class ItemSortLabelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemSortLabelChecked;

  @NonNull
  public final TextView itemSortLabelText;

  private ItemSortLabelBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemSortLabelChecked, @NonNull TextView itemSortLabelText) {
    this.rootView = rootView;
    this.itemSortLabelChecked = itemSortLabelChecked;
    this.itemSortLabelText = itemSortLabelText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching; the caller adds getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sort_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortLabelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // item_sort_label_checked is looked up first. If it is absent, the break skips the second
    // lookup and the message names it.
    missingId: {
      id = R.id.item_sort_label_checked;
      ImageView itemSortLabelChecked = rootView.findViewById(id);
      if (itemSortLabelChecked == null) {
        break missingId;
      }

      id = R.id.item_sort_label_text;
      TextView itemSortLabelText = rootView.findViewById(id);
      if (itemSortLabelText == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout passes both lookups and then fails here with
      // ClassCastException.
      return new ItemSortLabelBinding((RelativeLayout) rootView, itemSortLabelChecked,
          itemSortLabelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
