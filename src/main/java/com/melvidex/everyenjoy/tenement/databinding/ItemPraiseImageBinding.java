/*
 * Holds typed references into the item_praise_image layout, a LinearLayout root wrapping one
 * ImageView. Both inflate overloads end in bind, which finds item_praise_image_view once and
 * stores it; a missing view throws with its resource name.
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

public final class ItemPraiseImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemPraiseImageView;

  private ItemPraiseImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemPraiseImageView) {
    this.rootView = rootView;
    this.itemPraiseImageView = itemPraiseImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPraiseImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPraiseImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the item root, and parent, if any, supplies layout params.
    // attachToParent true needs a non-null parent for addView below.
    View root = inflater.inflate(R.layout.item_praise_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPraiseImageBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.item_praise_image_view;
      ImageView itemPraiseImageView = rootView.findViewById(id);
      if (itemPraiseImageView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another class throws ClassCastException here,
      // after the image lookup has already succeeded.
      return new ItemPraiseImageBinding((LinearLayout) rootView, itemPraiseImageView);
    }
    // Only a failed lookup reaches here, with id naming the view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
