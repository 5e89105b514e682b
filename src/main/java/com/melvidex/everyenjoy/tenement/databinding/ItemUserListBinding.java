/*
 * Binds the item_user_list layout: a LinearLayout root with name, phone and room TextViews.
 * inflate builds the tree and hands its root to bind. bind looks up the three texts in that order
 * and returns a binding only when all are found, otherwise it throws naming the first absent one.
 * The root and child references are final and exposed without further checks.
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

public final class ItemUserListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemUserListName;

  @NonNull
  public final TextView itemUserListPhone;

  @NonNull
  public final TextView itemUserListRoom;

  /**
   * Private, so instances exist only after bind has found name, phone and room.
   */
  private ItemUserListBinding(@NonNull LinearLayout rootView, @NonNull TextView itemUserListName,
      @NonNull TextView itemUserListPhone, @NonNull TextView itemUserListRoom) {
    this.rootView = rootView;
    this.itemUserListName = itemUserListName;
    this.itemUserListPhone = itemUserListPhone;
    this.itemUserListRoom = itemUserListRoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload. The returned root is unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's own root rather than the parent, which
    // is the view bind must search.
    View root = inflater.inflate(R.layout.item_user_list, parent, false);
    // When attaching is requested, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups stop at the first null. With name present and phone absent, id holds
    // item_user_list_phone at the break and room is never looked up.
    missingId: {
      id = R.id.item_user_list_name;
      TextView itemUserListName = rootView.findViewById(id);
      if (itemUserListName == null) {
        break missingId;
      }

      id = R.id.item_user_list_phone;
      TextView itemUserListPhone = rootView.findViewById(id);
      if (itemUserListPhone == null) {
        break missingId;
      }

      id = R.id.item_user_list_room;
      TextView itemUserListRoom = rootView.findViewById(id);
      if (itemUserListRoom == null) {
        break missingId;
      }

      // The bound view must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemUserListBinding((LinearLayout) rootView, itemUserListName,
          itemUserListPhone, itemUserListRoom);
    }
    // Resolves the failing id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
