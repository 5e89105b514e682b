/*
 * Wraps the item_add_photo_new layout, a LinearLayout root with one ImageView exposed as
 * itemAddPhotoView. inflate builds the tree and hands the root to bind, which resolves the single
 * view by id. If the view is absent, bind throws a NullPointerException carrying the id's resource
 * name instead of returning a binding.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ItemAddPhotoNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemAddPhotoView;

  private ItemAddPhotoNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemAddPhotoView) {
    this.rootView = rootView;
    this.itemAddPhotoView = itemAddPhotoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddPhotoNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddPhotoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A different layout from ItemAddPhotoBinding, though both expose a view under the same id;
    // only the root returned here is searched.
    View root = inflater.inflate(R.layout.item_add_photo_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddPhotoNewBinding bind(@NonNull View rootView) {
    // A missing view jumps out of the block with its id, which is reported below.
    int id;
    missingId: {
      // findViewById covers the root and every descendant, so the image may sit at any depth in
      // the layout.
      id = R.id.item_add_photo_view;
      ImageView itemAddPhotoView = (ImageView) rootView.findViewById(id);
      if (itemAddPhotoView == null) {
        break missingId;
      }

      // Reached only with a non-null image; the cast requires the layout's top element to be a
      // LinearLayout.
      return new ItemAddPhotoNewBinding((LinearLayout) rootView, itemAddPhotoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
