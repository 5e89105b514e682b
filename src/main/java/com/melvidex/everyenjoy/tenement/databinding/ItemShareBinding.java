/*
 * Gives typed references to the item_share layout's RelativeLayout root, icon ImageView and label
 * TextView. inflate creates the tree and forwards its root to bind. bind finds both children by ID
 * and returns the holder, or throws naming the first ID it could not find.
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

public final class ItemShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemShareIcon;

  @NonNull
  public final TextView itemShareLabel;

  private ItemShareBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemShareIcon,
      @NonNull TextView itemShareLabel) {
    this.rootView = rootView;
    this.itemShareIcon = itemShareIcon;
    this.itemShareLabel = itemShareLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag stays false so the returned view is the layout root. When
    // attachToParent is true, the root is added as the parent's last child.
    View root = inflater.inflate(R.layout.item_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is icon, then label, so a view containing neither reports item_share_icon.
    missingId: {
      id = R.id.item_share_icon;
      ImageView itemShareIcon = rootView.findViewById(id);
      if (itemShareIcon == null) {
        break missingId;
      }

      id = R.id.item_share_label;
      TextView itemShareLabel = rootView.findViewById(id);
      if (itemShareLabel == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a wrong root type shows up as
      // ClassCastException rather than as the missing-view message.
      return new ItemShareBinding((RelativeLayout) rootView, itemShareIcon, itemShareLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
