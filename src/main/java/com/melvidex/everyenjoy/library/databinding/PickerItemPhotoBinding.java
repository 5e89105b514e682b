/*
 * Gives typed access to the photo grid item layout, whose root is a SquareItemLayout holding three
 * ImageViews. The inflate overloads inflate the layout and hand the result to bind; bind can also
 * be called directly on an already inflated view. bind finds the photo, selection and video views
 * by id in that order. If one is absent it stops at the first gap and reports that id by name, so
 * no binding exists with a null child.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;
import com.melvidex.everyenjoy.library.localimage.widget.SquareItemLayout;

public final class PickerItemPhotoBinding implements ViewBinding {
  @NonNull
  private final SquareItemLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView vSelected;

  @NonNull
  public final ImageView vVideo;

  private PickerItemPhotoBinding(@NonNull SquareItemLayout rootView, @NonNull ImageView ivPhoto,
      @NonNull ImageView vSelected, @NonNull ImageView vVideo) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.vSelected = vSelected;
    this.vVideo = vVideo;
  }

  @Override
  @NonNull
  public SquareItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only decides whether addView is called afterwards. The parent itself is
    // always given to the inflater so that layout params can be resolved against it.
    View root = inflater.inflate(R.layout.__picker_item_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerItemPhotoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Because the lookups run in order, only the first missing id is ever reported. If both
    // v_selected and v_video were absent, the message would name v_selected.
    missingId: {
      id = R.id.iv_photo;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.v_selected;
      ImageView vSelected = rootView.findViewById(id);
      if (vSelected == null) {
        break missingId;
      }

      id = R.id.v_video;
      ImageView vVideo = rootView.findViewById(id);
      if (vVideo == null) {
        break missingId;
      }

      // The root is cast to SquareItemLayout, so bind only accepts a view of that type (or a
      // subclass) as the layout root.
      return new PickerItemPhotoBinding((SquareItemLayout) rootView, ivPhoto, vSelected, vVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
