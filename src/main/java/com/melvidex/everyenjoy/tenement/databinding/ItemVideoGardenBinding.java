/*
 * Binds the item_video_garden layout: a RelativeLayout root holding an arrow ImageView and a name
 * TextView. The inflate overloads create the tree and delegate to bind. bind returns a binding
 * only when both children are found, otherwise it throws naming the one absent first.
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

public final class ItemVideoGardenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemVideoGardenArrow;

  @NonNull
  public final TextView itemVideoGardenName;

  /**
   * Private, so each binding comes from bind with both children present.
   */
  private ItemVideoGardenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemVideoGardenArrow, @NonNull TextView itemVideoGardenName) {
    this.rootView = rootView;
    this.itemVideoGardenArrow = itemVideoGardenArrow;
    this.itemVideoGardenName = itemVideoGardenName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoGardenBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is used, so the root is left detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoGardenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root for bind. A given parent supplies
    // only layout params.
    View root = inflater.inflate(R.layout.item_video_garden, parent, false);
    // A true attachToParent needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoGardenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Arrow is checked before name. If both are absent, the exception names
    // item_video_garden_arrow, because the break happens at the first lookup.
    missingId: {
      id = R.id.item_video_garden_arrow;
      ImageView itemVideoGardenArrow = rootView.findViewById(id);
      if (itemVideoGardenArrow == null) {
        break missingId;
      }

      id = R.id.item_video_garden_name;
      TextView itemVideoGardenName = rootView.findViewById(id);
      if (itemVideoGardenName == null) {
        break missingId;
      }

      // The bound view must be a RelativeLayout, or the cast throws ClassCastException.
      return new ItemVideoGardenBinding((RelativeLayout) rootView, itemVideoGardenArrow,
          itemVideoGardenName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
