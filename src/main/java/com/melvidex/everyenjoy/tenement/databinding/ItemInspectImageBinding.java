/*
 * Binds the item_inspect_image layout, whose LinearLayout root is exposed twice, both as getRoot()
 * and as itemInspectImageParent, alongside one ImageView. inflate creates the layout and calls
 * bind. bind casts the root, looks up the image by ID, and either returns the binding or throws
 * naming the missing ID.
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

@SuppressWarnings("all")
public final class ItemInspectImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, not a separate child view.
   */
  @NonNull
  public final LinearLayout itemInspectImageParent;

  @NonNull
  public final ImageView itemInspectImageView;

  private ItemInspectImageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemInspectImageParent, @NonNull ImageView itemInspectImageView) {
    this.rootView = rootView;
    this.itemInspectImageParent = itemInspectImageParent;
    this.itemInspectImageView = itemInspectImageView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInspectImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInspectImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment happens below if asked and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_inspect_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts the root before any lookup, so a root that is not a LinearLayout throws
   * ClassCastException even when the image view is present.
   */
  @NonNull
  public static ItemInspectImageBinding bind(@NonNull View rootView) {
    // The root layout itself is the image parent.
    LinearLayout itemInspectImageParent = (LinearLayout) rootView;

    int id;
    missingId: {
      // Only the image needs a lookup; if it is absent, id still holds item_inspect_image_view for
      // the message below.
      id = R.id.item_inspect_image_view;
      ImageView itemInspectImageView = rootView.findViewById(id);
      if (itemInspectImageView == null) {
        break missingId;
      }

      return new ItemInspectImageBinding((LinearLayout) rootView, itemInspectImageParent,
          itemInspectImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
