/*
 * Binds the single text view of the item_much_door layout. inflate creates the row and calls bind,
 * which returns an instance only if item_much_door_text exists under the root and otherwise
 * throws, naming that ID.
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

public final class ItemMuchDoorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemMuchDoorText;

  private ItemMuchDoorBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemMuchDoorText) {
    this.rootView = rootView;
    this.itemMuchDoorText = itemMuchDoorText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMuchDoorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMuchDoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the row root; when attachToParent is true the row
    // is added afterwards, and parent must be non-null.
    View root = inflater.inflate(R.layout.item_much_door, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMuchDoorBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // With only one lookup, item_much_door_text is the only ID the error path can report.
    missingId: {
      id = R.id.item_much_door_text;
      TextView itemMuchDoorText = rootView.findViewById(id);
      if (itemMuchDoorText == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws.
      return new ItemMuchDoorBinding((RelativeLayout) rootView, itemMuchDoorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
