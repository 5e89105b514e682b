/*
 * Binds the door bind item, a LinearLayout root holding one location text view, to a typed field.
 * The inflate overloads expand the layout and delegate to bind, which throws and names the ID if
 * that text view is absent.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ItemDoorBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemDoorBindLocation;

  private ItemDoorBindBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemDoorBindLocation) {
    this.rootView = rootView;
    this.itemDoorBindLocation = itemDoorBindLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDoorBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDoorBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the item root. The optional addView
    // then attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_door_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDoorBindBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // There is a single required child, so reaching the break always means id is
      // R.id.item_door_bind_location.
      id = R.id.item_door_bind_location;
      TextView itemDoorBindLocation = rootView.findViewById(id);
      if (itemDoorBindLocation == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another class throws ClassCastException.
      return new ItemDoorBindBinding((LinearLayout) rootView, itemDoorBindLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
