/*
 * Binds the item_video_list layout: a RelativeLayout root with an arrow ImageView and a name
 * TextView. inflate builds the views and passes the root to bind. bind looks up the arrow and then
 * the name, and either constructs the binding or throws an exception carrying the first missing
 * id's resource name.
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

public final class ItemVideoListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemVideoListArrow;

  @NonNull
  public final TextView itemVideoListName;

  /**
   * Private, so only bind creates instances, after both lookups succeed.
   */
  private ItemVideoListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemVideoListArrow, @NonNull TextView itemVideoListName) {
    this.rootView = rootView;
    this.itemVideoListArrow = itemVideoListArrow;
    this.itemVideoListName = itemVideoListName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container. The caller attaches the returned root if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the result as the layout root that bind searches, with parent used
    // only for layout params.
    View root = inflater.inflate(R.layout.item_video_list, parent, false);
    // When attaching, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If the arrow is found but the name is not, id holds item_video_list_name at the break and
    // that name is reported.
    missingId: {
      id = R.id.item_video_list_arrow;
      ImageView itemVideoListArrow = rootView.findViewById(id);
      if (itemVideoListArrow == null) {
        break missingId;
      }

      id = R.id.item_video_list_name;
      TextView itemVideoListName = rootView.findViewById(id);
      if (itemVideoListName == null) {
        break missingId;
      }

      // Throws ClassCastException unless the bound view is a RelativeLayout.
      return new ItemVideoListBinding((RelativeLayout) rootView, itemVideoListArrow,
          itemVideoListName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
