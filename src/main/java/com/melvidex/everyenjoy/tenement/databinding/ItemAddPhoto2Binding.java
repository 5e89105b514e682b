/*
 * Wraps the item_add_photo_2 layout, a LinearLayout root with one ImageView and one TextView,
 * exposing both as final fields. inflate builds the tree and passes its root to bind. bind finds
 * both children by id and builds the binding, or throws naming the first id it could not find.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ItemAddPhoto2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLocalImage;

  @NonNull
  public final TextView tvMsg;

  private ItemAddPhoto2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivLocalImage,
      @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.ivLocalImage = ivLocalImage;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddPhoto2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddPhoto2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root; the parent, when given, only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.item_add_photo_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddPhoto2Binding bind(@NonNull View rootView) {
    // A missing view jumps out of the block with its id, which is reported below.
    int id;
    missingId: {
      // The two ids follow different naming styles, ivLocalImage and tv_msg, and must match the
      // layout exactly as written.
      id = R.id.ivLocalImage;
      ImageView ivLocalImage = (ImageView) rootView.findViewById(id);
      if (ivLocalImage == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = (TextView) rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different top element throws ClassCastException here.
      return new ItemAddPhoto2Binding((LinearLayout) rootView, ivLocalImage, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
