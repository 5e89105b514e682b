/*
 * Binds the arrow, date and title views of the item_message layout. inflate produces the row and
 * calls bind, which finds the three views in that order. bind fails on the first absent view;
 * otherwise it builds an instance holding the three views and the root.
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

public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemMessageArrow;

  @NonNull
  public final TextView itemMessageDate;

  @NonNull
  public final TextView itemMessageTitle;

  private ItemMessageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemMessageArrow,
      @NonNull TextView itemMessageDate, @NonNull TextView itemMessageTitle) {
    this.rootView = rootView;
    this.itemMessageArrow = itemMessageArrow;
    this.itemMessageDate = itemMessageDate;
    this.itemMessageTitle = itemMessageTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent shape the root's layout params without
    // adding the row to it.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Example: with the arrow present and the date missing, id holds the date ID when the break
    // fires, so the error names item_message_date and the title is never searched.
    missingId: {
      id = R.id.item_message_arrow;
      ImageView itemMessageArrow = rootView.findViewById(id);
      if (itemMessageArrow == null) {
        break missingId;
      }

      id = R.id.item_message_date;
      TextView itemMessageDate = rootView.findViewById(id);
      if (itemMessageDate == null) {
        break missingId;
      }

      id = R.id.item_message_title;
      TextView itemMessageTitle = rootView.findViewById(id);
      if (itemMessageTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a RelativeLayout for the
      // cast.
      return new ItemMessageBinding((RelativeLayout) rootView, itemMessageArrow, itemMessageDate,
          itemMessageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
