/*
 * Maps the item_short_edit layout to a holder exposing its LinearLayout root, two ImageViews and a
 * TextView. inflate creates the views from the layout resource, and bind then resolves them by
 * searching beneath the given root for each ID in turn. Construction succeeds only when all three
 * children are present, and getRoot returns the same root that was bound.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ItemShortEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemShortEditCheck;

  @NonNull
  public final ImageView itemShortEditIcon;

  @NonNull
  public final TextView itemShortEditName;

  private ItemShortEditBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemShortEditCheck, @NonNull ImageView itemShortEditIcon,
      @NonNull TextView itemShortEditName) {
    this.rootView = rootView;
    this.itemShortEditCheck = itemShortEditCheck;
    this.itemShortEditIcon = itemShortEditIcon;
    this.itemShortEditName = itemShortEditName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because this returns bind(root), a layout resource that lacks a required child fails here
    // with the same NullPointerException that bind throws.
    View root = inflater.inflate(R.layout.item_short_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if item_short_edit_check exists but item_short_edit_icon does not, the block breaks
    // on the second lookup. id then holds R.id.item_short_edit_icon, and item_short_edit_name is
    // never looked up.
    missingId: {
      id = R.id.item_short_edit_check;
      ImageView itemShortEditCheck = rootView.findViewById(id);
      if (itemShortEditCheck == null) {
        break missingId;
      }

      id = R.id.item_short_edit_icon;
      ImageView itemShortEditIcon = rootView.findViewById(id);
      if (itemShortEditIcon == null) {
        break missingId;
      }

      id = R.id.item_short_edit_name;
      TextView itemShortEditName = rootView.findViewById(id);
      if (itemShortEditName == null) {
        break missingId;
      }

      return new ItemShortEditBinding((LinearLayout) rootView, itemShortEditCheck, itemShortEditIcon,
          itemShortEditName);
    }
    // Converting the ID to its resource name makes the message read as the layout's ID rather than
    // an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
